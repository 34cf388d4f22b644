package com.lansano.wi.control;

import android.content.Context;

import com.lansano.ime.KeyboardManagerProvider;
import com.lansano.wi.function.KeyFeedbackFunction;

/**
 * The vibration level, 0 to 100, of the keyboard's key feedback, and its preview.
 */
public class VibrateController {

	private final KeyFeedbackFunction feedback = KeyFeedbackFunction.getInstance();

	public VibrateController(Context context) {
		KeyboardManagerProvider.get(context);
	}

	public void setLevel(int level) {
		feedback.setVibratorVolume(level);
	}

	public void vibrate() {
		feedback.getVibrateSettings().perform();
	}
}
