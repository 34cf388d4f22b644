/*
 * Pairs the action and display classes of the down slide that gives capital letters, each held as
 * a class rather than an instance.
 */
package com.lansano.wi.define;

import com.lansano.wi.imp.keyimp.slideAction.QKDownCapitalSlideAction;
import com.lansano.wi.imp.keyimp.slideDisplay.QKDownCapitalSlideDisplay;

/**
 * The down-slide components of the capital letters.
 */
public final class KeyboardConstants {

	public static final Class SLIDE_ACTION_TARGET = QKDownCapitalSlideAction.class;
	public static final Class SLIDE_DISPLAY_TARGET = QKDownCapitalSlideDisplay.class;

	private KeyboardConstants() {
	}
}
