package com.lansano.wi.draw;

/**
 * Horizontal placement of a text painter's text in its region.
 */
public enum TextAlign {
	CENTER
}
