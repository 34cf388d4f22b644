package com.lansano.wi.activity.fragment.keyboard;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

import com.lansano.wi.settings.KeyboardPrefs;
import com.lansano.wi.settings.PaddingPrefs;

//按键高度
class KeySizeSeekBarListener implements DiscreteSeekBar.OnProgressChangeListener {
    final ResizeKeyboardActivity activity;

    KeySizeSeekBarListener(ResizeKeyboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStartTrackingTouch(DiscreteSeekBar seekBar) {
    }

    @Override
    public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
        int progress = seekBar.getProgress();
        // The padding falls as progress rises: 100*base/(progress+50). With base 20, progress 50 gives
        // 20, progress 30 gives 25 and progress 150 gives 10. Progress must stay above -50.
        activity.keyPaddingHorizontal = (int) ((100.0f * ((float) activity.baseKeyPaddingHorizontal)) / ((float) (progress + 50)));
        PaddingPrefs.setKeyPaddingHorizontal(activity.keyPaddingHorizontal);
        // The same value is written as the horizontal key padding of both keyboards.
        KeyboardPrefs.setKeyPaddingHorizontal(activity.keyPaddingHorizontal);
        activity.refreshKeyboard();
    }

    @Override
    public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
        // Saves the raw progress, not the derived padding.
        activity.sizeSettings.setInt(activity.context, activity.sizeSettings.getKeyWidthProgress(), seekBar.getProgress());
    }
}
