package com.lansano.wi.imp.popup.component;

import com.lansano.wi.define.Icon;

/**
 * Deletes the last letter of what is composed.
 */
public class CandidateExtendBackButton extends CandidateExtendKey {

	@Override
	protected String getText() {
		return Icon.DEL_ARROW.getString();
	}

	@Override
	protected void onClick() {
		getGlobal().getInputEngine().inputBack();
		closeWhenComposed(this);
	}
}
