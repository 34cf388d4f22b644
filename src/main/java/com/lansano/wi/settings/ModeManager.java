/*
 * Sizes the contacts popup: four fifths of the screen width, the keyboard height, an offset of a
 * 24th of the screen height and a 10-scaled-pixel shadow inset each side.
 */
package com.lansano.wi.settings;

/**
 * 联系人弹出框尺寸
 */
public class ModeManager {

    public static int width;
    public static int height;
    public static int offset;
    public static int inset;
    public static int innerWidth;
    public static int innerHeight;

    public static void init() {
        width = ScreenMetrics.screenWidth * 4 / 5;
        height = KeyboardLayout.panelHeight;
        offset = ScreenMetrics.screenHeight / 24;
        inset = (int) (ScreenMetrics.scaleX * 10.0F);
        innerWidth = width - 2 * inset;
        innerHeight = height - 2 * inset;
    }
}
