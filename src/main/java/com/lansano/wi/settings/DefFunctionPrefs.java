/*
 * Defines preference group defstr_function with a single key, DEF_FILE_VERSION, whose default is
 * -1. The instance is built once when the class loads.
 */
package com.lansano.wi.settings;

import com.lansano.wi.util.prefs.KeyboardSpKey;
import com.lansano.wi.util.prefs.PreferenceGroup2;

/**
 * 自定义功能
 */
public final class DefFunctionPrefs extends PreferenceGroup2 {

    /** {@inheritDoc} */
    @Override
    public String getName() {
        return groupName;
    }

    public static DefFunctionPrefs instance = null;

    public final KeyboardSpKey getDefFileVersion() {
        return defFileVersion;
    }

    private static String groupName = "defstr_function";
    private static KeyboardSpKey defFileVersion = null;
    static {
        // Must stay after the field declarations, since static initializers run top to bottom and
        // a later = null would erase the constructor's assignments.
        new DefFunctionPrefs();
    }
    private DefFunctionPrefs() {
        instance = this;
        groupName = "defstr_function";
        defFileVersion = createKey("DEF_FILE_VERSION", -1);
    }
}
