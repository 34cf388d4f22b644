/*
 * Defines preference group down_slide_capital_func with one switch, FUNC_STATUS, defaulting to
 * true. The class load builds its single instance.
 */
package com.lansano.wi.settings;

import com.lansano.wi.util.prefs.KeyboardSpKey;
import com.lansano.wi.util.prefs.PreferenceGroup2;

/**
 * 下滑大写
 */
public final class DownSlidePrefs extends PreferenceGroup2 {

    /** {@inheritDoc} */
    @Override
    public String getName() {
        return groupName;
    }

    public static DownSlidePrefs instance = null;

    public final KeyboardSpKey getDownSlideFuncStatus() {
        return downSlideFuncStatus;
    }

    private static String groupName = "down_slide_capital_func";
    /**
     * Public, so it can be read directly as well as through the getter.
     */
    public static KeyboardSpKey downSlideFuncStatus = null;
    static {
        // Static initializers run in textual order, so this block must stay after the = null
        // initializers.
        new DownSlidePrefs();
    }
    private DownSlidePrefs() {
        instance = this;
        groupName = "down_slide_capital_func";
        downSlideFuncStatus = createKey("FUNC_STATUS", true);
    }
}
