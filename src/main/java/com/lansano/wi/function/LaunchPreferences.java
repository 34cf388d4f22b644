package com.lansano.wi.function;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Whether the app is being launched for the first time, kept in the app's launch preferences so
 * that the launcher shows its intro only once.
 */
public final class LaunchPreferences {
	private static final String PREFS_NAME = "launch";
	private static final String KEY_FIRST_LAUNCH = "IS_FIRST_LAUNCH";

	private final SharedPreferences prefs;

	public LaunchPreferences(Context context) {
		prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	public boolean isFirstLaunch() {
		return prefs.getBoolean(KEY_FIRST_LAUNCH, true);
	}

	public void setFirstLaunch(boolean firstLaunch) {
		prefs.edit().putBoolean(KEY_FIRST_LAUNCH, firstLaunch).commit();
	}
}
