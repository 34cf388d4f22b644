package com.lansano.wi.imp.popup.component;

import android.graphics.Rect;

import com.lansano.wi.imp.popup.PopupComponentTemplate;
import com.lansano.wi.settings.KeyboardLayoutManager;

/**
 * A key of the column right of the words offered, in the order of the panel's names.
 */
public abstract class CandidateExtendKey extends PopupButton {

	@Override
	protected void layout(Rect region) {
		setRow(region, KeyboardLayoutManager.width * 5 / 6, 0, KeyboardLayoutManager.width, KeyboardLayoutManager.height,
				getComponentName().getIndex() - 1, 5);
	}

	/**
	 * After a key of the panel has acted: the panel closes once nothing is composed, else shows
	 * what is offered now.
	 */
	static void closeWhenComposed(PopupComponentTemplate component) {
		if (component.getGlobal().getInputEngine().isComposing()) {
			component.getPopupPanel().invalidate();
		} else {
			component.getGlobal().getPopupManager().hideCurrentPanel();
		}
	}
}
