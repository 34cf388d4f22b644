package com.lansano.wi.define;

import com.lansano.wi.imp.keyimp.slideAction.FakeSlideAction;
import com.lansano.wi.imp.keyimp.slideDisplay.FakeSlideDisplay;

/**
 * The slide components that do nothing, which keep a slide free for another use.
 */
public final class SlideComponentClasses {

	public static final Class action = FakeSlideAction.class;
	public static final Class display = FakeSlideDisplay.class;

	private SlideComponentClasses() {
	}
}
