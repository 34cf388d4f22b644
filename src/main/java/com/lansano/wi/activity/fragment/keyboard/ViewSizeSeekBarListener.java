/*
 * Scales the candidate bar height from a seek bar and saves it to KeyboardSizes. When
 * SettingsStore reports a load, it also resizes the running keyboard manager and the activity's
 * static listener view. It then refreshes the keyboard, and stores the raw progress when tracking
 * stops.
 */
package com.lansano.wi.activity.fragment.keyboard;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

import com.lansano.ime.GlobalContext;
import com.lansano.ime.KeyboardManagerProvider;
import com.lansano.wi.settings.KeyboardSizes;
import com.lansano.wi.settings.SettingsStore;

//键盘高度
class ViewSizeSeekBarListener implements DiscreteSeekBar.OnProgressChangeListener {
    final ResizeKeyboardActivity activity;

    ViewSizeSeekBarListener(ResizeKeyboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStartTrackingTouch(DiscreteSeekBar seekBar) {
    }

    @Override
    public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
        int progress = seekBar.getProgress();
        // Height is (progress+50)*base/100, truncated. With base 40, progress 50 gives 40,
        // progress 0 gives 20 and progress 150 gives 80.
        activity.candidateBarHeight = (int) (((float) (progress + 50)) * ((float) activity.baseCandidateBarHeight) / 100.0f);
        KeyboardSizes.setCandidateBarHeight(activity.candidateBarHeight);
        GlobalContext ims = KeyboardManagerProvider.get(activity.getApplicationContext());
        // The manager resize and view update run only when loadIfNeeded returns true. Afterwards
        // the reload flag is cleared, so those steps are skipped again until something sets the
        // flag.
        if (SettingsStore.loadIfNeeded(activity.getApplicationContext())) {
            ims.getKeyboardManager().refreshSize();
            ResizeKeyboardActivity.listener.updateViewSize();
            SettingsStore.setNeedsReload(false);
        }
        // Runs on every change, whether or not the resize branch ran.
        activity.refreshKeyboard();
    }

    @Override
    public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
        activity.sizeSettings.setInt(activity.context, activity.sizeSettings.getCandHeightProgress(), seekBar.getProgress());
    }
}
