package com.lansano.wi.imp.candidate;

import com.lansano.wi.define.Icon;
import com.lansano.wi.define.PopupPanelName;

/**
 * The arrow at the right end of the candidate bar that opens the panel of all the words offered.
 */
public class ExtendButton extends HideKeyboardButton {

	@Override
	protected Icon getIcon() {
		return Icon.EXTEND_CAN_BAR_ARROW;
	}

	@Override
	protected void onClick() {
		getGlobal().getPopupManager().showPanel(PopupPanelName.CANDIDATE_EXTEND_PANEL.getName());
	}
}
