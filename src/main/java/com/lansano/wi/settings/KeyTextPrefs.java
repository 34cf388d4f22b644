/*
 * Defines preference group key_text_func with two string keys for the space-key text in Chinese
 * and English modes. The instance is built once at class load.
 */
package com.lansano.wi.settings;

import com.lansano.wi.util.prefs.KeyboardSpKey;
import com.lansano.wi.util.prefs.PreferenceGroup2;

/**
 * 按键文字
 */
public final class KeyTextPrefs extends PreferenceGroup2 {

    /** {@inheritDoc} */
    @Override
    public String getName() {
        return groupName;
    }

    public static KeyTextPrefs instance = null;

    public final KeyboardSpKey getSpaceTextCh() {
        return spaceTextCh;
    }

    public final KeyboardSpKey getSpaceTextEn() {
        return spaceTextEn;
    }

    private static String groupName = "key_text_func";
    private static KeyboardSpKey spaceTextCh = null;
    private static KeyboardSpKey spaceTextEn = null;
    static {
        // Must stay below the field initializers, which run in order; a later = null would undo
        // the constructor.
        new KeyTextPrefs();
    }
    private KeyTextPrefs() {
        instance = this;
        groupName = "key_text_func";
        // These defaults apply only while nothing is stored under the keys.
        spaceTextCh = createKey("SPACE_TEXT_CH", "WI输入法");
        spaceTextEn = createKey("SPACE_TEXT_EN", "SPACE");
    }
}
