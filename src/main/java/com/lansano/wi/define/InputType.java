package com.lansano.wi.define;

/**
 * The kinds of input the keyboard container holds one keyboard for.
 */
public enum InputType {
	ENGLISH,
	CHINESE,
	NUMBER,
	SYMBOL;

	private static final InputType[] VALUES = values();

	public static InputType[] getValues() {
		return VALUES;
	}
}
