/*
 * On confirming the reset, reloads the skin manager and sets alpha back to 255 in the activity,
 * the seek bar and SettingsManager. It then reapplies the theme, the preview and the swatch
 * pickers before closing the dialog.
 */
package com.lansano.wi.activity.fragment.keyboard;

import android.content.DialogInterface;

import com.lansano.wi.draw.painter.SettingsManager;

class ResetConfirmListener implements DialogInterface.OnClickListener {
	final ResetDiyClickListener owner;
	
	ResetConfirmListener(ResetDiyClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.activity.skinManager.reload();
			owner.activity.alpha = 255;
			owner.activity.alphaSeekBar.setProgress(owner.activity.alpha);
			SettingsManager.getInstance().setAlpha(owner.activity.alpha);
		owner.activity.applyTheme();
		owner.activity.refreshDisplay();
		owner.activity.bindPickers();
		dialog.cancel();
	}
}
