/*
 * Defines preference group keyboard_prefer with a file-version key defaulting to -1 and a switch
 * defaulting to true. The static block builds the only instance at class load.
 */
package com.lansano.wi.settings;

import com.lansano.wi.util.prefs.KeyboardSpKey;
import com.lansano.wi.util.prefs.PreferenceGroup2;

/**
 * 首选键盘
 */
public final class KeyboardPreferPrefs extends PreferenceGroup2 {

    /** {@inheritDoc} */
    @Override
    public String getName() {
        return groupName;
    }

    public static KeyboardPreferPrefs instance = null;

    public final KeyboardSpKey getKeyboardPreferFileVersion() {
        return keyboardPreferFileVersion;
    }

    public final KeyboardSpKey getKeyboardPreferFuncStatus() {
        return keyboardPreferFuncStatus;
    }

    private static String groupName = "keyboard_prefer";
    private static KeyboardSpKey keyboardPreferFileVersion = null;
    /**
     * Public, so it can be read directly as well as through its getter.
     */
    public static KeyboardSpKey keyboardPreferFuncStatus = null;
    static {
        // Must stay after the field initializers, since they run in order and a later = null would
        // undo the constructor.
        new KeyboardPreferPrefs();
    }
    private KeyboardPreferPrefs() {
        instance = this;
        groupName = "keyboard_prefer";
        // An int default of -1, unlike the boolean default of the switch below.
        keyboardPreferFileVersion = createKey("KEYBOARD_PREFER_FILE_VERSION", -1);
        keyboardPreferFuncStatus = createKey("FUNC_STATUS", true);
    }
}
