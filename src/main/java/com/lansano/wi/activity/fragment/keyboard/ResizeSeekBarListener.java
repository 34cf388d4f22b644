package com.lansano.wi.activity.fragment.keyboard;

import com.lansano.ime.KeyboardManagerProvider;
import com.lansano.wi.settings.KeyboardLayout;
import com.lansano.wi.settings.SettingsStore;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

class ResizeSeekBarListener implements org.adw.library.widgets.discreteseekbar.h {
    final ResizeKeyboardActivity activity;

    ResizeSeekBarListener(ResizeKeyboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(DiscreteSeekBar seekBar) {
    }

    /**
     * Progress is offset by 50 and taken as a percent of baseSize. With baseSize 800: progress 30
     * gives 640, progress 50 gives 800.
     */
    @Override
    public void a(DiscreteSeekBar seekBar, int value, boolean fromUser) {
        int progress = seekBar.getProgress();
        activity.currentSize = (int) (((float) progress + 50.0F) * activity.baseSize / 100F);
        KeyboardLayout.setPanelWidth(activity.currentSize);
        // The keyboard view is resized only when loadIfNeeded returns true, and the reload flag is
        // cleared after that.
        if (SettingsStore.loadIfNeeded(activity.getApplicationContext())) {
            KeyboardManagerProvider.getInstance();
            ResizeKeyboardActivity.keyboardView.updateViewSize();
            SettingsStore.setNeedsReload(false);
        }
        activity.updateLayout();
    }

    /**
     * Stores the current progress under sizeOption and the helper's current option.
     */
    @Override
    public void b(DiscreteSeekBar seekBar) {
        activity.sizeHelper.saveProgress(activity.sizeOption, activity.sizeHelper.currentOption(), seekBar.getProgress());
    }
}
