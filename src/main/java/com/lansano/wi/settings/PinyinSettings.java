/*
 * Declares the smart_pinyin preference group as a singleton with one boolean FUNC_STATUS key that
 * defaults to true, reachable through the public static funcStatus field or getFuncStatus.
 */
package com.lansano.wi.settings;

import com.lansano.wi.util.prefs.KeyboardSpKey;
import com.lansano.wi.util.prefs.PreferenceGroup2;

public final class PinyinSettings extends PreferenceGroup2 {

	public static PinyinSettings instance = null;
	private PinyinSettings(){
		instance = this;
		name = "smart_pinyin";
		funcStatus = createKey("FUNC_STATUS", true);
	}

	private static String name = "smart_pinyin";
	@Override
	public String getName(){
		return name;
	}

	public static KeyboardSpKey funcStatus = null;

	// creates the singleton after the field initializers above have run
	static {
		new PinyinSettings();
	}

	public final KeyboardSpKey getFuncStatus() {
		return funcStatus;
	}
}
