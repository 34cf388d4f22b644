package com.lansano.wi.function;

import android.content.Context;
import android.text.InputType;

import com.lansano.ime.GlobalContext;
import com.lansano.wi.define.FunctionName;
import com.lansano.wi.function.base.BaseSettingFunction;
import com.lansano.wi.settings.KeyboardPreferPrefs;

/**
 * Keyboard preference: while on, an editor for numbers, a phone number or a date opens with the
 * number keyboard.
 */
public class KeyboardPreferFunc extends BaseSettingFunction {

	private static final KeyboardPreferFunc INSTANCE = new KeyboardPreferFunc();
	private final KeyboardPreferPrefs prefs = KeyboardPreferPrefs.instance;
	private Context context;

	public static KeyboardPreferFunc getInstance() {
		return INSTANCE;
	}

	@Override
	public void initialize(Context context, GlobalContext global) {
		this.context = context;
	}

	@Override
	public boolean isEnabled() {
		return prefs.getBoolean(context, prefs.getKeyboardPreferFuncStatus());
	}

	@Override
	public FunctionName enable() {
		prefs.setBoolean(context, prefs.getKeyboardPreferFuncStatus(), true);
		return null;
	}

	@Override
	public FunctionName disable() {
		prefs.setBoolean(context, prefs.getKeyboardPreferFuncStatus(), false);
		return null;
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
