/*
 * Pairs each key of the symbol keyboard with the class that draws it (the PRIMARY constants hold
 * view classes) and the class that handles it (the SECONDARY constants hold action classes). The
 * digits 0 to 8 match the ordinals of SymbolKeyName, whose first five constants are the bottom-row
 * keys and whose last four are the areas.
 */
package com.lansano.wi.define;

import com.lansano.wi.imp.keyimp.action.template.DfltFunctionAction;
import com.lansano.wi.imp.keyimp.action.template.SymbolAreaAction;
import com.lansano.wi.imp.keyimp.display.DfltKeyView;
import com.lansano.wi.imp.keyimp.display.SymbolAreaView;
import com.lansano.wi.imp.keyimp.layout.DfltSymbolLayout;

/**
 * Component classes of the symbol keyboard: the keys of its bottom row and the areas of its top
 * row.
 */
public final class SymbolKeyCodes {

	/**
	 * Keys 0 to 4 share the default key view and the default function action.
	 */
	public static final Class KEY_0_PRIMARY = DfltKeyView.class;
	public static final Class KEY_0_SECONDARY = DfltFunctionAction.class;
	public static final Class KEY_1_PRIMARY = DfltKeyView.class;
	public static final Class KEY_1_SECONDARY = DfltFunctionAction.class;
	public static final Class KEY_2_PRIMARY = DfltKeyView.class;
	public static final Class KEY_2_SECONDARY = DfltFunctionAction.class;
	public static final Class KEY_3_PRIMARY = DfltKeyView.class;
	public static final Class KEY_3_SECONDARY = DfltFunctionAction.class;
	public static final Class KEY_4_PRIMARY = DfltKeyView.class;
	public static final Class KEY_4_SECONDARY = DfltFunctionAction.class;
	/**
	 * Keys 5 to 8 each use the symbol-area view and action.
	 */
	public static final Class KEY_5_PRIMARY = SymbolAreaView.class;
	public static final Class KEY_5_SECONDARY = SymbolAreaAction.class;
	public static final Class KEY_6_PRIMARY = SymbolAreaView.class;
	public static final Class KEY_6_SECONDARY = SymbolAreaAction.class;
	public static final Class KEY_7_PRIMARY = SymbolAreaView.class;
	public static final Class KEY_7_SECONDARY = SymbolAreaAction.class;
	public static final Class KEY_8_PRIMARY = SymbolAreaView.class;
	public static final Class KEY_8_SECONDARY = SymbolAreaAction.class;
	/**
	 * SHARED is one layout class for the whole keyboard, not for a single key.
	 */
	public static final Class SHARED = DfltSymbolLayout.class;

	/**
	 * Holds constants only, so it is never instantiated.
	 */
	private SymbolKeyCodes() {
	}
}
