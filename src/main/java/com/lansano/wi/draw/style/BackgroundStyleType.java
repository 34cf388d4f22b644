/*
 * Kinds of keyboard background: a plain colour or a picture file.
 */
package com.lansano.wi.draw.style;

public enum BackgroundStyleType {
	COLOR,
	PIC
}
