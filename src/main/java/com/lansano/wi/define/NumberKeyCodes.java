/*
 * Holds the view, action and layout classes that the full number keyboard's keys are built from,
 * by key index.
 */
package com.lansano.wi.define;

import com.lansano.wi.imp.keyimp.action.template.DfltFunctionAction;
import com.lansano.wi.imp.keyimp.action.template.DfltInputAction;
import com.lansano.wi.imp.keyimp.display.DfltKeyView;
import com.lansano.wi.imp.keyimp.layout.DfltKeyLayout;

/**
 * Component classes of the full number keyboard: its character keys and each function key.
 */
public final class NumberKeyCodes {

	/**
	 * Indexes 0 through 28, twenty-nine keys, share the key view and the input action.
	 */
	public static final Class KEYS_0_28_PRIMARY = DfltKeyView.class;
	public static final Class KEYS_0_28_SECONDARY = DfltInputAction.class;
	/**
	 * Indexes 29 through 34, six keys, each have their own pair, all with the function action.
	 */
	public static final Class KEY_29_PRIMARY = DfltKeyView.class;
	public static final Class KEY_29_SECONDARY = DfltFunctionAction.class;
	public static final Class KEY_30_PRIMARY = DfltKeyView.class;
	public static final Class KEY_30_SECONDARY = DfltFunctionAction.class;
	public static final Class KEY_31_PRIMARY = DfltKeyView.class;
	public static final Class KEY_31_SECONDARY = DfltFunctionAction.class;
	public static final Class KEY_32_PRIMARY = DfltKeyView.class;
	public static final Class KEY_32_SECONDARY = DfltFunctionAction.class;
	public static final Class KEY_33_PRIMARY = DfltKeyView.class;
	public static final Class KEY_33_SECONDARY = DfltFunctionAction.class;
	public static final Class KEY_34_PRIMARY = DfltKeyView.class;
	public static final Class KEY_34_SECONDARY = DfltFunctionAction.class;
	/**
	 * One layout class for every key.
	 */
	public static final Class SHARED = DfltKeyLayout.class;

	private NumberKeyCodes() {
	}
}
