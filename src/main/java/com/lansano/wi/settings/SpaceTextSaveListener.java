package com.lansano.wi.settings;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.EditText;

/**
 * Saves the space-bar texts of the dialog, Chinese and English, where the keyboard reads them.
 */
final class SpaceTextSaveListener implements DialogInterface.OnClickListener {

	private final WISettingActivity activity;
	private final EditText zhText;
	private final EditText enText;

	SpaceTextSaveListener(WISettingActivity activity, SharedPreferences prefs, EditText zhText, EditText enText) {
		this.activity = activity;
		this.zhText = zhText;
		this.enText = enText;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		KeyTextPrefs prefs = KeyTextPrefs.instance;
		prefs.setString(activity, prefs.getSpaceTextCh(), zhText.getText().toString());
		prefs.setString(activity, prefs.getSpaceTextEn(), enText.getText().toString());
	}
}
