package com.lansano.wi.settings;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.lansano.wi.jni.DictManager;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Deletes the learned words whose check boxes ("UserWord" and the word's index) are checked, the
 * highest index first so that the others keep theirs, then lists the words again.
 */
final class ConfirmDeleteListener implements DialogInterface.OnClickListener {

	private final BatchUserWordActivity activity;
	private final ArrayList<String> keys;
	private final SharedPreferences prefs;

	ConfirmDeleteListener(BatchUserWordActivity activity, ArrayList<String> keys, SharedPreferences prefs) {
		this.activity = activity;
		this.keys = keys;
		this.prefs = prefs;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		ArrayList<Integer> indexes = new ArrayList<Integer>();
		SharedPreferences.Editor editor = prefs.edit();
		for (String key : keys) {
			indexes.add(Integer.parseInt(key.substring("UserWord".length())));
			editor.remove(key);
		}
		editor.apply();
		Collections.sort(indexes, Collections.reverseOrder());
		for (int index : indexes) {
			DictManager.DeleteUserWordByIndex(index);
		}
		activity.loadUserWords();
	}
}
