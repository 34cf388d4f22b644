package com.lansano.wi.settings;

import android.content.DialogInterface;
import android.preference.PreferenceManager;
import android.widget.TextView;

/**
 * Saves ("保存") or deletes ("删除") the custom slide-pin text of a key, from the edit dialog.
 */
final class SlidePinEditListener implements DialogInterface.OnClickListener {

	private final WISettingActivity activity;
	private final TextView keyText;
	private final TextView valueText;

	SlidePinEditListener(WISettingActivity activity, TextView keyText, TextView valueText) {
		this.activity = activity;
		this.keyText = keyText;
		this.valueText = valueText;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		String key = "SLIDE_PIN_" + keyText.getText();
		if (which == DialogInterface.BUTTON_POSITIVE) {
			PreferenceManager.getDefaultSharedPreferences(activity).edit().putString(key, valueText.getText().toString()).apply();
		} else if (which == DialogInterface.BUTTON_NEUTRAL) {
			PreferenceManager.getDefaultSharedPreferences(activity).edit().remove(key).apply();
		}
		activity.refreshSlidePinList();
	}
}
