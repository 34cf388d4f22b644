package com.lansano.wi.imp;

import com.lansano.ime.GlobalContext;
import com.lansano.wi.ui.callback.InputInterface;

/**
 * The input engine: what the keys input goes through on its way to the editor. Letters are
 * committed as typed, in capitals while shift is on: shift goes from off to once (the next letter)
 * to locked and back to off.
 */
public class MonkeyMachine {

	public static final int SHIFT_OFF = 0;
	public static final int SHIFT_ONCE = 1;
	public static final int SHIFT_LOCKED = 2;

	private final GlobalContext global;
	private int shiftState = SHIFT_OFF;

	public MonkeyMachine(GlobalContext global) {
		this.global = global;
	}

	private InputInterface editor() {
		return global.getKeyboardManager().getInputInterface();
	}

	private void redraw() {
		global.getKeyboardManager().redrawCurrent();
	}

	public int getShiftState() {
		return shiftState;
	}

	public void shift() {
		shiftState = (shiftState + 1) % 3;
		redraw();
	}

	public void inputLetter(String letter) {
		editor().commitStringToScreen(shiftState == SHIFT_OFF ? letter : letter.toUpperCase());
		if (shiftState == SHIFT_ONCE) {
			shiftState = SHIFT_OFF;
			redraw();
		}
	}

	public void inputSymbol(String symbol) {
		editor().commitStringToScreen(symbol);
	}

	public void inputBack() {
		editor().delete();
	}

	public void inputBackAll() {
		editor().deleteAllLeft();
	}

	public void inputSpace() {
		editor().commitStringToScreen(" ");
	}

	public void inputEnter() {
		editor().enter();
	}

	/**
	 * Drops what is being composed; nothing is composed on the English keyboard.
	 */
	public void clear() {
	}

	/**
	 * The composing popup's cursor moved to index; nothing is composed on the English keyboard.
	 */
	public void cursorChanged(int index) {
	}
}
