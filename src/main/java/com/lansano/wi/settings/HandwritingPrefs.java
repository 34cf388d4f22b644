/*
 * Defines preference group HW: a handwriting switch defaulting to false, plus mode, range, stroke
 * limits and color settings. The constructor, run once by the static block when the class loads,
 * creates every key and fills the static fields the getters return.
 */
package com.lansano.wi.settings;

import com.lansano.wi.util.prefs.KeyboardSpKey;
import com.lansano.wi.util.prefs.PreferenceGroup2;

/**
 * 手写输入
 */
public final class HandwritingPrefs extends PreferenceGroup2 {

    /** {@inheritDoc} */
    @Override
    public String getName() {
        return groupName;
    }

    public static HandwritingPrefs instance = null;

    public final KeyboardSpKey getHandwritingFuncStatus() {
        return handwritingFuncStatus;
    }

    public final KeyboardSpKey getHandwritingMode() {
        return handwritingMode;
    }

    public final KeyboardSpKey getHandwritingRange() {
        return handwritingRange;
    }

    public final KeyboardSpKey getStrokeMin() {
        return strokeMin;
    }

    public final KeyboardSpKey getStrokeMax() {
        return strokeMax;
    }

    public final KeyboardSpKey getHandwritingColor() {
        return handwritingColor;
    }

    private static String groupName = "HW";
    private static KeyboardSpKey handwritingFuncStatus = null;
    private static KeyboardSpKey handwritingMode = null;
    private static KeyboardSpKey handwritingRange = null;
    private static KeyboardSpKey strokeMin = null;
    private static KeyboardSpKey strokeMax = null;
    private static KeyboardSpKey handwritingColor = null;
    static {
        // Stays below the field initializers because static initializers run in textual order, and
        // a later = null would reset all six keys.
        new HandwritingPrefs();
    }
    private HandwritingPrefs() {
        instance = this;
        groupName = "HW";
        handwritingFuncStatus = createKey("FUNC_STATUS", false);
        // The mode default is the string "1", while HW_RANGE's default on the next line is the int
        // 1, so the two keys differ in type.
        handwritingMode = createKey("HW_MODE", "1");
        handwritingRange = createKey("HW_RANGE", 1);
        // Defaults give stroke limits of 3 to 24, with the minimum below the maximum.
        strokeMin = createKey("HW_STROKE_MIN", 3);
        strokeMax = createKey("HW_STROKE_MAX", 24);
        // 0xFF000000 is larger than Integer.MAX_VALUE as a positive number, so Java reads this int
        // literal as -16777216.
        handwritingColor = createKey("HW_COLOR", 0xFF000000);
    }
}
