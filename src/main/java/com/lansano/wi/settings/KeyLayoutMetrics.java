package com.lansano.wi.settings;

/**
 * 数字弹出框尺寸
 */
public class KeyLayoutMetrics {

    public static int width; //弹出框宽度
    public static int height; //弹出框高度
    public static int offset; //距键盘底部的距离
    public static int inset; //阴影宽度
    public static int innerWidth;
    public static int innerHeight;
    public static int padding;
    public static int keyWidth; //按键宽度
    public static int keyHeight; //按键高度

    /**
     * A pad of three columns and four rows of keys, inside padding, inside the shadow inset. Must
     * run after KeyboardLayout.loadLayout.
     */
    public static void init() {
        width = ScreenMetrics.shorterSide * 3 / 5;
        height = KeyboardLayout.panelHeight;
        offset = ScreenMetrics.screenHeight / 24;
        inset = (int) (ScreenMetrics.scaleX * 10.0F);
        innerWidth = width - 2 * inset;
        innerHeight = height - 2 * inset;
        padding = inset;
        keyWidth = (innerWidth - 2 * padding) / 3;
        keyHeight = (innerHeight - 2 * padding) / 4;
    }
}
