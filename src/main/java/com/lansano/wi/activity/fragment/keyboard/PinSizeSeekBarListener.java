package com.lansano.wi.activity.fragment.keyboard;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

import com.lansano.wi.settings.KeyboardPrefs;
import com.lansano.wi.settings.PaddingPrefs;

class PinSizeSeekBarListener implements DiscreteSeekBar.OnProgressChangeListener {
    final ResizeKeyboardActivity activity;

    PinSizeSeekBarListener(ResizeKeyboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStartTrackingTouch(DiscreteSeekBar seekBar) {
    }

    @Override
    public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
        int progress = seekBar.getProgress();
        // Same inverse scale as the horizontal padding. With base 10, progress 50 gives 10, progress 150
        // gives 5, and progress 30 gives 12 (12.5 truncated).
        activity.keyPaddingVertical = (int) ((100.0f * ((float) activity.baseKeyPaddingVertical)) / ((float) (progress + 50)));
        PaddingPrefs.setKeyPaddingVertical(activity.keyPaddingVertical);
        // The same value is written as the vertical key padding of both keyboards.
        KeyboardPrefs.setKeyPaddingVertical(activity.keyPaddingVertical);
        activity.refreshKeyboard();
    }

    @Override
    public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
        // Saves the raw progress, not the derived padding.
        activity.sizeSettings.setInt(activity.context, activity.sizeSettings.getKeyHeightProgress(), seekBar.getProgress());
    }
}
