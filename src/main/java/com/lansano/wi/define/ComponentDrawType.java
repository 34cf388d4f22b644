package com.lansano.wi.define;

/**
 * How a popup component is drawn: as a function key or as a letter key.
 */
public enum ComponentDrawType {
	FUNCTION,
	LETTER
}
