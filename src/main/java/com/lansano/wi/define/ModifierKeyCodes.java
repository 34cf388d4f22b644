package com.lansano.wi.define;

import com.lansano.wi.imp.keyimp.slideAction.LeftSlideTriggerAction;
import com.lansano.wi.imp.keyimp.slideAction.UpSlideTriggerAction;
import com.lansano.wi.imp.keyimp.slideDisplay.LeftSlideTriggerDisplay;
import com.lansano.wi.imp.keyimp.slideDisplay.UpSlideTriggerDisplay;

/**
 * Slide components of the keys that run triggers: NEXT on an up slide, LAST on the left slide of
 * the delete keys; PRIMARY is the display, SECONDARY the action.
 */
public final class ModifierKeyCodes {

	public static final Class NEXT_PRIMARY = UpSlideTriggerDisplay.class;
	public static final Class NEXT_SECONDARY = UpSlideTriggerAction.class;
	public static final Class LAST_PRIMARY = LeftSlideTriggerDisplay.class;
	public static final Class LAST_SECONDARY = LeftSlideTriggerAction.class;

	private ModifierKeyCodes() {
	}
}
