/*
 * Lets the user resize keys, fonts, the candidate bar and keyboard height with six seek bars, and
 * test the result in an edit field. onCreate finds the bars, sets each one to its stored progress
 * (or 50) from the SizeSettings preferences, and only then attaches listeners. onStart fills the
 * base size fields from the current orientation. refreshKeyboard redraws the current keyboard,
 * invalidates the keyboard layer through the static listener, and reopens the soft input. The
 * reset menu item clears the stored progress, reloads the bars, resets both mode settings and
 * refreshes.
 */
package com.lansano.wi.activity.fragment.keyboard;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.lansano.ime.KeyboardManagerProvider;
import com.lansano.ime.R;
import com.lansano.wi.ui.callback.PopupLayerCallbacks;
import com.lansano.wi.settings.KeyboardLayout;
import com.lansano.wi.settings.KeyboardPrefs;
import com.lansano.wi.settings.ScreenMetrics;
import com.lansano.wi.settings.SettingsStore;
import com.lansano.wi.settings.SizeSettings;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public class ResizeKeyboardActivity extends AppCompatActivity {
    private DiscreteSeekBar     widthSeekBar;
    private DiscreteSeekBar     heightSeekBar;
    private DiscreteSeekBar     keyFontSeekBar;
    private DiscreteSeekBar     candFontSeekBar;
    private DiscreteSeekBar     candHeightSeekBar;
    private DiscreteSeekBar     keyboardHeightSeekBar;
    private EditText            editText;

    /**
     * These fields are set once when the activity is constructed, from the static sizes at that
     * moment. For example, layoutWidth 1080 gives 3*1080/320 = 10 with integer division.
     */
    final int           keyWidthPx      = 3 * KeyboardLayout.layoutWidth /
            320;
    final int           keyHeightPx     = KeyboardLayout.panelHeight /
            30;
    /**
     * For example, shorterSide 1080 gives 1080/16 = 67.
     */
    final int           keyFontPx       = ScreenMetrics.shorterSide /
            16;
    /**
     * Multiplying before dividing keeps precision. For example, 16*1080/320 = 54.
     */
    final int           candFontPx      = 16 * ScreenMetrics.shorterSide
            / 320;
    /**
     * For example, 30*1080/320 = 101.
     */
    final int           candHeightPx    = 30 * ScreenMetrics.shorterSide
            / 320;
    /**
     * Based on screen width, not the shorter side. For example, 192*1080/320 = 648.
     */
    final int           keyboardHeightPx = 192 * ScreenMetrics.
            screenWidth / 320;
    /**
     * Progress used for any bar whose key is absent from the preferences.
     */
    private final int   defaultProgress = 50;
    int                 baseKeyTextSize;
    int                 baseKeyboardHeight, baseKeyPaddingVertical, baseCandidateTextSize, baseKeyPaddingHorizontal, baseCandidateBarHeight;
    int                 keyPaddingHorizontal, keyPaddingVertical, keyTextSize, candidateTextSize, candidateBarHeight, keyboardHeight;
    SizeSettings        sizeSettings    = SizeSettings.instance;

    Context             context;

    /**
     * Static: the keyboard service sets it through setKeyboardListener when it starts.
     */
    static PopupLayerCallbacks listener;

    public ResizeKeyboardActivity() {

    }

    /**
     * refreshKeyboard calls this listener directly, so it throws NullPointerException if this
     * method was never called.
     */
    public static void setKeyboardListener(PopupLayerCallbacks listener) {
        ResizeKeyboardActivity.listener = listener;
    }

    /**
     * Listeners are attached after loading, so the setProgress calls at startup reach no listener.
     */
    private void initViews() {
        findSeekBars();
        loadSavedSizes();
        bindSeekBarListeners();
    }

    /**
     * Removes the stored progress values and reloads so every bar returns to 50, then resets both
     * mode settings, which also removes the sizes the bars' listeners write on the way.
     */
    private void resetSettings() {
        clearSavedSizes();

        // update interface
        loadSavedSizes();
        SettingsStore.resetModeSettings(true);
        SettingsStore.resetModeSettings(false);
    }

    /**
     * Removes all six progress keys in one edit; apply writes them in the background.
     */
    private void clearSavedSizes() {
        sizeSettings.edit(this).remove(sizeSettings.getKeyWidthProgress().getKey()).remove(sizeSettings.getKeyHeightProgress().getKey()).remove(sizeSettings.getKeyFontSizeProgress().getKey()).remove(sizeSettings.getCandFontSizeProgress().getKey()).remove(sizeSettings.getCandHeightProgress().getKey()).remove(sizeSettings.getKeyboardHeightProgress().getKey()).apply();
    }

    private void loadSavedSizes() {
        // Each bar falls back to 50 when its key is missing, which is what a reset produces.
        SharedPreferences pref = sizeSettings.getPreferences(this);
        widthSeekBar.setProgress(pref.getInt(sizeSettings
                .getKeyWidthProgress().getKey(), defaultProgress));
        heightSeekBar.setProgress(pref.getInt(sizeSettings.
                getKeyHeightProgress().getKey(), defaultProgress));
        keyFontSeekBar.setProgress(pref.getInt(sizeSettings
                .getKeyFontSizeProgress().getKey(), defaultProgress));
        candFontSeekBar.setProgress(pref.getInt(sizeSettings
                .getCandFontSizeProgress().getKey(), defaultProgress));
        candHeightSeekBar.setProgress(pref.getInt(sizeSettings.
                getCandHeightProgress().getKey(), defaultProgress));
        keyboardHeightSeekBar.setProgress(pref.getInt(sizeSettings
                .getKeyboardHeightProgress().getKey(), defaultProgress));
    }

    private void findSeekBars() {
        widthSeekBar = (DiscreteSeekBar) findViewById(R.id.keyboard_resize_key_width);
        heightSeekBar = (DiscreteSeekBar) findViewById(R.id
                .keyboard_resize_key_height);
        keyFontSeekBar = (DiscreteSeekBar) findViewById(R.id
                .keyboard_resize_key_font_size);

        candFontSeekBar = (DiscreteSeekBar) findViewById
                (R.id.keyboard_resize_cand_fontsize);
        candHeightSeekBar = (DiscreteSeekBar) findViewById
                (R.id.keyboard_resize_cand_height);
        keyboardHeightSeekBar = (DiscreteSeekBar) findViewById
                (R.id.keyboard_resize_keyboard_height);
    }

    private void bindSeekBarListeners() {
        widthSeekBar.setOnProgressChangeListener(new KeySizeSeekBarListener(this));
        heightSeekBar.setOnProgressChangeListener(new PinSizeSeekBarListener(this));
        keyFontSeekBar.setOnProgressChangeListener(new SpacingSeekBarListener(this));
        candFontSeekBar.setOnProgressChangeListener(new RowSpacingSeekBarListener(this));
        candHeightSeekBar.setOnProgressChangeListener(new ViewSizeSeekBarListener(this));
        keyboardHeightSeekBar.setOnProgressChangeListener(new ResizeSeekBarListener(this));
    }

    final void refreshKeyboard() {
        KeyboardManagerProvider.get(this.getApplicationContext()).
                getKeyboardManager().redrawCurrent();
        // Redrawing the keyboard model alone is not enough; the keyboard service's layer must also
        // be invalidated to show new sizes.
        listener.invalidateKeyboardLayer();
        // The edit field takes focus before showSoftInput so the resized keyboard comes up for it.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService
                (Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Sets the bases the bars scale: the default sizes above, or in landscape the static settings.
     */
    public void loadDefaults() {
        // Landscape keeps the panel height as the keyboard base; portrait replaces it below. The
        // candidate bases are the same in both orientations.
        baseKeyboardHeight = KeyboardLayout.panelHeight;
        baseCandidateBarHeight = candHeightPx;
        baseCandidateTextSize = candFontPx;
        if (ScreenMetrics.isPortrait) {                                   //如果屏幕为纵向，进入这里
            baseKeyboardHeight = keyboardHeightPx;
            baseKeyTextSize = keyFontPx;
            baseKeyPaddingVertical = keyHeightPx;
            baseKeyPaddingHorizontal = keyWidthPx;
        } else {                            //画面是横向
            baseKeyTextSize = KeyboardPrefs.keyTextSize;
            baseKeyPaddingVertical = KeyboardPrefs.keyPaddingVertical;
            baseKeyPaddingHorizontal = KeyboardPrefs.keyPaddingHorizontal;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.resize_keyboard_layout);
        context = this;

        android.support.v7.widget.Toolbar toolbar = (Toolbar) findViewById(R.id
                .resize_toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }

        editText = (EditText) findViewById(R.id.show_resize_edittext);
        initViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.resize_keyboard_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            // Reset runs first so the refresh draws the keyboard with the reset values.
            case R.id.action_reset:
                resetSettings();
                refreshKeyboard();
                break;
        }
        // Returns true for every item, including ones this switch does not match.
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so the bases are set again each time the screen returns.
        loadDefaults();
    }
}
