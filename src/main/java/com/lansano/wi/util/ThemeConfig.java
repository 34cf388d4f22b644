package com.lansano.wi.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;

import com.lansano.wi.settings.KeyboardMiscPrefs;

/**
 * App-wide state of the settings screens: the chosen keyboard type (0 full keys, 1 nine keys),
 * the chosen UI font, and the open settings screen.
 */
public final class ThemeConfig {

    public static int keyboardType;
    public static String fontName;
    public static Typeface typeface;
    public static Activity settingActivity;

    private ThemeConfig() {
    }

    public static void showToast(Context context, String text) {
        ToastUtil.show(context, text);
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * The name of the keyboard theme in use.
     */
    public static String getThemeKey(Context context) {
        return KeyboardMiscPrefs.instance.getString(context, KeyboardMiscPrefs.instance.getTheme());
    }
}
