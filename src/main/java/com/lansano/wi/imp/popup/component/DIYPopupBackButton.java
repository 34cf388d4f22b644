package com.lansano.wi.imp.popup.component;

import android.graphics.Rect;

/**
 * The back key of the "常用" popup, which closes it.
 */
public class DIYPopupBackButton extends PopupButton {

	@Override
	protected void layout(Rect region) {
		DIYPopupEnterButton.setColumnRow(region, 2);
	}

	@Override
	protected String getText() {
		return "返回";
	}

	@Override
	protected void onClick() {
		getGlobal().getPopupManager().hideCurrentPanel();
	}
}
