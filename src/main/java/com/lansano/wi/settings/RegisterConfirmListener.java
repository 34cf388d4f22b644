/*
 * Sends the dialog's name, password and e-mail to the sync server's register endpoint and reports
 * the outcome in a toast. Empty fields are caught before any request is made. The server's answer
 * text is not shown; only whether it is null picks the message.
 */
package com.lansano.wi.settings;

import android.content.DialogInterface;
import android.widget.TextView;

import com.lansano.wi.define.ServerUrls;
import com.lansano.wi.util.ThemeConfig;
import com.lansano.wi.util.network.PostTask;

import java.util.HashMap;

/**
 * Registers the name, password and e-mail of the dialog with the sync server and tells how it
 * went.
 */
final class RegisterConfirmListener implements DialogInterface.OnClickListener {

	private final WISettingActivity activity;
	private final TextView userText;
	private final TextView passwordText;
	private final TextView emailText;

	RegisterConfirmListener(WISettingActivity activity, TextView userText, TextView passwordText, TextView emailText) {
		this.activity = activity;
		this.userText = userText;
		this.passwordText = passwordText;
		this.emailText = emailText;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		HashMap<String, String> form = new HashMap<String, String>();
		form.put("username", userText.getText().toString());
		form.put("password", passwordText.getText().toString());
		form.put("email", emailText.getText().toString());
		// If any of the three fields is empty, the click stops here with a prompt and nothing is
		// posted.
		if (form.containsValue("")) {
			ThemeConfig.showToast(activity, "请填写用户名、密码和邮箱");
			return;
		}
		new PostTask(ServerUrls.USER_URL + "register/", form) {
			@Override
			protected void onPostExecute(String answer) {
				ThemeConfig.showToast(activity, answer != null ? "注册成功，请登录" : "注册失败，用户名已被使用");
			}
		}.execute();
	}
}
