package com.lansano.wi.keyboard.feature;

import android.content.Context;

import com.lansano.ime.GlobalContext;
import com.lansano.wi.define.FunctionName;

/**
 * A function that the keyboard starts and that can be switched on and off: initialize reads its
 * stored state, enable and disable return the function that had to give way, if any.
 */
public interface DoubleSpaceFunction {
	void initialize(Context context, GlobalContext global);

	boolean isEnabled();

	FunctionName enable();

	FunctionName disable();
}
