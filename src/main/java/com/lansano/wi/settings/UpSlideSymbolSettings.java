/*
 * Declares the up_slide_symbol_func preference group as a singleton whose one key, FUNC_STATUS,
 * defaults to true and is exposed both as a public static field and through getFuncStatus.
 */
package com.lansano.wi.settings;

import com.lansano.wi.util.prefs.KeyboardSpKey;
import com.lansano.wi.util.prefs.PreferenceGroup2;

public final class UpSlideSymbolSettings extends PreferenceGroup2 {

	public static UpSlideSymbolSettings instance = null;
	private UpSlideSymbolSettings(){
		instance = this;
		name = "up_slide_symbol_func";
		funcStatus = createKey("FUNC_STATUS", true);
	}

	private static String name = "up_slide_symbol_func";

	@Override
	public String getName(){
		return name;
	}

	/**
	 * Stays null until the static block runs the constructor.
	 */
	public static KeyboardSpKey funcStatus = null;

	// creates the singleton after the field initializers above have run
	static {
		new UpSlideSymbolSettings();
	}

	public final KeyboardSpKey getFuncStatus() {
		return funcStatus;
	}
}
