package com.lansano.wi.function;

import android.text.InputType;

import com.lansano.wi.function.base.SwitchSettingFunction;
import com.lansano.wi.settings.KeyboardPreferPrefs;

/**
 * Keyboard preference: while on, an editor for numbers, a phone number or a date opens with the
 * number keyboard.
 */
public class KeyboardPreferFunc extends SwitchSettingFunction {

	private static final KeyboardPreferFunc INSTANCE = new KeyboardPreferFunc();

	private KeyboardPreferFunc() {
		super(KeyboardPreferPrefs.instance, KeyboardPreferPrefs.instance.getKeyboardPreferFuncStatus());
	}

	public static KeyboardPreferFunc getInstance() {
		return INSTANCE;
	}

	/**
	 * Whether an editor of the input type opens with the number keyboard.
	 */
	public boolean prefersNumbers(int inputType) {
		int inputClass = inputType & InputType.TYPE_MASK_CLASS;
		return isEnabled() && (inputClass == InputType.TYPE_CLASS_NUMBER || inputClass == InputType.TYPE_CLASS_PHONE
				|| inputClass == InputType.TYPE_CLASS_DATETIME);
	}
}
