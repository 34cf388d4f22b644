/*
 * Takes the key and the text from the add dialog and accepts the key only if it is a single letter
 * found in FREE_KEYS. It then stores the text on that key and refreshes the list.
 */
package com.lansano.wi.settings;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.lansano.wi.R;
import com.lansano.wi.util.ThemeConfig;

/**
 * Adds the custom slide-pin text of the add dialog, on one of the keys that are free for it.
 */
final class SlidePinAddListener implements DialogInterface.OnClickListener {

	private static final String FREE_KEYS = "BCDFGJKLMNRSTVWXYZ";

	private final WISettingActivity activity;
	private final View view;

	SlidePinAddListener(WISettingActivity activity, View view) {
		this.activity = activity;
		this.view = view;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Trimmed and upper-cased, so " b " passes as B, while "a" gives A, which is not in
		// FREE_KEYS, and is refused.
		String key = ((TextView) view.findViewById(R.id.key)).getText().toString().trim().toUpperCase();
		String word = ((TextView) view.findViewById(R.id.word)).getText().toString();
		if (key.length() != 1 || FREE_KEYS.indexOf(key) < 0) {
			ThemeConfig.showToast(activity, "只能在" + FREE_KEYS + "键位上设置");
			return;
		}
		WISettingActivity.setSlidePin(key.charAt(0), word);
		activity.refreshSlidePinList();
	}
}
