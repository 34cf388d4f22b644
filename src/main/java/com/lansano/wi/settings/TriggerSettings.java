package com.lansano.wi.settings;

import com.lansano.wi.util.prefs.KeyboardSpKey;
import com.lansano.wi.util.prefs.PreferenceGroup2;

public final class TriggerSettings extends PreferenceGroup2 {

	public static TriggerSettings instance = null;
	private TriggerSettings(){
		instance = this;
		name = "trigger_function";
		// Defaults to false. The key string differs from the one InputSettings uses for its own
		// getInitOnFirstTime(), so the two flags do not share a key name.
		initOnFirstTime = createKey("INIT_ON_FIRST_TIME", false);
	}

	private static String name = "trigger_function";
	@Override
	public String getName(){
		return name;
	}

	private static KeyboardSpKey initOnFirstTime = null;

	// creates the singleton after the field initializers above have run
	static {
		new TriggerSettings();
	}

	public final KeyboardSpKey getInitOnFirstTime() {
		return initOnFirstTime;
	}
}
