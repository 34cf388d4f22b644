/*
 * A dialog preference whose seek bar sets one of three levels: sound volume, vibration strength or
 * slide-pin volume. The level is chosen by comparing the preference title with string resources.
 * Each progress change updates a label in the dialog, passes the value to VolumeController or
 * VibrateController, and plays a sample sound or vibration. It then commits the value to shared
 * preferences under the preference key. onBindDialogView must find the label view before it
 * restores the saved progress, because restoring can already fire onProgressChanged.
 */
package com.lansano.wi.activity.settingConponent;

import android.content.Context;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lansano.wi.R;
import com.lansano.wi.control.VolumeController;
import com.lansano.wi.control.VibrateController;

/**
 * 音量声音振动的Preference继承自DialogPreference的SeekbarPreference
 */
public final class SeekbarPreference extends DialogPreference implements SeekBar.OnSeekBarChangeListener {
    /**
     * 提示音量的等级,以及当前key的相应等级
     */
    private TextView levelView;
    /**
     * 音量的映射算法
     */
    private final VolumeController volumeController;
    /**
     * 振动等级实际大小映射的算法
     */
    private final VibrateController vibrateController;

    /**
     * @param context 上下文
     * @param attrs   attrs
     */
    public SeekbarPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        // One controller of each kind is made for every preference, though a given title drives
        // only one of them.
        volumeController = new VolumeController(context);
        vibrateController = new VibrateController(context);
    }

    /**
     * 根据进度返回对应的相应的音量字符串
     */
    private String volumeLabel(int progress) {
        String retVolume = "";
        // The four branches cover every int: 0, anything below 30 (negatives included), 30 to 59,
        // and 60 up. So the empty default is never returned; for example, 45 gives
        // moderate_volume.
        if (progress == 0) {
            retVolume = getContext().getString(R.string.silent);
        } else if (progress < 30) {
            retVolume = getContext().getString(R.string.whisper);
        } else if (progress >= 30 && progress < 60) {
            retVolume = getContext().getString(R.string.moderate_volume);
        } else if (progress >= 60) {
            retVolume = getContext().getString(R.string.shout);
        }
        return retVolume;
    }

    /**
     * 根据进度返回对应的相应的震动字符串
     */
    private String vibrateLabel(int progress) {
        String ret = "";
        // Same thresholds as volumeLabel; for example, 75 reaches the last branch and gives
        // temblor.
        if (progress == 0) {
            ret = getContext().getString(R.string.stay);
        } else if (progress < 30) {
            ret = getContext().getString(R.string.flutter);
        } else if (progress >= 30 && progress < 60) {
            ret = getContext().getString(R.string.shake);
        } else if (progress >= 60) {
            ret = getContext().getString(R.string.temblor);
        }
        return ret;
    }

    /**
     * 调整提示音音量
     *
     * @param progress 进度
     */
    private void setVolume(int progress) {
        final String volume = volumeLabel(progress);
        levelView.setText(getContext().getString(R.string.volume_level) + volume);
        // The level is stored in the controller before the sample plays, so the sample is heard at
        // the new level.
        volumeController.setVolume(progress);
        volumeController.playSound();
    }

    /**
     * 调整震动
     *
     * @param progress 进度
     */
    private void setVibrate(int progress) {
        final String vibrate = vibrateLabel(progress);
        levelView.setText(getContext().getString(R.string.vibrate_level) + vibrate);
        // As with volume, the level is set before vibrate runs, so the test vibration uses the new
        // strength.
        vibrateController.setLevel(progress);
        vibrateController.vibrate();
    }

    /**
     * 调整长按音量
     *
     * @param progress 进度
     */
    private void setPinVolume(int progress) {
        // The pin volume reuses volumeLabel and the general volume-level prefix, so its label
        // reads the same as the sound volume at equal progress.
        final String pinVolume = volumeLabel(progress);
        levelView.setText(getContext().getString(R.string.volume_level) + pinVolume);
        volumeController.setPinVolume(progress);
        volumeController.playPinSound();
    }

    @Override
    protected final void onBindDialogView(View view) {
        SeekBar seekBar = (SeekBar) view.findViewById(R.id.soundVibrateBar);
        levelView = (TextView) view.findViewById(R.id.soundVibrateView);
        // The listener is attached before setProgress, so restoring a saved value can already run
        // onProgressChanged. That call updates the label, plays a sample and commits the same
        // value again, which is why levelView is found first.
        seekBar.setOnSeekBarChangeListener(this);
        seekBar.setProgress(getSharedPreferences().getInt(getKey(), 0));
        if (getTitle().equals(getContext().getResources().getString(R.string.sound))) {
            // Only the sound title loads a sound effect. The stored value is a string that is
            // parsed: a missing one falls back to "1", and a non-numeric one throws
            // NumberFormatException.
            volumeController.setSoundEffect(Integer.parseInt(getSharedPreferences().getString(
                    "sound_and_vibrate_key_sound_effect_selector_fake", "1")));
        }
        super.onBindDialogView(view);
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // A title matching none of the three strings changes no controller, but the progress is
        // still committed below.
        if (getTitle().equals(getContext().getResources().getString(R.string.sound))) {
            setVolume(progress);
        } else if (getTitle().equals(getContext().getResources().getString(R.string.vibrator))) {
            setVibrate(progress);
        } else if (getTitle().equals(getContext().getResources().getString(R.string.title_slide_pin_volume))) {
            setPinVolume(progress);
        }
        // commit() writes synchronously and runs on every step of a drag, not only when the dialog
        // closes.
        getSharedPreferences().edit().putInt(getKey(), progress).commit();
    }

    /**
     * Nothing is needed at touch start or stop, because every change is handled in
     * onProgressChanged.
     */
    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }

}
