package com.lansano.wi.imp.keyimp.action.template;

import com.lansano.wi.imp.MonkeyMachine;
import com.lansano.wi.imp.keyimp.KeyTexts;

/**
 * A cell of the nine-key keyboard's left list: while digits are composed it fixes the spelling it
 * shows, otherwise it inputs its symbol.
 */
public class DfltNKListAction extends DfltTapAction {

	@Override
	protected void onTap() {
		MonkeyMachine engine = getGlobal().getInputEngine();
		int cell = KeyTexts.getListCell(getKey().getKeyName());
		if (engine.getPrefixCount() > 0) {
			if (cell < engine.getPrefixCount()) {
				engine.selectPrefix(cell);
			}
		} else {
			engine.inputSymbol(KeyTexts.getLabel(getKeyboard().getKeyboardName(), getKey().getKeyName()));
		}
	}
}
