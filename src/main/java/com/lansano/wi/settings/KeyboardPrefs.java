package com.lansano.wi.settings;

import android.content.SharedPreferences;

/**
 * 键盘位置相关数据
 */
public class KeyboardPrefs {

    public static int rowHeight;
    public static int keyWidth;
    public static int keyHeight;
    public static int keyGap;
    public static int keyPadding;
    public static int buttonPadding;
    public static int buttonHeight;
    public static int iconSize;
    public static int iconGap;
    public static int iconPadding;

    /**
     * Removes only the portrait keys; clearFontPrefs removes the landscape ones.
     */
    public static void clearLayoutPrefs(){
        final SharedPreferences sp = SettingsStore.getPreferences();
        sp.edit().remove(SettingsStore.sizeSettings.getPortraitNkPaddingHorizontal().getKey())
                .remove(SettingsStore.sizeSettings.getPortraitNkPaddingVertical().getKey())
                .remove(SettingsStore.sizeSettings.getPortraitNkTextSize().getKey())
                .apply();
    }

    /**
     * Written under the NkPaddingVertical key for the current orientation, the same key
     * loadLayoutPrefs reads buttonPadding from.
     */
    public static void setButtonPadding(int padding) {
        KeyboardPrefs.buttonPadding = padding;
        final SharedPreferences sp = SettingsStore.getPreferences();
        sp.edit().putInt(ScreenMetrics.isPortrait ?
                SettingsStore.sizeSettings.getPortraitNkPaddingVertical().getKey() :
                SettingsStore.sizeSettings.getLandscapeNkPaddingVertical().getKey(), KeyboardPrefs.buttonPadding)
                .apply();
    }

    /**
     * Must run after KeyboardLayout has set panelWidth, layoutWidth and minSide. Each stored value
     * replaces its computed default only when the key exists.
     */
    public static void loadLayoutPrefs(SharedPreferences sp) {
        keyWidth = KeyboardLayout.panelWidth / 4;
        keyHeight = KeyboardLayout.layoutWidth * 5 / 23;
        keyGap = KeyboardLayout.panelWidth / 4;
        keyPadding = KeyboardLayout.layoutWidth * 4 / 23;
        // Example: minSide 648 gives 648 / 80 = 8.
        buttonPadding = KeyboardLayout.minSide / 80;
        buttonPadding = sp.getInt(ScreenMetrics.isPortrait ?
                SettingsStore.sizeSettings.getPortraitNkPaddingVertical().getKey() :
                SettingsStore.sizeSettings.getLandscapeNkPaddingVertical().getKey(), buttonPadding);

        buttonHeight = KeyboardLayout.minSide / 80;
        // buttonHeight is kept under the NkPaddingHorizontal key.
        buttonHeight = sp.getInt(ScreenMetrics.isPortrait ?
                SettingsStore.sizeSettings.getPortraitNkPaddingHorizontal().getKey() :
                SettingsStore.sizeSettings.getLandscapeNkPaddingHorizontal().getKey(), buttonHeight);

        rowHeight = ScreenMetrics.shorterSide / 22;
        // rowHeight is kept under the NkTextSize key; the default for a 1080 shorter side is 1080
        // / 22 = 49.
        rowHeight = sp.getInt(ScreenMetrics.isPortrait ?
                SettingsStore.sizeSettings.getPortraitNkTextSize().getKey() :
                SettingsStore.sizeSettings.getLandscapeNkTextSize().getKey(), rowHeight);

        iconSize = KeyboardLayout.minSide / 80;
        iconGap = KeyboardLayout.panelWidth;
        iconPadding = keyPadding;
    }

    public static void clearFontPrefs(){
        final SharedPreferences sp = SettingsStore.getPreferences();
        sp.edit().remove(SettingsStore.sizeSettings.getLandscapeNkPaddingHorizontal().getKey())
                .remove(SettingsStore.sizeSettings.getLandscapeNkPaddingVertical().getKey())
                .remove(SettingsStore.sizeSettings.getLandscapeNkTextSize().getKey())
                .apply();
    }

    /**
     * Writes the same key that loadLayoutPrefs reads buttonHeight from.
     */
    public static void setButtonHeight(int height) {
        KeyboardPrefs.buttonHeight = height;
        final SharedPreferences sp = SettingsStore.getPreferences();
        sp.edit().putInt(ScreenMetrics.isPortrait ?
                SettingsStore.sizeSettings.getPortraitNkPaddingHorizontal().getKey() :
                SettingsStore.sizeSettings.getLandscapeNkPaddingHorizontal().getKey(), KeyboardPrefs.buttonHeight)
                .apply();
    }

    public static void setRowHeight(int rowHeight) {
        KeyboardPrefs.rowHeight = rowHeight;
        final SharedPreferences sp = SettingsStore.getPreferences();
        sp.edit().putInt(ScreenMetrics.isPortrait ?
                SettingsStore.sizeSettings.getPortraitNkTextSize().getKey() :
                SettingsStore.sizeSettings.getLandscapeNkTextSize().getKey(), KeyboardPrefs.rowHeight)
                .apply();
    }
}
