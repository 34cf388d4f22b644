/*
 * Defines preference group emoji_compat with one switch, FUNC_STATUS, that defaults to false.
 * Loading the class creates its only instance.
 */
package com.lansano.wi.settings;

import com.lansano.wi.util.prefs.KeyboardSpKey;
import com.lansano.wi.util.prefs.PreferenceGroup2;

/**
 * emoji compat功能
 */
public final class EmojiCompatPrefs extends PreferenceGroup2 {

    /** {@inheritDoc} */
    @Override
    public String getName() {
        return groupName;
    }

    public static EmojiCompatPrefs instance = null;

    public final KeyboardSpKey getEmojiCompatStatus() {
        return emojiCompatStatus;
    }

    private static String groupName = "emoji_compat";
    private static KeyboardSpKey emojiCompatStatus = null;
    static {
        // Must come after the field initializers; run earlier, their = null would wipe the key the
        // constructor created.
        new EmojiCompatPrefs();
    }
    private EmojiCompatPrefs() {
        instance = this;
        groupName = "emoji_compat";
        emojiCompatStatus = createKey("FUNC_STATUS", false);
    }
}
