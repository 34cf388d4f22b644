package com.lansano.wi.imp.popup.component;

import android.graphics.Rect;

/**
 * The lock of the "常用" popup: while locked, the popup stays open after a phrase is typed.
 */
public class DIYPopupManagerButton extends PopupButton {

	private boolean mLocked;

	public boolean isLocked() {
		return mLocked;
	}

	@Override
	protected void layout(Rect region) {
		DIYPopupEnterButton.setColumnRow(region, 0);
	}

	@Override
	protected String getText() {
		return mLocked ? "解锁" : "锁定";
	}

	@Override
	protected void onClick() {
		mLocked = !mLocked;
	}
}
