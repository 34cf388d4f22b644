package com.lansano.wi.draw.style;

/**
 * One colour of a style, as an ARGB int.
 */
public class StyleColor {
	public int value;
}
