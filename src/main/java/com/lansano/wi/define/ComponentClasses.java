/*
 * Holds the slide display class and the slide action class for custom slide texts as two separate
 * class constants, one per side of a key's slots.
 */
package com.lansano.wi.define;

import com.lansano.wi.imp.keyimp.slideAction.SlideInputStringSlideAction;
import com.lansano.wi.imp.keyimp.slideDisplay.SlideInputStringSlideDisplay;

/**
 * The slide components of the custom slide texts.
 */
public final class ComponentClasses {

	public static final Class DISPLAY = SlideInputStringSlideDisplay.class;
	public static final Class ACTION = SlideInputStringSlideAction.class;

	private ComponentClasses() {
	}
}
