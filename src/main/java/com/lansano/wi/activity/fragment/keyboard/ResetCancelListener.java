/*
 * Negative button of the reset confirmation: it only dismisses the dialog and leaves every skin
 * setting as it was.
 */
package com.lansano.wi.activity.fragment.keyboard;

import android.content.DialogInterface;

class ResetCancelListener implements DialogInterface.OnClickListener {
	final ResetDiyClickListener owner;
	
	ResetCancelListener(ResetDiyClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
