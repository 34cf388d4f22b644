package com.lansano.wi.define;

/**
 * The choices of the key font dialog, in the order of its grid.
 */
public final class ChoiceItems {

	public static final String[] ITEMS = FontDefinitions.fontKeys;

	private ChoiceItems() {
	}
}
