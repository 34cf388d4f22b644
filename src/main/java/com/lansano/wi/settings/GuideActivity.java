/*
 * Acts as the entry screen: it forwards to WISettingActivity when this app's keyboard is already
 * the default input method, and otherwise shows a full-window GuideView. isInputMethodDefault
 * first requires the keyboard to be in the enabled list, then compares the system's
 * default-input-method setting with the same component id. shouldShowGuide records per theme that
 * the guide has been seen, so the first visit for a theme gets the animated full-screen guide and
 * later visits a plain one. Configuration, focus and resume changes call refresh on the view while
 * it exists, and onDestroy frees its background bitmap.
 */
package com.lansano.wi.settings;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import com.lansano.wi.R;
import com.lansano.wi.util.ThemeConfig;
import com.lansano.wi.view.GuideView;

import java.util.List;

public final class GuideActivity extends Activity {
    /**
     * Null when the activity forwarded to settings, and set to null in onDestroy once its bitmap
     * is recycled, so every use checks for null.
     */
    GuideView guideView;

    /**
     * Returns true only on the first call for the current theme key, and that call also stores
     * default slide mappings for s, z, c and n; commit saves the flag and the mappings together.
     * Example: for theme key "A", "FIRST_SHOW_GUIDE" + "A" is stored as false, so the next call
     * returns false.
     */
    private final boolean shouldShowGuide() {
        boolean shouldShowGuide = true;
        String themeKey = ThemeConfig.getThemeKey(this);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        String key = "FIRST_SHOW_GUIDE" + themeKey;

        if (prefs.getBoolean(key, true)) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean(key, false);

            editor.putString("SLIDE_PIN_S", "sh");
            editor.putString("SLIDE_PIN_Z", "zh");
            editor.putString("SLIDE_PIN_C", "ch");
            editor.putString("SLIDE_PIN_N", "ng");
            editor.commit();
        }
        else {
            shouldShowGuide = false;
        }
        return shouldShowGuide;
    }

    /**
     * Scans the enabled input methods for this app's keyboard id and stops at the first match; an
     * empty list or any exception gives false.
     */
    public final boolean isInputMethodEnabled() {
        try {
            boolean result = false;
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            List list = imm.getEnabledInputMethodList();
            int i = 0;
            do {
                if (i < list.size()) {
                    if ("com.lansano.wi/com.lansano.ime.SoftKeyboard".equals(((InputMethodInfo) list.get(i)).getId())) {
                        result = true;
                        break;
                    }
                    i++;
                    continue;
                }
                break;
            } while (true);
            return result;
        }
        catch (Exception e) {
            return false;
        }
    }

    /**
     * A keyboard that is not enabled cannot be the default, so the setting is read only after that
     * check. A missing setting makes equals throw, which is caught and gives false.
     */
    public final boolean isInputMethodDefault() {
        if (!isInputMethodEnabled())
            return false;
        try {
            String current = Settings.Secure.getString(getContentResolver(),
                    Settings.Secure.DEFAULT_INPUT_METHOD);
            return current.equals("com.lansano.wi/com.lansano.ime.SoftKeyboard");
        }
        catch (Exception e) {
            return false;
        }
    }

    /**
     * Finishes explicitly before the default back handling runs.
     */
    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        if (guideView != null) {
            guideView.refresh();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts settings and finishes at once, so no view is created in this case.
        if (isInputMethodDefault()) {
            Intent intent = new Intent();
            intent.setClass(this, WISettingActivity.class);
            startActivityForResult(intent, 0);
            finish();
        }
        else {
            LinearLayout layout = new LinearLayout(this);
            // Called before setContentView, which Android requires for window features.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            WindowManager wm = (WindowManager) getApplicationContext().getSystemService(
                    WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            Point size = new Point();
            // The full display size is passed to the view so it can lay out the guide for this
            // screen.
            display.getSize(size);
            int width = size.x;
            int height = size.y;
            guideView = new GuideView(this);
            // Full screen and the zoom animation apply only on the first visit for this theme.
            if (this.shouldShowGuide()) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                guideView.setIsFirstVisit(true);
                guideView.setScreenSize(width, height);
                layout.addView(guideView);
                this.setContentView(layout);
                Animation anim = AnimationUtils.loadAnimation(this, R.anim.suofang);
                guideView.startAnimation(anim);
                guideView.refresh();
            }
            else {
                guideView.setIsFirstVisit(false);
                guideView.setScreenSize(width, height);
                layout.removeAllViews();
                layout.addView(guideView);
                this.setContentView(layout);
                guideView.refresh();
            }
        }
    }

    /**
     * Recycles the guide's background bitmap and drops the view; the view reference is cleared
     * only when a background existed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (guideView != null) {
            if (guideView.getGuideBackground() != null) {
                guideView.getGuideBackground().recycle();
                guideView = null;
            }
            System.gc();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPause(this);
    }

    /**
     * Reports to the analytics agent only while a guide view exists.
     */
    @Override
    protected final void onResume() {
        super.onResume();
        if (guideView != null) {
            guideView.refresh();
            com.umeng.analytics.MobclickAgent.onResume(this);
        }
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        if (guideView != null) {
            guideView.refresh();
        }
        super.onWindowFocusChanged(hasFocus);
    }

}
