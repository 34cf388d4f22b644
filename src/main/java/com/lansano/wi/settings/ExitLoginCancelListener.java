package com.lansano.wi.settings;

import android.content.DialogInterface;

/**
 * Keeps the user logged in: the dialog closes.
 */
final class ExitLoginCancelListener implements DialogInterface.OnClickListener {

	ExitLoginCancelListener(WISettingActivity activity) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
