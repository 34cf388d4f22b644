/*
 * Sets label text size from the shorter side (1080 gives 94) and padding as 20 times density (60
 * at density 3).
 */
package com.lansano.wi.settings;

/**
 * 标签尺寸
 */
public class LabelSizes {

    public static int labelTextSize;
    public static int labelPadding;

    public static void initLabelSizes() {
        labelTextSize = ScreenMetrics.shorterSide * 28 / 320;
        labelPadding = (int)(20.0 * ScreenMetrics.density);
    }
}
