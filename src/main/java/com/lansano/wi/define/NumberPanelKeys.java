/*
 * Holds, by key index, the view and action classes of the nine-key number keyboard's keys and the
 * one layout they share; every key uses the same view and differs only by input or function
 * action.
 */
package com.lansano.wi.define;

import com.lansano.wi.imp.keyimp.action.template.DfltFunctionAction;
import com.lansano.wi.imp.keyimp.action.template.DfltInputAction;
import com.lansano.wi.imp.keyimp.display.DfltKeyView;
import com.lansano.wi.imp.keyimp.layout.DfltKeyLayout;

/**
 * Component classes of the nine-key number keyboard: the digits, the symbol list, and each key
 * after them (the plus, minus, period and at keys are character keys).
 */
public final class NumberPanelKeys {

	/**
	 * Indexes 0 through 9, ten keys, take the input action.
	 */
	public static final Class KEYS_0_9_PRIMARY = DfltKeyView.class;
	public static final Class KEYS_0_9_SECONDARY = DfltInputAction.class;
	/**
	 * Indexes 10 through 19, ten more keys, also take the input action but have their own range,
	 * so they can change apart from the digits.
	 */
	public static final Class KEYS_10_19_PRIMARY = DfltKeyView.class;
	public static final Class KEYS_10_19_SECONDARY = DfltInputAction.class;
	/**
	 * From 20 on, each key has its own pair: 20, 21, 23, 26 and 28 take the function action, and
	 * 22, 24, 25 and 27 the input action.
	 */
	public static final Class KEY_20_PRIMARY = DfltKeyView.class;
	public static final Class KEY_20_SECONDARY = DfltFunctionAction.class;
	public static final Class KEY_21_PRIMARY = DfltKeyView.class;
	public static final Class KEY_21_SECONDARY = DfltFunctionAction.class;
	public static final Class KEY_22_PRIMARY = DfltKeyView.class;
	public static final Class KEY_22_SECONDARY = DfltInputAction.class;
	public static final Class KEY_23_PRIMARY = DfltKeyView.class;
	public static final Class KEY_23_SECONDARY = DfltFunctionAction.class;
	public static final Class KEY_24_PRIMARY = DfltKeyView.class;
	public static final Class KEY_24_SECONDARY = DfltInputAction.class;
	public static final Class KEY_25_PRIMARY = DfltKeyView.class;
	public static final Class KEY_25_SECONDARY = DfltInputAction.class;
	public static final Class KEY_26_PRIMARY = DfltKeyView.class;
	public static final Class KEY_26_SECONDARY = DfltFunctionAction.class;
	public static final Class KEY_27_PRIMARY = DfltKeyView.class;
	public static final Class KEY_27_SECONDARY = DfltInputAction.class;
	public static final Class KEY_28_PRIMARY = DfltKeyView.class;
	public static final Class KEY_28_SECONDARY = DfltFunctionAction.class;
	/**
	 * One layout class for all keys.
	 */
	public static final Class SHARED = DfltKeyLayout.class;

	private NumberPanelKeys() {
	}
}
