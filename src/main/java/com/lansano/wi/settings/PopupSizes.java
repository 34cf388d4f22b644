/*
 * Derives popup icon and label sizes from the shorter side (1080 gives 67 and 53) and copies
 * KeyboardLayout.layoutWidth.
 */
package com.lansano.wi.settings;

/**
 * 弹出框尺寸
 */
public class PopupSizes {

    public static int iconSize;
    public static int layoutWidthRef;
    public static int labelSize;

    public static void initPopupSizes() {
        iconSize = ScreenMetrics.shorterSide / 16;
        layoutWidthRef = KeyboardLayout.layoutWidth;
        labelSize = iconSize * 4 / 5;
    }
}
