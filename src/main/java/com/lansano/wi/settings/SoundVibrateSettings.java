package com.lansano.wi.settings;

import com.lansano.wi.util.preference.KeyboardSpKey;
import com.lansano.wi.util.preference.PreferenceGroup2;

public final class SoundVibrateSettings extends PreferenceGroup2{

	public static SoundVibrateSettings instance = null;
	private SoundVibrateSettings(){
		instance = this;
		name = "sound_and_vibrate";
		// Sound is on by default (not silent), and every volume starts at 0.
		silent = createKey("IS_SILENT",false);
		soundVolume = createKey("SOUND_VOLUME", 0);
		// The default is the string "1", not an int, so this key is read as a string. Reading a
		// stored value with another type fails in SharedPreferences with ClassCastException.
		keySoundEffect = createKey("KEY_SOUND_EFFECT_SELECTOR", "1");
		slidePinVolume = createKey("SLIDE_PIN_VOLUME", 0);
		vibratorVolume = createKey("VIBRATOR_VOLUME", 0);
	}

	private static String name = "sound_and_vibrate";
	@Override
	public String getName(){
		return name;
	}

	private static KeyboardSpKey silent = null;
	private static KeyboardSpKey soundVolume = null;
	private static KeyboardSpKey keySoundEffect = null;
	private static KeyboardSpKey slidePinVolume = null;
	private static KeyboardSpKey vibratorVolume = null;

	// creates the singleton after the field initializers above have run
	static {
		new SoundVibrateSettings();
	}

	public final KeyboardSpKey getSilent() {
		return silent;
	}

	public final KeyboardSpKey getSoundVolume() {
		return soundVolume;
	}

	public final KeyboardSpKey getKeySoundEffect() {
		return keySoundEffect;
	}

	public final KeyboardSpKey getSlidePinVolume() {
		return slidePinVolume;
	}

	public final KeyboardSpKey getVibratorVolume() {
		return vibratorVolume;
	}

}
