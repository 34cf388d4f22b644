/*
 * Holds the class constants that a full English keyboard's keys are built from, by key index: one
 * range for the letters and one pair per key after them.
 */
package com.lansano.wi.define;

import com.lansano.wi.imp.keyimp.action.template.DfltFunctionAction;
import com.lansano.wi.imp.keyimp.action.template.DfltInputAction;
import com.lansano.wi.imp.keyimp.display.DfltKeyView;
import com.lansano.wi.imp.keyimp.layout.DfltKeyLayout;

/**
 * Component classes of the full English keyboard: display (PRIMARY) and action (SECONDARY) of the
 * letters and of each function key, and the layout shared by all keys.
 */
public final class EnglishKeyCodes {

	/**
	 * Indexes 0 through 25, twenty-six keys, share the key view and the input action.
	 */
	public static final Class KEYS_0_25_PRIMARY = DfltKeyView.class;
	public static final Class KEYS_0_25_SECONDARY = DfltInputAction.class;
	/**
	 * Indexes 26 through 32, seven keys, each have their own pair, all the key view with the
	 * function action, so one can be swapped without touching the others.
	 */
	public static final Class KEY_26_PRIMARY = DfltKeyView.class;
	public static final Class KEY_26_SECONDARY = DfltFunctionAction.class;
	public static final Class KEY_27_PRIMARY = DfltKeyView.class;
	public static final Class KEY_27_SECONDARY = DfltFunctionAction.class;
	public static final Class KEY_28_PRIMARY = DfltKeyView.class;
	public static final Class KEY_28_SECONDARY = DfltFunctionAction.class;
	public static final Class KEY_29_PRIMARY = DfltKeyView.class;
	public static final Class KEY_29_SECONDARY = DfltFunctionAction.class;
	public static final Class KEY_30_PRIMARY = DfltKeyView.class;
	public static final Class KEY_30_SECONDARY = DfltFunctionAction.class;
	public static final Class KEY_31_PRIMARY = DfltKeyView.class;
	public static final Class KEY_31_SECONDARY = DfltFunctionAction.class;
	public static final Class KEY_32_PRIMARY = DfltKeyView.class;
	public static final Class KEY_32_SECONDARY = DfltFunctionAction.class;
	/**
	 * Every key's layout is this one class.
	 */
	public static final Class SHARED = DfltKeyLayout.class;
	private EnglishKeyCodes() {
	}
}
