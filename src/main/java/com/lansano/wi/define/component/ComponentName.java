/*
 * Maps each candidate-panel component constant to its implementing class, which getCompClass
 * returns.
 */
package com.lansano.wi.define.component;

import com.lansano.wi.imp.candidate.CandidateWordList;
import com.lansano.wi.imp.candidate.ExtendButton;
import com.lansano.wi.imp.candidate.HideKeyboardButton;

/**
 * The components of the candidate panels, with their classes.
 */
public enum ComponentName {
	HIDE_KEYBOARD(HideKeyboardButton.class),
	WORD_LIST(CandidateWordList.class),
	EXTEND(ExtendButton.class);

	/**
	 * Set once by the constructor, so each name's class is fixed.
	 */
	private final Class mCompClass;

	private ComponentName(Class compClass) {
		this.mCompClass = compClass;
	}

	public Class getCompClass() {
		return mCompClass;
	}
}
