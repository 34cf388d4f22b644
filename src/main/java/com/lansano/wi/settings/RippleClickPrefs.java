/*
 * Defines preference group ripple_click with a switch defaulting to false, a click-view selection
 * stored as a string, and a color. The static block creates the single instance when the class
 * loads, and the constructor fills the keys the getters return.
 */
package com.lansano.wi.settings;

import com.lansano.wi.define.ClickViewType;
import com.lansano.wi.util.prefs.KeyboardSpKey;
import com.lansano.wi.util.prefs.PreferenceGroup2;

/**
 * 水波纹
 */
public final class RippleClickPrefs extends PreferenceGroup2 {

    /** {@inheritDoc} */
    @Override
    public String getName() {
        return groupName;
    }

    public static RippleClickPrefs instance = null;

    public final KeyboardSpKey getRippleFuncStatus() {
        return rippleFuncStatus;
    }

    /**
     * Static, so the selection key can be read without going through instance.
     */
    public static KeyboardSpKey getClickViewSelection() {
        return clickViewSelection;
    }

    public final KeyboardSpKey getRippleColor() {
        return rippleColor;
    }

    private static String groupName = "ripple_click";
    private static KeyboardSpKey rippleFuncStatus = null;
    private static KeyboardSpKey clickViewSelection = null;
    private static KeyboardSpKey rippleColor = null;
    static {
        // Stays after the field initializers, which run in textual order, so their = null cannot
        // reset the keys.
        new RippleClickPrefs();
    }
    private RippleClickPrefs() {
        instance = this;
        groupName = "ripple_click";
        rippleFuncStatus = createKey("FUNC_STATUS", false);
        // Stored as the click list's value, the ClickViewType's ordinal plus one; the default is
        // that of NULL.
        clickViewSelection = createKey("CLICK_VIEW_SELECTION", String.valueOf(ClickViewType.NULL.ordinal() + 1));
        // 0xff0000ff exceeds Integer.MAX_VALUE as a positive number, so Java reads this int
        // literal as a negative int.
        rippleColor = createKey("RIPPLE_COLOR", 0xff0000ff);
    }
}
