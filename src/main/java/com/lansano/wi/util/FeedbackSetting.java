package com.lansano.wi.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.lansano.ime.R;

/**
 * The key sound settings: the key sound volume (0 to 100) and effect and the slide sound volume.
 * Effects 1 to 7 are the sounds in res/raw, any other the system's key click.
 */
public class FeedbackSetting {

    private static final int[] SOUNDS = { R.raw.key_sound_1, R.raw.key_sound_2, R.raw.key_sound_3,
            R.raw.key_sound_4, R.raw.key_sound_5, R.raw.key_sound_6, R.raw.key_sound_7 };

    private final Context context;
    private final SoundPool soundPool = new SoundPool.Builder().build();
    private int soundVolume;
    private int soundEffect;
    private int slideVolume;
    private int soundId;

    public FeedbackSetting(Context context) {
        this.context = context;
    }

    public void setSoundVolume(int soundVolume) {
        this.soundVolume = soundVolume;
    }

    public void setSoundEffect(int soundEffect) {
        this.soundEffect = soundEffect;
        soundId = soundEffect >= 1 && soundEffect <= SOUNDS.length ? soundPool.load(context, SOUNDS[soundEffect - 1], 1) : 0;
    }

    public void setSlideVolume(int slideVolume) {
        this.slideVolume = slideVolume;
    }

    /**
     * Plays the key sound at the key sound volume; at 0 nothing plays.
     */
    public void playKeySound() {
        play(soundVolume);
    }

    /**
     * Plays the key sound at the slide sound volume.
     */
    public void playSlideSound() {
        play(slideVolume);
    }

    private void play(int level) {
        float volume = level / 100f;
        if (volume <= 0) {
            return;
        }
        if (soundId != 0) {
            soundPool.play(soundId, volume, volume, 1, 0, 1f);
        } else {
            ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE))
                    .playSoundEffect(AudioManager.FX_KEYPRESS_STANDARD, volume);
        }
    }
}
