package com.lansano.wi.util;

import android.content.Context;

/**
 * The key sound settings: the key sound volume and effect and the slide sound volume.
 */
public class FeedbackSetting {

    private int soundVolume;
    private int soundEffect;
    private int slideVolume;

    public FeedbackSetting(Context context) {
    }

    public void setSoundVolume(int soundVolume) {
        this.soundVolume = soundVolume;
    }

    public void setSoundEffect(int soundEffect) {
        this.soundEffect = soundEffect;
    }

    public void setSlideVolume(int slideVolume) {
        this.slideVolume = slideVolume;
    }
}
