/*
 * Handles the edit dialog's buttons for one key's slide-pin text. Positive stores the edited text,
 * neutral stores null for the key, and any other button changes nothing. The list is refreshed in
 * every case.
 */
package com.lansano.wi.settings;

import android.content.DialogInterface;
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
		char key = keyText.getText().charAt(0);
		if (which == DialogInterface.BUTTON_POSITIVE) {
			WISettingActivity.setSlidePin(key, valueText.getText().toString());
		} else if (which == DialogInterface.BUTTON_NEUTRAL) {
			WISettingActivity.setSlidePin(key, null);
		}
		activity.refreshSlidePinList();
	}
}
