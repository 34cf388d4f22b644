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
        ResizeKeyboardActivity resizeKeyboardActivity = activity;
        // Same linear scale. With base 45, progress 50 gives 45 and progress 20 gives 31 (31.5
        // truncated).
        resizeKeyboardActivity.candidateHeight = (int) (((float) (progress + 50)) * ((float) resizeKeyboardActivity.paddingBottom) / 100.0f);
        // Only KeyboardSizes is updated; no padding setting changes here.
        KeyboardSizes.setCandidateHeight(activity.candidateHeight);
        activity.refreshKeyboard();
    }

    @Override
    public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
        ResizeKeyboardActivity resizeKeyboardActivity = activity;
        int p = seekBar.getProgress();
        // Saves the raw progress, not the derived height.
        resizeKeyboardActivity.sizeSettings.setInt(resizeKeyboardActivity.context, resizeKeyboardActivity.sizeSettings.getCandFontSizeProcess(), p);
    }
}
