/*
 * Stores the dialog's two texts through SpaceTextManager's shared instance, the first for Chinese
 * input and the second for English, on whichever button this listener is attached to.
 */
package com.lansano.wi.settings;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.EditText;

import com.lansano.wi.define.InputType;
import com.lansano.wi.function.SpaceTextManager;

/**
 * Saves the space-bar texts of the dialog, Chinese and English, where the keyboard reads them.
 */
final class SpaceTextSaveListener implements DialogInterface.OnClickListener {

	private final EditText zhText;
	private final EditText enText;

	SpaceTextSaveListener(WISettingActivity activity, SharedPreferences prefs, EditText zhText, EditText enText) {
		this.zhText = zhText;
		this.enText = enText;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Text is passed on as typed, an empty string included; nothing here checks it.
		SpaceTextManager.getInstance().setSpaceText(zhText.getText().toString(), InputType.CHINESE);
		SpaceTextManager.getInstance().setSpaceText(enText.getText().toString(), InputType.ENGLISH);
	}
}
