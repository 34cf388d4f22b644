package com.lansano.wi.define;

import com.lansano.wi.imp.keyimp.action.template.MoveCursorAction;
import com.lansano.wi.imp.keyimp.display.DfltKeyView;

/**
 * The components that cursor moves put on the top row of the full keyboards: display and action
 * of the English, Chinese and number keyboards.
 */
public final class QKComponentClasses {

	public static final Class englishDisplay = DfltKeyView.class;
	public static final Class englishAction = MoveCursorAction.class;
	public static final Class chineseDisplay = DfltKeyView.class;
	public static final Class chineseAction = MoveCursorAction.class;
	public static final Class numberDisplay = DfltKeyView.class;
	public static final Class numberAction = MoveCursorAction.class;

	private QKComponentClasses() {
	}
}
