package com.lansano.wi.settings;

import com.lansano.wi.util.prefs.KeyboardSpKey;
import com.lansano.wi.util.prefs.VersionedPreferenceGroup;

/**
 * getVersion() gives the current version number and getVersionSetting() gives the key that holds a
 * stored one. The key's default of -1 never equals a real version such as 1.
 */
public final class InputSettings extends VersionedPreferenceGroup {

	public static InputSettings instance = null;
	private InputSettings() {
		instance = this;
		name = "slide_input";
		funcStatus = createKey("FUNC_STATUS", true);
		// The key string is the persisted name and is kept as written. getInitOnFirstTime()
		// returns this key.
		initOnFirstTime = createKey("INIT_ON_FIRST_TIEM", false);
		versionSetting = createKey("PREFERENCE_VERSION", -1);
		conPrefix = "CON_";
		showPrefix = "SHOW_";
	}

	private static String name = "slide_input";

	@Override
	public String getName() {
		return name;
	}

	public int getVersion() {
		return 1;
	}

	public KeyboardSpKey getVersionSetting() {
		return versionSetting;
	}

	public static KeyboardSpKey funcStatus = null;
	private static KeyboardSpKey initOnFirstTime = null;
	private static KeyboardSpKey versionSetting = null;
	private static String conPrefix = "CON_";
	private static String showPrefix = "SHOW_";

	// creates the singleton after the field initializers above have run
	static {
		new InputSettings();
	}

	public final KeyboardSpKey getFuncStatus(){
		return funcStatus;
	}


	public final KeyboardSpKey getInitOnFirstTime(){
		return initOnFirstTime;
	}


	public final String getConPrefix(){
		return conPrefix;
	}

	public final String getFlagPrefix(){
		return showPrefix;
	}

}
