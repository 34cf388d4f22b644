/*
 * Scales the key text size from a seek bar as progress moves, writes it to both preference stores
 * and refreshes the keyboard. The raw progress is stored only when tracking stops.
 */
package com.lansano.wi.activity.fragment.keyboard;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

import com.lansano.wi.settings.KeyboardPrefs;
import com.lansano.wi.settings.PaddingPrefs;

class SpacingSeekBarListener implements DiscreteSeekBar.OnProgressChangeListener {
    final ResizeKeyboardActivity activity;

    SpacingSeekBarListener(ResizeKeyboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStartTrackingTouch(DiscreteSeekBar seekBar) {
    }

    @Override
    public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
        int progress = seekBar.getProgress();
        // Size is (progress+50)*base/100, truncated. With base 18, progress 50 gives 18, progress
        // 100 gives 27, and progress 51 gives 18 (18.18 truncated).
        activity.keyTextSize = (int) (((float) (progress + 50)) * ((float) activity.baseKeyTextSize) / 100.0f);
        PaddingPrefs.setKeyTextSize(activity.keyTextSize);
        // The same value is written as the key text size of both keyboards.
        KeyboardPrefs.setKeyTextSize(activity.keyTextSize);
        // The refresh comes after both stores are written, so it sees the new size.
        activity.refreshKeyboard();
    }

    @Override
    public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
        // Saves the raw progress, not the derived size.
        activity.sizeSettings.setInt(activity.context, activity.sizeSettings.getKeyFontSizeProgress(), seekBar.getProgress());
    }
}
