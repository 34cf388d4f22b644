/*
 * Declares the sound_and_vibrate preference group as a singleton with typed keys for muting, sound
 * volume, key sound effect choice, slide volume and vibration strength, all created once by the
 * static block and reached through getters.
 */
package com.lansano.wi.settings;

import com.lansano.wi.util.prefs.KeyboardSpKey;
import com.lansano.wi.util.prefs.PreferenceGroup2;

public final class SoundVibrateSettings extends PreferenceGroup2{

	public static SoundVibrateSettings instance = null;
	private SoundVibrateSettings(){
		instance = this;
		name = "sound_and_vibrate";
		// These defaults (not silent, and 0 for vibration volume) differ from VibrateSettings,
		// which uses true and 50 for keys with the same names in its own group.
		silent = createKey("IS_SILENT",false);
		soundVolume = createKey("SOUND_VOLUME", 0);
		// This is the only String key, defaulting to "1", and it is also public static, so callers
		// can use it without going through instance.
		keySoundEffect = createKey("KEY_SOUND_EFFECT_SELECTOR", "1");
		slidePinVolume = createKey("SLIDE_PIN_VOLUME", 0);
		vibratorVolume = createKey("VIBRATOR_VOLUME", 0);
	}

	private static String name = "sound_and_vibrate";
	@Override
	public String getName(){
		return name;
	}

	private static KeyboardSpKey<Boolean> silent = null;
	private static KeyboardSpKey<Integer> soundVolume = null;
	public static KeyboardSpKey<String> keySoundEffect = null;
	private static KeyboardSpKey<Integer> slidePinVolume = null;
	private static KeyboardSpKey<Integer> vibratorVolume = null;

	// creates the singleton after the field initializers above have run
	static {
		new SoundVibrateSettings();
	}

	public final KeyboardSpKey<Boolean> getSilent() {
		return silent;
	}

	public final KeyboardSpKey<Integer> getSoundVolume() {
		return soundVolume;
	}

	public final KeyboardSpKey<String> getKeySoundEffect() {
		return keySoundEffect;
	}

	public final KeyboardSpKey<Integer> getSlidePinVolume() {
		return slidePinVolume;
	}

	public final KeyboardSpKey<Integer> getVibratorVolume() {
		return vibratorVolume;
	}

}
