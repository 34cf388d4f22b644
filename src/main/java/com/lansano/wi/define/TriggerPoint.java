package com.lansano.wi.define;

/**
 * Places on the keyboard where a slide runs a configurable trigger: the left slide of the delete
 * keys, and the up slide of the function keys of that name.
 */
public enum TriggerPoint {
	DELETE_LEFT_SLIDE,
	BACK_UP_SLIDE,
	SPACE_UP_SLIDE,
	ENTER_UP_SLIDE,
	SWITCH_NUMBER_UP_SLIDE,
	SWITCH_LANGUAGE_UP_SLIDE
}
