/*
 * Live keyboard resizing: each progress change turns the seek bar value into a new panel height,
 * applies it through KeyboardLayout, lets the keyboard manager and view refresh when settings
 * report a reload, and redraws the preview; lifting the finger saves the progress.
 */
package com.lansano.wi.activity.fragment.keyboard;

import com.lansano.ime.KeyboardManagerProvider;
import com.lansano.wi.settings.KeyboardLayout;
import com.lansano.wi.settings.SettingsStore;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

class ResizeSeekBarListener implements DiscreteSeekBar.OnProgressChangeListener {
    final ResizeKeyboardActivity activity;

    ResizeSeekBarListener(ResizeKeyboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStartTrackingTouch(DiscreteSeekBar seekBar) {
    }

    @Override
    public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
        int progress = seekBar.getProgress();
        // Height is (progress+50)% of baseKeyboardHeight: progress 0 gives half, 50 the full base,
        // and 70 with a base of 600 gives 120·600/100 = 720.
        activity.keyboardHeight = (int) (((float) progress + 50.0F) * activity.baseKeyboardHeight / 100F);
        KeyboardLayout.setPanelHeight(activity.keyboardHeight);
        if (SettingsStore.loadIfNeeded(activity.getApplicationContext())) {
            KeyboardManagerProvider.getInstance().getKeyboardManager().refreshSize();
            ResizeKeyboardActivity.listener.updateViewSize();
            SettingsStore.setNeedsReload(false);
        }
        activity.refreshKeyboard();
    }

    /**
     * Stores the current progress under the keyboard height progress key.
     */
    @Override
    public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
        activity.sizeSettings.setInt(activity.context, activity.sizeSettings.getKeyboardHeightProgress(), seekBar.getProgress());
    }
}
