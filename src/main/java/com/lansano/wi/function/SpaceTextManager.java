/*
 * Stores and reads the space-bar text through KeyTextPrefs. CHINESE uses the Chinese preference,
 * and every other input type uses the English one.
 */
package com.lansano.wi.function;

import android.content.Context;

import com.lansano.ime.KeyboardManagerProvider;
import com.lansano.wi.define.InputType;
import com.lansano.wi.settings.KeyTextPrefs;

/**
 * The texts that the space bar shows, Chinese and English, kept where the keyboard reads them.
 */
public class SpaceTextManager {

	private static final SpaceTextManager INSTANCE = new SpaceTextManager();
	private final KeyTextPrefs prefs = KeyTextPrefs.instance;

	public static SpaceTextManager getInstance() {
		return INSTANCE;
	}

	/**
	 * Fetched from the provider on every call rather than kept in a field, so reads and writes use
	 * its current context.
	 */
	private Context context() {
		return KeyboardManagerProvider.getInstance().getContext();
	}

	public void setSpaceText(String text, InputType type) {
		prefs.setString(context(), type == InputType.CHINESE ? prefs.getSpaceTextCh() : prefs.getSpaceTextEn(), text);
	}

	public String getSpaceText(InputType type) {
		return prefs.getString(context(), type == InputType.CHINESE ? prefs.getSpaceTextCh() : prefs.getSpaceTextEn());
	}
}
