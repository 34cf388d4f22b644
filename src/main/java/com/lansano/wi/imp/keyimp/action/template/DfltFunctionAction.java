package com.lansano.wi.imp.keyimp.action.template;

import com.lansano.wi.core.Container;
import com.lansano.wi.define.InputType;
import com.lansano.wi.imp.MonkeyMachine;

/**
 * The function keys, by name: shift, delete, space, enter, clearing the composition, and the keys
 * that switch keyboards (numbers, language, symbols and back), which drop a composition first.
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
		} else {
			engine.clear();
			switchKeyboard(name, getContainer());
		}
	}

	private static void switchKeyboard(String name, Container container) {
		if (name.equals("SWITCH_NUMBER")) {
			container.switchToInputType(InputType.NUMBER, null);
		} else if (name.equals("SWITCH_LANGUAGE")) {
			container.switchToInputType(container.getCurrentMainInputType() == InputType.CHINESE
					? InputType.ENGLISH : InputType.CHINESE, null);
		} else if (name.equals("SMILE") || name.equals("SYMBOL")) {
			container.switchToInputType(InputType.SYMBOL, container.getCurrentInputType());
		} else if (name.equals("RETURN")) {
			container.switchToInputType(container.getReturnInputType(), null);
		}
	}
}
