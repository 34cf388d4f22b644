package com.lansano.wi.imp.keyimp.action.template;

import com.lansano.wi.define.KeyboardName;
import com.lansano.wi.imp.keyimp.KeyTexts;

/**
 * A character key: a letter of the full keyboards or a letter key of the nine-key keyboard goes
 * to the input engine as a letter, any other character as a symbol.
 */
public class DfltInputAction extends DfltTapAction {

	@Override
	protected void onTap() {
		KeyboardName keyboard = getKeyboard().getKeyboardName();
		String text = KeyTexts.getInput(keyboard, getKey().getKeyName());
		boolean letter = keyboard == KeyboardName.QK_ENGLISH || keyboard == KeyboardName.QK_CHINESE
				|| (keyboard == KeyboardName.NK_CHINESE && getKey().getKeyName().getIndex() <= 8);
		if (letter) {
			getGlobal().getInputEngine().inputLetter(text);
		} else {
			getGlobal().getInputEngine().inputSymbol(text);
		}
	}
}
