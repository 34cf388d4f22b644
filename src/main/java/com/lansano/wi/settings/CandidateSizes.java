package com.lansano.wi.settings;

/**
 * 候选框尺寸
 */
public class CandidateSizes {

    public static int candidateWidth;
    public static int candidateX;
    public static int candidateOffset;
    public static int candidateY;
    public static int candidateHeight;

    /**
     * Reads KeyboardSizes, so it must run after KeyboardSizes.loadSizes. Width and offset split
     * candidateBarWidth 17 to 3.
     */
    public static void initCandidateSizes() {
        candidateX = KeyboardSizes.candidateBarHeight;
        candidateWidth = KeyboardSizes.candidateBarWidth * 17 / 20;
        candidateY = KeyboardSizes.candidateBarHeight;
        candidateOffset = KeyboardSizes.candidateBarWidth * 3 / 20;
        candidateHeight = ScreenMetrics.shorterSide * 18 / 320;
    }
}
