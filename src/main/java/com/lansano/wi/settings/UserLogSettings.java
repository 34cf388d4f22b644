/*
 * Declares the wi_user_log preference group as a singleton holding an active flag plus name,
 * password and email string keys, all made once by the static block.
 */
package com.lansano.wi.settings;

import com.lansano.wi.util.prefs.KeyboardSpKey;
import com.lansano.wi.util.prefs.PreferenceGroup2;

public final class UserLogSettings extends PreferenceGroup2 {

	public static UserLogSettings instance = null;
	private UserLogSettings(){
		instance = this;
		name = "wi_user_log";
		// Defaults are false for the flag and "none" for each string key.
		userActive = createKey("IS_USER_ACTIVE",false);
		userActiveName = createKey("USER_ACTIVE", "none");
		userPassword = createKey("USER_ACTIVE_PASSWORD", "none");
		userEmail = createKey("USER_EMAIL", "none");
	}

	private static String name = "wi_user_log";
	@Override
	public String getName(){
		return name;
	}

	private static KeyboardSpKey userActive = null;
	private static KeyboardSpKey userActiveName = null;
	private static KeyboardSpKey userPassword = null;
	private static KeyboardSpKey userEmail = null;

	// creates the singleton after the field initializers above have run
	static {
		new UserLogSettings();
	}

	public final KeyboardSpKey getUserActive() {
		return userActive;
	}

	public final KeyboardSpKey getUserActiveName() {
		return userActiveName;
	}

	public final KeyboardSpKey getUserPassword() {
		return userPassword;
	}
}
