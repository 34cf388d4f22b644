package com.lansano.wi.util;

import android.content.Context;
import android.os.Vibrator;

/**
 * A vibration of a set intensity, 0 to 100: perform() vibrates that many milliseconds.
 */
public class IntSetting {

    private final Vibrator vibrator;
    private int intensity;

    public IntSetting(Context context) {
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    public void setIntensity(int intensity) {
        this.intensity = intensity;
    }

    public void perform() {
        if (intensity > 0 && vibrator != null) {
            vibrator.vibrate(intensity);
        }
    }
}
