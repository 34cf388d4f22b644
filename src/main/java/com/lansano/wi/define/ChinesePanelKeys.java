/*
 * Names, per key index of the nine-key Chinese keyboard, the display class (PRIMARY) and action
 * class (SECONDARY), with ranges where several keys share a pair, and one layout class for every
 * key. Every display is the same key view; the keys differ only in their actions.
 */
package com.lansano.wi.define;

import com.lansano.wi.imp.keyimp.action.template.DfltNKCHZeroAction;
import com.lansano.wi.imp.keyimp.action.template.DfltNKListAction;
import com.lansano.wi.imp.keyimp.action.template.DfltFunctionAction;
import com.lansano.wi.imp.keyimp.action.template.DfltInputAction;
import com.lansano.wi.imp.keyimp.display.DfltKeyView;
import com.lansano.wi.imp.keyimp.layout.DfltKeyLayout;

/**
 * Component classes of the nine-key Chinese keyboard: the separator, the letter keys, the left
 * list with the zero key among it, and each function key (the comma and period keys are character
 * keys).
 */
public final class ChinesePanelKeys {

	/**
	 * Index 0 stands alone with the input action.
	 */
	public static final Class KEY_0_PRIMARY = DfltKeyView.class;
	public static final Class KEY_0_SECONDARY = DfltInputAction.class;
	/**
	 * Indexes 1 through 8, eight keys, share the input action.
	 */
	public static final Class KEYS_1_8_PRIMARY = DfltKeyView.class;
	public static final Class KEYS_1_8_SECONDARY = DfltInputAction.class;
	/**
	 * Indexes 9 through 17, nine keys, take the list action; index 13 lies in this range and also
	 * has its own pair below, with the zero action, so the range and KEY_13 name different actions
	 * for that key.
	 */
	public static final Class KEYS_9_17_PRIMARY = DfltKeyView.class;
	public static final Class KEYS_9_17_SECONDARY = DfltNKListAction.class;
	public static final Class KEY_13_PRIMARY = DfltKeyView.class;
	public static final Class KEY_13_SECONDARY = DfltNKCHZeroAction.class;
	/**
	 * Indexes 18 through 24 and 26 take the function action, while 25 and 27 take the input
	 * action.
	 */
	public static final Class KEY_18_PRIMARY = DfltKeyView.class;
	public static final Class KEY_18_SECONDARY = DfltFunctionAction.class;
	public static final Class KEY_19_PRIMARY = DfltKeyView.class;
	public static final Class KEY_19_SECONDARY = DfltFunctionAction.class;
	public static final Class KEY_20_PRIMARY = DfltKeyView.class;
	public static final Class KEY_20_SECONDARY = DfltFunctionAction.class;
	public static final Class KEY_21_PRIMARY = DfltKeyView.class;
	public static final Class KEY_21_SECONDARY = DfltFunctionAction.class;
	public static final Class KEY_22_PRIMARY = DfltKeyView.class;
	public static final Class KEY_22_SECONDARY = DfltFunctionAction.class;
	public static final Class KEY_23_PRIMARY = DfltKeyView.class;
	public static final Class KEY_23_SECONDARY = DfltFunctionAction.class;
	public static final Class KEY_24_PRIMARY = DfltKeyView.class;
	public static final Class KEY_24_SECONDARY = DfltFunctionAction.class;
	public static final Class KEY_25_PRIMARY = DfltKeyView.class;
	public static final Class KEY_25_SECONDARY = DfltInputAction.class;
	public static final Class KEY_26_PRIMARY = DfltKeyView.class;
	public static final Class KEY_26_SECONDARY = DfltFunctionAction.class;
	public static final Class KEY_27_PRIMARY = DfltKeyView.class;
	public static final Class KEY_27_SECONDARY = DfltInputAction.class;
	/**
	 * One layout class for all keys.
	 */
	public static final Class SHARED = DfltKeyLayout.class;

	private ChinesePanelKeys() {
	}
}
