/*
 * Sets toolbar sizes from KeyboardSizes' candidate bar dimensions and the shorter side, so it must
 * run after KeyboardSizes.loadSizes; 1080 gives text size 47.
 */
package com.lansano.wi.settings;

/**
 * 工具栏尺寸
 */
public class ToolbarSizes {

    public static int barPadding;
    public static int barHeight; //bar高度
    public static int barTextSize;

    public static void initSizes() {
        barHeight = KeyboardSizes.candidateBarHeight;
        barPadding = KeyboardSizes.candidateBarWidth / 6;
        barTextSize = ScreenMetrics.shorterSide * 14 / 320; //基于320宽度的比例
    }
}
