/*
 * Computes the Qk key metrics (row height, key width, paddings and text sizes) from
 * KeyboardLayout's current sizes. Values stored per orientation override both paddings and the
 * text size. loadPaddingPrefs fills every field. Each setter updates one field and stores it under
 * the current orientation's key. The clear methods remove one orientation's keys, so the next load
 * uses computed defaults; keyHintTextSize always follows keyTextSize.
 */
package com.lansano.wi.settings;

import android.content.SharedPreferences;

/**
 * 键盘padding相关数据
 */
public class PaddingPrefs {

    public static int rowHeight;
    public static int keyWidth;
    public static int keyPaddingVertical;
    public static int keyPaddingHorizontal;
    public static int keyTextSize;
    public static int keyHintTextSize;

    /**
     * Removes only the portrait keys; clearLandscapePrefs removes the landscape ones.
     */
    public static void clearPortraitPrefs(){
        // The keys disappear from SharedPreferences in memory at once, but the fields keep their
        // values until loadPaddingPrefs runs again.
        final SharedPreferences sp = SettingsStore.getPreferences();
        sp.edit().remove(SettingsStore.sizeSettings.getPortraitQkPaddingHorizontal().getKey())
                .remove(SettingsStore.sizeSettings.getPortraitQkPaddingVertical().getKey())
                .remove(SettingsStore.sizeSettings.getPortraitQkTextSize().getKey())
                .apply();
    }

    /**
     * Written under the QkPaddingVertical key for the current orientation, the same key
     * loadPaddingPrefs reads.
     */
    public static void setKeyPaddingVertical(int keyPaddingVertical) {
        // The field is set before the write, so the value applies without a reload.
        PaddingPrefs.keyPaddingVertical = keyPaddingVertical;
        final SharedPreferences sp = SettingsStore.getPreferences();
        sp.edit().putInt(ScreenMetrics.isPortrait ?
                SettingsStore.sizeSettings.getPortraitQkPaddingVertical().getKey() :
                SettingsStore.sizeSettings.getLandscapeQkPaddingVertical().getKey(), PaddingPrefs.keyPaddingVertical)
                .apply();
    }

    /**
     * Must run after KeyboardLayout sets panelHeight and layoutWidth. Stored values replace the
     * defaults only when present.
     */
    public static void loadPaddingPrefs(SharedPreferences sp) {
        // rowHeight and keyWidth are always computed and never stored, e.g. panelHeight 648 and
        // layoutWidth 1080 give 162 and 108.
        rowHeight = KeyboardLayout.panelHeight / 4;
        keyWidth = KeyboardLayout.layoutWidth / 10;
        // The default here is 648 / 30 = 21 before any stored override.
        keyPaddingVertical = KeyboardLayout.panelHeight / 30;
        if(ScreenMetrics.isPortrait)
            keyPaddingVertical = sp.getInt(SettingsStore.sizeSettings.getPortraitQkPaddingVertical().getKey(), keyPaddingVertical);
        else
            keyPaddingVertical = sp.getInt(SettingsStore.sizeSettings.getLandscapeQkPaddingVertical().getKey(), keyPaddingVertical);

        // Multiplying first keeps the result from truncating to 0, since 3 / 320 alone is 0 in
        // integer math; 1080 gives 10.
        keyPaddingHorizontal = KeyboardLayout.layoutWidth * 3 / 320;
        if(ScreenMetrics.isPortrait)
            keyPaddingHorizontal = sp.getInt(SettingsStore.sizeSettings.getPortraitQkPaddingHorizontal().getKey(), keyPaddingHorizontal);
        else
            keyPaddingHorizontal = sp.getInt(SettingsStore.sizeSettings.getLandscapeQkPaddingHorizontal().getKey(), keyPaddingHorizontal);

        // The default for a 1080 shorter side is 1080 / 16 = 67.
        keyTextSize = ScreenMetrics.shorterSide / 16;
        if(ScreenMetrics.isPortrait)
            keyTextSize = sp.getInt(SettingsStore.sizeSettings.getPortraitQkTextSize().getKey(), keyTextSize);
        else
            keyTextSize = sp.getInt(SettingsStore.sizeSettings.getLandscapeQkTextSize().getKey(), keyTextSize);

        // keyHintTextSize is never stored. It is derived as half of keyTextSize here and in
        // setKeyTextSize, so both places must stay in step.
        keyHintTextSize = keyTextSize / 2;
    }

    public static void clearLandscapePrefs(){
        final SharedPreferences sp = SettingsStore.getPreferences();
        // Removes the landscape counterparts of the keys clearPortraitPrefs removes.
        sp.edit().remove(SettingsStore.sizeSettings.getLandscapeQkPaddingHorizontal().getKey())
                .remove(SettingsStore.sizeSettings.getLandscapeQkPaddingVertical().getKey())
                .remove(SettingsStore.sizeSettings.getLandscapeQkTextSize().getKey())
                .apply();
    }

    public static void setKeyPaddingHorizontal(int keyPaddingHorizontal) {
        PaddingPrefs.keyPaddingHorizontal = keyPaddingHorizontal;
        final SharedPreferences sp = SettingsStore.getPreferences();
        // The key follows ScreenMetrics.isPortrait as it stands at call time.
        sp.edit().putInt(ScreenMetrics.isPortrait ?
                SettingsStore.sizeSettings.getPortraitQkPaddingHorizontal().getKey() :
                SettingsStore.sizeSettings.getLandscapeQkPaddingHorizontal().getKey(), PaddingPrefs.keyPaddingHorizontal)
                .apply();
    }

    /**
     * Keeps keyHintTextSize at half of keyTextSize, e.g. 67 gives 33.
     */
    public static void setKeyTextSize(int keyTextSize) {
        PaddingPrefs.keyTextSize = keyTextSize;
        PaddingPrefs.keyHintTextSize = PaddingPrefs.keyTextSize / 2;
        final SharedPreferences sp = SettingsStore.getPreferences();
        // Only keyTextSize is stored; keyHintTextSize is rebuilt from it on each load.
        sp.edit().putInt(ScreenMetrics.isPortrait ?
                SettingsStore.sizeSettings.getPortraitQkTextSize().getKey() :
                SettingsStore.sizeSettings.getLandscapeQkTextSize().getKey(), PaddingPrefs.keyTextSize)
                .apply();
    }
}
