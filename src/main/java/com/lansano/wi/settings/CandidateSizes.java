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
     * fontSize 17 to 3.
     */
    public static void initCandidateSizes() {
        candidateX = KeyboardSizes.keyboardHeight;
        candidateWidth = KeyboardSizes.fontSize * 17 / 20;
        candidateY = KeyboardSizes.keyboardHeight;
        candidateOffset = KeyboardSizes.fontSize * 3 / 20;
        candidateHeight = ScreenMetrics.shorterSide * 18 / 320;
    }
}
