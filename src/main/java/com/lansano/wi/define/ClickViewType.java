package com.lansano.wi.define;

/**
 * Effect drawn where a key is pressed; the ordinals of the first four are the options of the
 * setting popup, and NULL draws nothing.
 */
public enum ClickViewType {
	RIPPLE,
	STAR,
	HAMMER,
	HEART,
	NULL
}
