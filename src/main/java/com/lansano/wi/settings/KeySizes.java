package com.lansano.wi.settings;

/**
 * 键盘位置属性
 */
public class KeySizes {

    public static int panelWidth; //面板宽度
    public static int panelHeight; //面板高度
    public static int keyMargin;
    public static int keyGapSize;
    public static int keyInset;
    public static int innerHeight; //按键方块的高度
    public static int innerWidth;  //按键方块的宽度

    /**
     * keyInset is 10 times scaleX, e.g. 15 at scale 1.5, and is taken off both sides of the inner
     * size.
     */
    public static void initKeySizes() {
        KeySizes.panelWidth = ScreenMetrics.screenWidth * 4 / 5;
        KeySizes.panelHeight = ScreenMetrics.screenHeight * 3 / 5;
        KeySizes.keyMargin = KeySizes.panelHeight / 14;
        KeySizes.keyInset = (int) (ScreenMetrics.scaleX * 10.0F);
        KeySizes.keyGapSize = ScreenMetrics.screenHeight / 24;
        KeySizes.innerHeight = KeySizes.panelHeight - 2 * KeySizes.keyInset;
        KeySizes.innerWidth = KeySizes.panelWidth - 2 * KeySizes.keyInset;
    }
}
