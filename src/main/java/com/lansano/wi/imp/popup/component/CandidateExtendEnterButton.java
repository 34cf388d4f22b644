package com.lansano.wi.imp.popup.component;

/**
 * Enter: commits the composition as it shows.
 */
public class CandidateExtendEnterButton extends CandidateExtendKey {

	@Override
	protected String getText() {
		return "换行";
	}

	@Override
	protected void onClick() {
		getGlobal().getInputEngine().inputEnter();
		closeWhenComposed(this);
	}
}
