/*
 * Sizes the common popup: four fifths of the screen width, the keyboard height, an offset of a
 * 24th of the screen height and a 10-scaled-pixel shadow inset.
 */
package com.lansano.wi.settings;

/**
 * 常用弹出框尺寸
 */
public class VibrateManager {

    public static int width;
    public static int height;
    public static int offset;
    public static int inset;

    public static void init() {
        width = ScreenMetrics.screenWidth * 4 / 5;
        height = KeyboardLayout.panelHeight;
        offset = ScreenMetrics.screenHeight / 24;
        inset = (int) (ScreenMetrics.scaleX * 10.0F);
    }
}
