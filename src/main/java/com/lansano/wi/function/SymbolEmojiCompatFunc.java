package com.lansano.wi.function;

import android.content.Context;

import com.lansano.ime.GlobalContext;
import com.lansano.wi.define.FunctionName;
import com.lansano.wi.function.base.BaseSettingFunction;
import com.lansano.wi.settings.EmojiCompatPrefs;

/**
 * The emoji compatibility mode switch, kept in its preference group.
 */
public class SymbolEmojiCompatFunc extends BaseSettingFunction {

	private static final SymbolEmojiCompatFunc INSTANCE = new SymbolEmojiCompatFunc();
	private final EmojiCompatPrefs prefs = EmojiCompatPrefs.instance;
	private Context context;

	public static SymbolEmojiCompatFunc getInstance() {
		return INSTANCE;
	}

	@Override
	public void initialize(Context context, GlobalContext global) {
		this.context = context;
	}

	@Override
	public boolean isEnabled() {
		return prefs.getBoolean(context, prefs.getEmojiCompatStatus());
	}

	@Override
	public FunctionName enable() {
		prefs.setBoolean(context, prefs.getEmojiCompatStatus(), true);
		return null;
	}

	@Override
	public FunctionName disable() {
		prefs.setBoolean(context, prefs.getEmojiCompatStatus(), false);
		return null;
	}
}
