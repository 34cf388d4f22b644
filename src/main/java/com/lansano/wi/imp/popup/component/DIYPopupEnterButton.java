package com.lansano.wi.imp.popup.component;

import android.graphics.Rect;

import com.lansano.wi.settings.VibrateManager;

/**
 * The enter key of the "常用" popup.
 */
public class DIYPopupEnterButton extends PopupButton {

	/** The row of the index in the column of keys right of the phrases. */
	static void setColumnRow(Rect region, int index) {
		int inset = VibrateManager.inset;
		setRow(region, inset + (VibrateManager.width - 2 * inset) * 4 / 5, inset, VibrateManager.width - inset,
				VibrateManager.height - inset, index, 3);
	}

	@Override
	protected void layout(Rect region) {
		setColumnRow(region, 1);
	}

	@Override
	protected String getText() {
		return "换行";
	}

	@Override
	protected void onClick() {
		getGlobal().getKeyboardManager().getInputInterface().enter();
	}
}
