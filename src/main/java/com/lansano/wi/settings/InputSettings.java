package com.lansano.wi.settings;

import com.lansano.wi.util.preference.KeyboardSpKey;
import com.lansano.wi.util.preference.VersionedPreferenceGroup;

/**
 * getVersion() gives the current version number and getVersionKey() gives the key that holds a
 * stored one. The key's default of -1 never equals a real version such as 1.
 */
public final class InputSettings extends VersionedPreferenceGroup {

	public static InputSettings instance = null;
	private InputSettings() {
		instance = this;
		name = "slide_input";
		funcStatus = defineKey("FUNC_STATUS", true);
		// The key string is the persisted name and is kept as written. getInitOnFirstTime()
		// returns this key.
		initOnFirstTieme = defineKey("INIT_ON_FIRST_TIEM", false);
		conPrefix = "CON_";
		showPrefix = "SHOW_";
	}

	private static String name = "slide_input";

	@Override
	public String getGroupName() {
		return name;
	}

	public int getVersion() {
		return 1;
	}

	public KeyboardSpKey getVersionKey() {
		return(defineKey("PREFERENCE_VERSION", -1));
	}

	private static KeyboardSpKey funcStatus = null;
	private static KeyboardSpKey initOnFirstTieme = null;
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
		return initOnFirstTieme;
	}


	public final String getConPrefix(){
		return conPrefix;
	}

	public final String getShowPrefix(){
		return showPrefix;
	}

}
