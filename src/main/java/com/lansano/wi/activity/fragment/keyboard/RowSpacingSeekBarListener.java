/*
 * Scales the candidate text size from a seek bar, saves it to KeyboardSizes and refreshes the
 * keyboard on every change. When tracking stops, it stores the raw progress in the size settings.
 */
package com.lansano.wi.activity.fragment.keyboard;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

import com.lansano.wi.settings.KeyboardSizes;

class RowSpacingSeekBarListener implements DiscreteSeekBar.OnProgressChangeListener {
    final ResizeKeyboardActivity activity;

    RowSpacingSeekBarListener(ResizeKeyboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStartTrackingTouch(DiscreteSeekBar seekBar) {
    }

    @Override
    public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
        int progress = seekBar.getProgress();
        // The size grows with progress as (progress+50)*base/100 and is truncated to an int. With
        // base 20, progress 50 gives 20, progress 0 gives 10 and progress 150 gives 40.
        activity.candidateTextSize = (int) (((float) (progress + 50)) * ((float) activity.baseCandidateTextSize) / 100.0f);
        KeyboardSizes.setCandidateTextSize(activity.candidateTextSize);
        activity.refreshKeyboard();
    }

    @Override
    public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
        // Saves the raw progress, not the derived size.
        activity.sizeSettings.setInt(activity.context, activity.sizeSettings.getCandFontSizeProgress(), seekBar.getProgress());
    }
}
