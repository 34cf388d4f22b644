/*
 * Keeps a function's on/off state only in its preference group under its status key, without
 * changing any keyboard, so enable and disable always return null, meaning nothing had to give
 * way.
 */
package com.lansano.wi.function.base;

import android.content.Context;

import com.lansano.ime.GlobalContext;
import com.lansano.wi.define.FunctionName;
import com.lansano.wi.util.prefs.KeyboardSpKey;
import com.lansano.wi.util.prefs.PreferenceGroup2;

/**
 * A function that is only a switch, kept under its status key in its preference group.
 */
public abstract class SwitchSettingFunction extends BaseSettingFunction {

	private final PreferenceGroup2 prefs;
	private final KeyboardSpKey<?> status;
	/**
	 * Set only by initialize; isEnabled, enable and disable all read and write through it, so
	 * initialize has to run first.
	 */
	private Context context;

	protected SwitchSettingFunction(PreferenceGroup2 prefs, KeyboardSpKey<?> status) {
		this.prefs = prefs;
		this.status = status;
	}

	@Override
	public void initialize(Context context, GlobalContext global) {
		this.context = context;
	}

	@Override
	public boolean isEnabled() {
		return prefs.getBoolean(context, status);
	}

	@Override
	public FunctionName enable() {
		prefs.setBoolean(context, status, true);
		return null;
	}

	@Override
	public FunctionName disable() {
		prefs.setBoolean(context, status, false);
		return null;
	}
}
