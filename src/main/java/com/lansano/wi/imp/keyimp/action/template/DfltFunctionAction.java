/*
 * Acts on a tap of a function key by matching the key's name string. Shift, delete, space, enter
 * and clear go to the input engine, and LOCK flips a stored preference. Any other name clears the
 * composition and then asks the container to switch input types.
 */
package com.lansano.wi.imp.keyimp.action.template;

import android.content.Context;

import com.lansano.wi.core.Container;
import com.lansano.wi.define.InputType;
import com.lansano.wi.imp.MonkeyMachine;
import com.lansano.wi.settings.KeyboardMiscPrefs;

/**
 * The function keys, by name: shift, delete, space, enter, clearing the composition, locking the
 * symbol keyboard, and the keys that switch keyboards (numbers, language, symbols and back), which
 * drop a composition first.
 */
public class DfltFunctionAction extends DfltTapAction {

	@Override
	protected void onTap() {
		MonkeyMachine engine = getGlobal().getInputEngine();
		String name = getKey().getKeyName().getStringName();
		if (name.equals("SHIFT")) {
			engine.shift();
		} else if (name.equals("BACK")) {
			engine.inputBack();
		} else if (name.equals("SPACE")) {
			engine.inputSpace();
		} else if (name.equals("ENTER")) {
			engine.inputEnter();
		} else if (name.equals("CLEAR")) {
			engine.clear();
		} else if (name.equals("LOCK")) {
			KeyboardMiscPrefs prefs = KeyboardMiscPrefs.instance;
			Context context = getGlobal().getContext();
			// Reads the symbol-locked flag and writes back its negation, so each tap toggles it.
			prefs.setBoolean(context, KeyboardMiscPrefs.getSymbolLocked(),
					!prefs.getBoolean(context, KeyboardMiscPrefs.getSymbolLocked()));
		} else {
			// Any unmatched name clears the composition, even when switchKeyboard then matches
			// nothing.
			engine.clear();
			switchKeyboard(name, getContainer());
		}
	}

	private static void switchKeyboard(String name, Container container) {
		if (name.equals("SWITCH_NUMBER")) {
			container.switchToInputType(InputType.NUMBER, null);
		} else if (name.equals("SWITCH_LANGUAGE")) {
			// The choice goes by the main type, not the current one, so from NUMBER it picks the
			// language opposite to the last one used.
			container.switchToInputType(container.getCurrentMainInputType() == InputType.CHINESE
					? InputType.ENGLISH : InputType.CHINESE, null);
		} else if (name.equals("SMILE") || name.equals("SYMBOL")) {
			// The current type becomes the return type, so RETURN or a committed symbol comes back
			// to it.
			container.switchToInputType(InputType.SYMBOL, container.getCurrentInputType());
		} else if (name.equals("RETURN")) {
			container.switchToInputType(container.getReturnInputType(), null);
		}
	}
}
