package com.lansano.wi.define;

/**
 * One-hand mode of the keyboard; the ordinals are the options of the setting popup.
 */
public enum SingleHandType {
	NORMAL,
	LEFTHAND,
	RIGHTHAND
}
