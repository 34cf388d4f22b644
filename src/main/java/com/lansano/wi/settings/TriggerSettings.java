package com.lansano.wi.settings;

import com.lansano.wi.define.TriggerPoint;
import com.lansano.wi.util.prefs.KeyboardSpKey;
import com.lansano.wi.util.prefs.PreferenceGroup2;

import java.util.EnumMap;

public final class TriggerSettings extends PreferenceGroup2 {

	public static TriggerSettings instance = null;
	private TriggerSettings(){
		instance = this;
		name = "trigger_function";
		// Defaults to false. The key string differs from the one InputSettings uses for its own
		// getInitOnFirstTime(), so the two flags do not share a key name.
		initOnFirstTime = createKey("INIT_ON_FIRST_TIME", false);
		for (TriggerPoint point : TriggerPoint.values()) {
			triggers.put(point, createKey(point.name(), ""));
		}
	}

	private static String name = "trigger_function";
	@Override
	public String getName(){
		return name;
	}

	private static KeyboardSpKey initOnFirstTime = null;
	/** The trigger chosen for each point: its class's simple name, or "" for the default one. */
	private final EnumMap<TriggerPoint, KeyboardSpKey> triggers = new EnumMap<TriggerPoint, KeyboardSpKey>(TriggerPoint.class);

	// creates the singleton after the field initializers above have run
	static {
		new TriggerSettings();
	}

	public final KeyboardSpKey getInitOnFirstTime() {
		return initOnFirstTime;
	}

	public final KeyboardSpKey getTrigger(TriggerPoint point) {
		return triggers.get(point);
	}
}
