package com.lansano.wi.define;

import com.lansano.wi.define.component.ComponentName;
import com.lansano.wi.model.candidate.CandidatePanel;

/**
 * The panels of the candidate bar: the function panel while nothing is composed, the candidate
 * panel with the words offered for what is, and the arrow that shows all of them.
 */
public enum CandidatePanelName {
	FUNCTION_PANEL(CandidatePanel.class, ComponentName.HIDE_KEYBOARD),
	CANDIDATE_PANEL(CandidatePanel.class, ComponentName.WORD_LIST, ComponentName.EXTEND);

	private final Class mPanelClass;
	private final ComponentName[] mComponentNames;

	private CandidatePanelName(Class panelClass, ComponentName... componentNames) {
		this.mPanelClass = panelClass;
		this.mComponentNames = componentNames;
	}

	public Class getPanelClass() {
		return mPanelClass;
	}

	public ComponentName[] getComponentNames() {
		return mComponentNames;
	}
}
