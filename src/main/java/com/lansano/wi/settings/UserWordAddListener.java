/*
 * Reads the pinyin and word fields of the add dialog and hands them to the native dictionary. If
 * the dictionary answers with a negative number, it warns with a toast, then lists the words
 * again.
 */
package com.lansano.wi.settings;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.lansano.wi.R;
import com.lansano.wi.jni.DictManager;
import com.lansano.wi.util.ThemeConfig;

/**
 * Adds the user-defined word of the add dialog: its pinyin and the word.
 */
final class UserWordAddListener implements DialogInterface.OnClickListener {

	private final WISettingActivity activity;
	private final View view;

	UserWordAddListener(WISettingActivity activity, View view) {
		this.activity = activity;
		this.view = view;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		String pinyin = ((TextView) view.findViewById(R.id.pinyin)).getText().toString();
		String word = ((TextView) view.findViewById(R.id.word)).getText().toString();
		if (DictManager.AddUserDefWord(pinyin, word) < 0) {
			ThemeConfig.showToast(activity, "请输入正确的拼音和词");
		}
		// Refreshed after a failure too, so the list is reloaded from the dictionary whatever the
		// result.
		activity.refreshUserWordList();
	}
}
