/*
 * Clears the stored active-user flag, id and password in one editor apply, then has the settings
 * activity show the logged-out state.
 */
package com.lansano.wi.settings;

import android.content.DialogInterface;

/**
 * Logs the active user out.
 */
final class ExitLoginConfirmListener implements DialogInterface.OnClickListener {

	private final WISettingActivity activity;

	ExitLoginConfirmListener(WISettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.appPrefs.edit().putBoolean("IS_USER_ACTIVE", false).remove("USER_ACTIVE").remove("USER_ACTIVE_PASSWORD")
				.apply();
		activity.updateLoginState();
	}
}
