/*
 * Defines preference group double_space with an on/off switch that defaults to true. It also holds
 * two strings keyed DOUBLE_SPACE_ZH and DOUBLE_SPACE_EN, which default to a full-width comma and
 * an ASCII comma. Everything is created once when the class loads.
 */
package com.lansano.wi.settings;

import com.lansano.wi.util.prefs.KeyboardSpKey;
import com.lansano.wi.util.prefs.PreferenceGroup2;

/**
 * 双击空格
 */
public final class DoubleSpacePrefs extends PreferenceGroup2 {

    /** {@inheritDoc} */
    @Override
    public String getName() {
        return groupName;
    }

    public static DoubleSpacePrefs instance = null;

    /**
     * Static, unlike the other getters here, so callers can reach this key without going through
     * instance.
     */
    public static KeyboardSpKey getDoubleSpaceFuncStatus() {
        return doubleSpaceFuncStatus;
    }

    public final KeyboardSpKey getDoubleSpaceZh() {
        return doubleSpaceZh;
    }

    public final KeyboardSpKey getDoubleSpaceEn() {
        return doubleSpaceEn;
    }

    private static String groupName = "double_space";
    private static KeyboardSpKey doubleSpaceFuncStatus = null;
    private static KeyboardSpKey doubleSpaceZh = null;
    private static KeyboardSpKey doubleSpaceEn = null;
    static {
        // Kept below the field initializers, which run in textual order; otherwise their = null
        // would reset the keys the constructor made.
        new DoubleSpacePrefs();
    }
    private DoubleSpacePrefs() {
        instance = this;
        groupName = "double_space";
        doubleSpaceFuncStatus = createKey("FUNC_STATUS", true);
        doubleSpaceZh = createKey("DOUBLE_SPACE_ZH", "，");
        doubleSpaceEn = createKey("DOUBLE_SPACE_EN", ",");
    }
}
