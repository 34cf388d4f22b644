/*
 * Edits or deletes the user-defined word a preference shows. Its title is the word's pinyin key
 * and its summary the word, and the pair identifies the entry to the native dictionary. The
 * positive button replaces the pair with the dialog's fields, the neutral one deletes the entry,
 * and the list is refreshed after any button.
 */
package com.lansano.wi.settings;

import android.content.DialogInterface;
import android.preference.Preference;
import android.widget.TextView;

import com.lansano.wi.jni.DictManager;

/**
 * Saves ("保存") or deletes ("删除") the user-defined word that the preference shows, from the edit
 * dialog.
 */
final class UserWordEditListener implements DialogInterface.OnClickListener {

	private final WISettingActivity activity;
	private final Preference preference;
	private final TextView pinyinText;
	private final TextView wordText;

	UserWordEditListener(WISettingActivity activity, Preference preference, TextView pinyinText, TextView wordText) {
		this.activity = activity;
		this.preference = preference;
		this.pinyinText = pinyinText;
		this.wordText = wordText;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		String key = preference.getTitle().toString();
		String word = preference.getSummary().toString();
		if (which == DialogInterface.BUTTON_POSITIVE) {
			DictManager.EditUserdefWord(key, word, pinyinText.getText().toString(), wordText.getText().toString());
		} else if (which == DialogInterface.BUTTON_NEUTRAL) {
			DictManager.DeleteUserdefWord(key, word);
		}
		activity.refreshUserWordList();
	}
}
