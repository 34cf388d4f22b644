package com.lansano.wi.settings;

/**
 * 符号键盘尺寸
 */
public class KeyboardDimens {

    public static int keyWidth; //底行按键宽度
    public static int keyHeight; //底行按键高度
    public static int rowHeight; //顶部列表区域高度
    public static int mainCatWidth; //主分类宽度
    public static int subCatListWidth; //带子分类时的列表宽度
    public static int subCatWidth; //子分类宽度
    public static int listWidth; //无子分类时的列表宽度

    /**
     * Must run after KeyboardLayout.loadLayout. The bottom row holds five keys across the layout
     * width and takes a quarter of the keyboard height; the list area above it takes the rest.
     */
    public static void init() {
        keyWidth = KeyboardLayout.layoutWidth / 5;
        keyHeight = KeyboardLayout.panelHeight / 4;
        rowHeight = KeyboardLayout.panelHeight - keyHeight;
        mainCatWidth = keyWidth;
        listWidth = KeyboardLayout.layoutWidth - mainCatWidth;
        subCatWidth = keyWidth;
        subCatListWidth = listWidth - subCatWidth;
    }
}
