package com.lansano.wi.function.base;

import android.content.Context;

import com.lansano.ime.GlobalContext;
import com.lansano.wi.define.FunctionName;
import com.lansano.wi.keyboard.feature.DoubleSpaceFunction;

/**
 * Base of the functions kept in settings. initialize is called once at start; a function that can
 * be switched on and off overrides isEnabled, enable and disable, which return the function that
 * had to give way, if any.
 */
public abstract class BaseSettingFunction implements DoubleSpaceFunction {

	public void initialize(Context context, GlobalContext global) {
	}

	public boolean isEnabled() {
		return false;
	}

	public FunctionName enable() {
		return null;
	}

	public FunctionName disable() {
		return null;
	}
}
