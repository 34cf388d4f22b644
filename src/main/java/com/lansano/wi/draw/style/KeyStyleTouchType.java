/*
 * The two touch states, normal and pressed, that key styles distinguish.
 */
package com.lansano.wi.draw.style;

public enum KeyStyleTouchType {
	NORMAL,
	PRESSED
}
