package com.lansano.wi.function;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.Preference;

import com.lansano.wi.util.WIPaths;

/**
 * Shows on a preference who is logged in to the sync server, as the settings keep it.
 */
public final class UserLoginFunction {

	private static final UserLoginFunction INSTANCE = new UserLoginFunction();

	private UserLoginFunction() {
	}

	public static UserLoginFunction getInstance() {
		return INSTANCE;
	}

	/**
	 * Titles the preference with the active user, or asks to log in; a null preference is left.
	 */
	public void bindLoginPreference(Preference preference) {
		if (preference == null) {
			return;
		}
		SharedPreferences appPrefs = preference.getContext().getSharedPreferences(WIPaths.prefsName, Context.MODE_PRIVATE);
		String activeUUID = appPrefs.getString("USER_ACTIVE", "");
		boolean isActive = appPrefs.getBoolean("IS_USER_ACTIVE", false);
		if (isActive && !activeUUID.equals("")) {
			preference.setTitle(activeUUID + " 已登录");
			preference.setSummary("点击退出");
		} else {
			preference.setTitle("点击登录");
		}
	}
}
