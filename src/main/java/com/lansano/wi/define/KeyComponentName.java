package com.lansano.wi.define;

/**
 * The component slots of a key. The ordinal is the slot in a row of a keyboard's layout table:
 * the display side first, the layout in the middle, then the action side; each side lists its
 * slide components in the order of SlideDirection.
 */
public enum KeyComponentName {
	DISPLAY,
	SLIDE_DISPLAY_UP,
	SLIDE_DISPLAY_RIGHT,
	SLIDE_DISPLAY_DOWN,
	SLIDE_DISPLAY_LEFT,
	LAYOUT,
	ACTION,
	SLIDE_ACTION_UP,
	SLIDE_ACTION_RIGHT,
	SLIDE_ACTION_DOWN,
	SLIDE_ACTION_LEFT;

	public static final int SIZE = values().length;
}
