package com.lansano.wi.settings;

import android.content.SharedPreferences;

/**
 * 键盘padding相关数据
 */
public class PaddingPrefs {

    public static int marginLeft;
    public static int marginRight;
    public static int horizontalGap;
    public static int verticalGap;
    public static int topPadding;
    public static int bottomPadding;

    /**
     * Removes only the portrait keys; clearAlternatePrefs removes the landscape ones.
     */
    public static void clearPaddingPrefs(){
        final SharedPreferences sp = SettingsStore.getPreferences();
        sp.edit().remove(SettingsStore.sizeSettings.getPortraitQkPaddingHorizontal().getKey())
                .remove(SettingsStore.sizeSettings.getPortraitQkPaddingVertical().getKey())
                .remove(SettingsStore.sizeSettings.getPortraitQkTextSize().getKey())
                .apply();
    }

    /**
     * horizontalGap is written under the QkPaddingVertical key for the current orientation, the
     * same key loadPaddingPrefs reads.
     */
    public static void setHorizontalGap(int horizontalGap) {
        PaddingPrefs.horizontalGap = horizontalGap;
        final SharedPreferences sp = SettingsStore.getPreferences();
        sp.edit().putInt(ScreenMetrics.isPortrait ?
                SettingsStore.sizeSettings.getPortraitQkPaddingVertical().getKey() :
                SettingsStore.sizeSettings.getLandscapeQkPaddingVertical().getKey(), PaddingPrefs.horizontalGap)
                .apply();
    }

    /**
     * Must run after KeyboardLayout sets panelWidth and layoutWidth. Stored values replace the
     * defaults only when present.
     */
    public static void loadPaddingPrefs(SharedPreferences sp) {
        marginLeft = KeyboardLayout.panelWidth / 4;
        marginRight = KeyboardLayout.layoutWidth / 10;
        horizontalGap = KeyboardLayout.panelWidth / 30;
        if(ScreenMetrics.isPortrait)
            horizontalGap = sp.getInt(SettingsStore.sizeSettings.getPortraitQkPaddingVertical().getKey(), horizontalGap);
        else
            horizontalGap = sp.getInt(SettingsStore.sizeSettings.getLandscapeQkPaddingVertical().getKey(), horizontalGap);

        // verticalGap is read from the QkPaddingHorizontal key.
        verticalGap = KeyboardLayout.layoutWidth * 3 / 320;
        if(ScreenMetrics.isPortrait)
            verticalGap = sp.getInt(SettingsStore.sizeSettings.getPortraitQkPaddingHorizontal().getKey(), verticalGap);
        else
            verticalGap = sp.getInt(SettingsStore.sizeSettings.getLandscapeQkPaddingHorizontal().getKey(), verticalGap);

        // topPadding is read from the QkTextSize key; the default for a 1080 shorter side is 1080
        // / 16 = 67.
        topPadding = ScreenMetrics.shorterSide / 16;
        if(ScreenMetrics.isPortrait)
            topPadding = sp.getInt(SettingsStore.sizeSettings.getPortraitQkTextSize().getKey(), topPadding);
        else
            topPadding = sp.getInt(SettingsStore.sizeSettings.getLandscapeQkTextSize().getKey(), topPadding);

        // bottomPadding is never stored. It is derived as half of topPadding here and in
        // setTopPadding, so both places must stay in step.
        bottomPadding = topPadding / 2;
    }

    public static void clearAlternatePrefs(){
        final SharedPreferences sp = SettingsStore.getPreferences();
        sp.edit().remove(SettingsStore.sizeSettings.getLandscapeQkPaddingHorizontal().getKey())
                .remove(SettingsStore.sizeSettings.getLandscapeQkPaddingVertical().getKey())
                .remove(SettingsStore.sizeSettings.getLandscapeQkTextSize().getKey())
                .apply();
    }

    public static void setVerticalGap(int verticalGap) {
        PaddingPrefs.verticalGap = verticalGap;
        final SharedPreferences sp = SettingsStore.getPreferences();
        sp.edit().putInt(ScreenMetrics.isPortrait ?
                SettingsStore.sizeSettings.getPortraitQkPaddingHorizontal().getKey() :
                SettingsStore.sizeSettings.getLandscapeQkPaddingHorizontal().getKey(), PaddingPrefs.verticalGap)
                .apply();
    }

    /**
     * Keeps bottomPadding at half of topPadding, e.g. 67 gives 33.
     */
    public static void setTopPadding(int topPadding) {
        PaddingPrefs.topPadding = topPadding;
        PaddingPrefs.bottomPadding = PaddingPrefs.topPadding / 2;
        final SharedPreferences sp = SettingsStore.getPreferences();
        sp.edit().putInt(ScreenMetrics.isPortrait ?
                SettingsStore.sizeSettings.getPortraitQkTextSize().getKey() :
                SettingsStore.sizeSettings.getLandscapeQkTextSize().getKey(), PaddingPrefs.topPadding)
                .apply();
    }
}
