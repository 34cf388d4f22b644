/*
 * Defines preference group keyboard_misc_func: one keyboard-name key per input type, plus keys for
 * space selection, theme, night mode, pin preview, typeface, symbol lock and contacts. The
 * constructor, run once when the class loads, creates every key and fills the input-type map.
 */
package com.lansano.wi.settings;

import android.support.v4.util.SimpleArrayMap;

import com.lansano.wi.define.InputType;
import com.lansano.wi.define.KeyboardName;
import com.lansano.wi.draw.ThemeType;
import com.lansano.wi.util.prefs.KeyboardSpKey;
import com.lansano.wi.util.prefs.PreferenceGroup2;

/**
 * 键盘杂项数据
 */
public final class KeyboardMiscPrefs extends PreferenceGroup2 {

    /** {@inheritDoc} */
    @Override
    public String getName() {
        return groupName;
    }

    public static KeyboardMiscPrefs instance = null;

    /**
     * Returns the shared map itself, so a change made by one caller is seen by every other reader.
     */
    public final SimpleArrayMap<InputType, KeyboardSpKey> getKeyboardNames() {
        return keyboardNames;
    }

    /**
     * This getter and getSymbolLocked are static and work without instance.
     */
    public static KeyboardSpKey getSpaceSelection() {
        return spaceSelection;
    }

    public final KeyboardSpKey getTheme() {
        return theme;
    }

    public final KeyboardSpKey getNightMode() {
        return nightMode;
    }

    public final KeyboardSpKey getPinPreview() {
        return pinPreview;
    }

    public final KeyboardSpKey getTypeface() {
        return typeface;
    }

    public static KeyboardSpKey getSymbolLocked() {
        return symbolLocked;
    }

    public final KeyboardSpKey getContacts() {
        return contacts;
    }

    private static String groupName = "keyboard_misc_func";
    private static SimpleArrayMap<InputType, KeyboardSpKey> keyboardNames = null;
    private static KeyboardSpKey spaceSelection = null;
    private static KeyboardSpKey theme = null;
    private static KeyboardSpKey nightMode = null;
    /**
     * Public, so it can be read directly besides through getPinPreview.
     */
    public static KeyboardSpKey pinPreview = null;
    private static KeyboardSpKey typeface = null;
    private static KeyboardSpKey symbolLocked = null;
    private static KeyboardSpKey contacts = null;
    static {
        // Stays below the field initializers, which run in textual order; otherwise their = null
        // would reset the map and keys.
        new KeyboardMiscPrefs();
    }
    private KeyboardMiscPrefs() {
        instance = this;
        groupName = "keyboard_misc_func";
        // Each value's default is a KeyboardName constant's string form, e.g. QK_ENGLISH for
        // ENGLISH. Only these four input types are put, so SimpleArrayMap.get returns null for any
        // other.
        keyboardNames = new SimpleArrayMap<InputType, KeyboardSpKey>();
        keyboardNames.put(InputType.ENGLISH, createKey("ENGLISH_KEYBOARD", KeyboardName.QK_ENGLISH.toString()));
        keyboardNames.put(InputType.CHINESE, createKey("CHINESE_KEYBOARD", KeyboardName.QK_CHINESE.toString()));
        keyboardNames.put(InputType.SYMBOL, createKey("SYMBOL_KEYBOARD", KeyboardName.SYMBOL.toString()));
        keyboardNames.put(InputType.NUMBER, createKey("NUMBER_KEYBOARD", KeyboardName.QK_NUMBER.toString()));
        spaceSelection = createKey("SPACE_SELECTION", false);
        // The default is the string form of a ThemeType constant, so code turning it back into a
        // ThemeType must use that same form.
        theme = createKey("THEME", ThemeType.IOS_7.toString());
        nightMode = createKey("NIGHT_MODE", false);
        pinPreview = createKey("PIN_PREVIEW", true);
        typeface = createKey("TYPEFACE", "calibri.ttf");
        symbolLocked = createKey("SYMBOL_DFLT_LOCKED", false);
        contacts = createKey("CONTACTS", true);
    }
}
