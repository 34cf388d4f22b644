package com.lansano.wi.define;

/**
 * The popup panels the keyboard can show, by the name the popup manager knows them under.
 */
public enum PopupPanelName {
	SETTING_PANEL,
	NUMBER_PANEL,
	CONTACTS_PANEL,
	DIY_PANEL,
	CANDIDATE_EXTEND_PANEL,
	HAND_WRITE_PANEL;

	public String getName() {
		return name();
	}
}
