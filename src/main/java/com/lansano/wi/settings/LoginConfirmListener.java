/*
 * Posts the dialog's name and password to the sync server's login endpoint in a background
 * PostTask. A null answer counts as failure and only shows a toast. Any other answer is stored as
 * the active user's id, along with the name and password, and the activity then refreshes its
 * login state.
 */
package com.lansano.wi.settings;

import android.content.DialogInterface;
import android.widget.TextView;

import com.lansano.wi.define.ServerUrls;
import com.lansano.wi.util.ThemeConfig;
import com.lansano.wi.util.network.PostTask;

import java.util.HashMap;

/**
 * Logs in with the name and password of the dialog: the sync server answers the account's id,
 * which is kept with the password as the active user.
 */
final class LoginConfirmListener implements DialogInterface.OnClickListener {

	private final WISettingActivity activity;
	private final TextView userText;
	private final TextView passwordText;

	LoginConfirmListener(WISettingActivity activity, TextView userText, TextView passwordText) {
		this.activity = activity;
		this.userText = userText;
		this.passwordText = passwordText;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Read once at the click, so the values stored later are the ones that were sent, even if
		// the fields change before the answer arrives.
		final String user = userText.getText().toString();
		final String password = passwordText.getText().toString();
		HashMap<String, String> form = new HashMap<String, String>();
		form.put("username", user);
		form.put("password", password);
		new PostTask(ServerUrls.USER_URL + "login/", form) {
			@Override
			protected void onPostExecute(String uuid) {
				if (uuid == null) {
					ThemeConfig.showToast(activity, "登录失败，请检查用户名和密码");
					return;
				}
				activity.appPrefs.edit().putString("username", user).putString("passwd", password)
						.putBoolean("IS_USER_ACTIVE", true).putString("USER_ACTIVE", uuid)
						.putString("USER_ACTIVE_PASSWORD", password).apply();
				activity.updateLoginState();
			}
		}.execute();
	}
}
