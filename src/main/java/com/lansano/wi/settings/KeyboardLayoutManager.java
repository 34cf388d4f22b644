package com.lansano.wi.settings;

/**
 * 候选词展开面板尺寸
 */
public class KeyboardLayoutManager {

    public static int width;
    public static int height;

    /**
     * The expanded candidate panel covers the candidate bar and the keyboard, so it must run after
     * KeyboardLayout.loadLayout and KeyboardSizes.loadSizes.
     */
    public static void init() {
        width = KeyboardLayout.layoutWidth;
        height = KeyboardLayout.panelHeight + KeyboardSizes.candidateBarHeight;
    }
}
