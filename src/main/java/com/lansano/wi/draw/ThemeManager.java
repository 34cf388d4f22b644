package com.lansano.wi.draw;

import android.content.Context;

import com.lansano.wi.settings.KeyboardMiscPrefs;

/**
 * The theme the keyboard draws with: the one chosen in the settings, or the dark one in night mode,
 * read from its file and handed to KeyRenderer.
 */
public class ThemeManager {

	private final Context context;
	private ThemeType themeType;

	public ThemeManager(Context context) {
		this.context = context;
		reload();
	}

	public ThemeType getThemeType() {
		return themeType;
	}

	/**
	 * Reads the chosen theme again; a custom skin's name is the number in its file name.
	 */
	public void reload() {
		KeyboardMiscPrefs prefs = KeyboardMiscPrefs.instance;
		themeType = ThemeType.valueOf(prefs.getString(context, prefs.getTheme()));
		String fileName = (isNightMode() ? ThemeType.GOOGLE_DARK : themeType).getFileName();
		String skinName = fileName.startsWith("diy_skin") ? fileName.substring(8, fileName.length() - 4) : "";
		KeyRenderer.applyTheme(new ThemeXmlStore(context, skinName, fileName));
	}

	/**
	 * Stores the theme chosen in the settings and draws in it from now on.
	 */
	public void setThemeType(ThemeType type) {
		KeyboardMiscPrefs.instance.setString(context, KeyboardMiscPrefs.instance.getTheme(), type.name());
		reload();
	}

	public boolean isNightMode() {
		return KeyboardMiscPrefs.instance.getBoolean(context, KeyboardMiscPrefs.instance.getNightMode());
	}

	/**
	 * Stores night mode and draws in its theme from now on.
	 */
	public void setNightMode(boolean nightMode) {
		KeyboardMiscPrefs.instance.setBoolean(context, KeyboardMiscPrefs.instance.getNightMode(), nightMode);
		reload();
	}
}
