/*
 * Computes the Nk key metrics from KeyboardLayout's sizes, letting stored values, kept separately
 * for portrait and landscape, override the text size and both paddings. loadLayoutPrefs fills
 * every field. Each setter changes one field and stores it under the current orientation's key.
 * The clear methods delete one orientation's three keys, so the next load falls back to computed
 * defaults.
 */
package com.lansano.wi.settings;

import android.content.SharedPreferences;

/**
 * 键盘位置相关数据
 */
public class KeyboardPrefs {

    public static int keyTextSize;
    public static int keyWidth;
    public static int keyHeight;
    public static int keyGap;
    public static int keyPadding;
    public static int keyPaddingVertical;
    public static int keyPaddingHorizontal;
    public static int iconSize;
    public static int iconGap;
    public static int iconPadding;

    /**
     * Removes only the portrait keys; clearLandscapePrefs removes the landscape ones.
     */
    public static void clearPortraitPrefs(){
        // The removal reaches SharedPreferences in memory at once, but the static fields keep
        // their values until loadLayoutPrefs runs again.
        final SharedPreferences sp = SettingsStore.getPreferences();
        sp.edit().remove(SettingsStore.sizeSettings.getPortraitNkPaddingHorizontal().getKey())
                .remove(SettingsStore.sizeSettings.getPortraitNkPaddingVertical().getKey())
                .remove(SettingsStore.sizeSettings.getPortraitNkTextSize().getKey())
                .apply();
    }

    /**
     * Written under the NkPaddingVertical key for the current orientation, the same key
     * loadLayoutPrefs reads keyPaddingVertical from.
     */
    public static void setKeyPaddingVertical(int padding) {
        // The field is updated before writing, so the new value takes effect without a reload.
        KeyboardPrefs.keyPaddingVertical = padding;
        final SharedPreferences sp = SettingsStore.getPreferences();
        sp.edit().putInt(ScreenMetrics.isPortrait ?
                SettingsStore.sizeSettings.getPortraitNkPaddingVertical().getKey() :
                SettingsStore.sizeSettings.getLandscapeNkPaddingVertical().getKey(), KeyboardPrefs.keyPaddingVertical)
                .apply();
    }

    /**
     * Must run after KeyboardLayout has set panelHeight, layoutWidth and minSide. Each stored value
     * replaces its computed default only when the key exists.
     */
    public static void loadLayoutPrefs(SharedPreferences sp) {
        // Example with panelHeight 648 and layoutWidth 1080: keyWidth and keyGap are 162,
        // keyHeight 234 and keyPadding 187.
        keyWidth = KeyboardLayout.panelHeight / 4;
        keyHeight = KeyboardLayout.layoutWidth * 5 / 23;
        keyGap = KeyboardLayout.panelHeight / 4;
        keyPadding = KeyboardLayout.layoutWidth * 4 / 23;
        // The default is minSide / 80, e.g. 648 gives 8; a value stored for the current
        // orientation replaces it.
        keyPaddingVertical = KeyboardLayout.minSide / 80;
        keyPaddingVertical = sp.getInt(ScreenMetrics.isPortrait ?
                SettingsStore.sizeSettings.getPortraitNkPaddingVertical().getKey() :
                SettingsStore.sizeSettings.getLandscapeNkPaddingVertical().getKey(), keyPaddingVertical);

        keyPaddingHorizontal = KeyboardLayout.minSide / 80;
        keyPaddingHorizontal = sp.getInt(ScreenMetrics.isPortrait ?
                SettingsStore.sizeSettings.getPortraitNkPaddingHorizontal().getKey() :
                SettingsStore.sizeSettings.getLandscapeNkPaddingHorizontal().getKey(), keyPaddingHorizontal);

        keyTextSize = ScreenMetrics.shorterSide / 22;
        // The default for a 1080 shorter side is 1080 / 22 = 49.
        keyTextSize = sp.getInt(ScreenMetrics.isPortrait ?
                SettingsStore.sizeSettings.getPortraitNkTextSize().getKey() :
                SettingsStore.sizeSettings.getLandscapeNkTextSize().getKey(), keyTextSize);

        // These three are always computed and never read from or written to preferences;
        // iconPadding copies the computed keyPadding.
        iconSize = KeyboardLayout.minSide / 80;
        iconGap = KeyboardLayout.panelHeight;
        iconPadding = keyPadding;
    }

    public static void clearLandscapePrefs(){
        final SharedPreferences sp = SettingsStore.getPreferences();
        // Removes the same three keys as clearPortraitPrefs, for landscape.
        sp.edit().remove(SettingsStore.sizeSettings.getLandscapeNkPaddingHorizontal().getKey())
                .remove(SettingsStore.sizeSettings.getLandscapeNkPaddingVertical().getKey())
                .remove(SettingsStore.sizeSettings.getLandscapeNkTextSize().getKey())
                .apply();
    }

    /**
     * Writes the same key that loadLayoutPrefs reads keyPaddingHorizontal from.
     */
    public static void setKeyPaddingHorizontal(int padding) {
        KeyboardPrefs.keyPaddingHorizontal = padding;
        final SharedPreferences sp = SettingsStore.getPreferences();
        // The key is chosen from ScreenMetrics.isPortrait at call time, so it follows the
        // orientation the last updateMetrics recorded.
        sp.edit().putInt(ScreenMetrics.isPortrait ?
                SettingsStore.sizeSettings.getPortraitNkPaddingHorizontal().getKey() :
                SettingsStore.sizeSettings.getLandscapeNkPaddingHorizontal().getKey(), KeyboardPrefs.keyPaddingHorizontal)
                .apply();
    }

    public static void setKeyTextSize(int keyTextSize) {
        // Unlike PaddingPrefs.setKeyTextSize, no hint size is derived here.
        KeyboardPrefs.keyTextSize = keyTextSize;
        final SharedPreferences sp = SettingsStore.getPreferences();
        sp.edit().putInt(ScreenMetrics.isPortrait ?
                SettingsStore.sizeSettings.getPortraitNkTextSize().getKey() :
                SettingsStore.sizeSettings.getLandscapeNkTextSize().getKey(), KeyboardPrefs.keyTextSize)
                .apply();
    }
}
