/*
 * Defines preference group qk_change_del_key_size_func with one switch, FUNC_STATUS, that defaults
 * to true. Loading the class creates its only instance.
 */
package com.lansano.wi.settings;

import com.lansano.wi.util.prefs.KeyboardSpKey;
import com.lansano.wi.util.prefs.PreferenceGroup2;

/**
 * 变化删除键
 */
public final class QkChangeDelKeyPrefs extends PreferenceGroup2 {

    /** {@inheritDoc} */
    @Override
    public String getName() {
        return groupName;
    }

    public static QkChangeDelKeyPrefs instance = null;

    public final KeyboardSpKey getQkChangeDelKeyFuncStatus() {
        return qkChangeDelKeyFuncStatus;
    }

    private static String groupName = "qk_change_del_key_size_func";
    /**
     * Public, so it can be read directly besides through the getter.
     */
    public static KeyboardSpKey qkChangeDelKeyFuncStatus = null;
    static {
        // Static initializers run in textual order, so this block must stay below the = null
        // initializers.
        new QkChangeDelKeyPrefs();
    }
    private QkChangeDelKeyPrefs() {
        instance = this;
        groupName = "qk_change_del_key_size_func";
        qkChangeDelKeyFuncStatus = createKey("FUNC_STATUS", true);
    }
}
