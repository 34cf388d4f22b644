/*
 * Declares the slide_vibrate_function preference group as a singleton with a vibration volume key
 * that defaults to 50 and a silent flag that defaults to true, both made once by the static block.
 */
package com.lansano.wi.settings;

import com.lansano.wi.util.prefs.KeyboardSpKey;
import com.lansano.wi.util.prefs.PreferenceGroup2;

public final class VibrateSettings extends PreferenceGroup2 {

	public static VibrateSettings instance = null;
	private VibrateSettings(){
		instance = this;
		name = "slide_vibrate_function";
		vibratorVolume = createKey("VIBRATOR_VOLUME", 50);
		silent = createKey("IS_SILENT", true);
	}

	private static String name = "slide_vibrate_function";
	@Override
	public String getName(){
		return name;
	}

	private static KeyboardSpKey vibratorVolume = null;
	/**
	 * Being public static, this key can be reached without instance or getSilent.
	 */
	public static KeyboardSpKey silent = null;

	// creates the singleton after the field initializers above have run
	static {
		new VibrateSettings();
	}

	public final KeyboardSpKey getVibratorVolume() {
		return vibratorVolume;
	}

	public final KeyboardSpKey getSilent() {
		return silent;
	}
}
