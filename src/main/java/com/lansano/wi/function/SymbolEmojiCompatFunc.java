/*
 * Singleton on/off switch for emoji compatibility, with its state held by SwitchSettingFunction in
 * EmojiCompatPrefs.
 */
package com.lansano.wi.function;

import com.lansano.wi.function.base.SwitchSettingFunction;
import com.lansano.wi.settings.EmojiCompatPrefs;

/**
 * The emoji compatibility mode switch, kept in its preference group.
 */
public class SymbolEmojiCompatFunc extends SwitchSettingFunction {

	private static final SymbolEmojiCompatFunc INSTANCE = new SymbolEmojiCompatFunc();

	/**
	 * Private constructor, so INSTANCE is the one object. It binds the switch to the preference
	 * that getEmojiCompatStatus names.
	 */
	private SymbolEmojiCompatFunc() {
		super(EmojiCompatPrefs.instance, EmojiCompatPrefs.instance.getEmojiCompatStatus());
	}

	public static SymbolEmojiCompatFunc getInstance() {
		return INSTANCE;
	}
}
