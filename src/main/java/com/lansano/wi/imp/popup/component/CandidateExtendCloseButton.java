package com.lansano.wi.imp.popup.component;

import com.lansano.wi.define.Icon;

/**
 * The arrow that closes the panel of all the words offered.
 */
public class CandidateExtendCloseButton extends CandidateExtendKey {

	@Override
	protected String getText() {
		return Icon.HIDE_EXTEND_CAN_BAR_ARROW.getString();
	}

	@Override
	protected void onClick() {
		getGlobal().getPopupManager().hideCurrentPanel();
	}
}
