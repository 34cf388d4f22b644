package com.lansano.wi.draw;

import android.content.Context;
import android.graphics.Typeface;

import com.lansano.ime.KeyboardManagerProvider;
import com.lansano.wi.settings.KeyboardMiscPrefs;
import com.lansano.wi.util.ThemeConfig;
import com.lansano.wi.util.WIPaths;

import java.io.File;

/**
 * The font of the key texts: render makes the font file of that name under assets/fonts the one
 * in use, and stores its name; load takes the stored one when the keyboard starts.
 */
public final class TextRenderer {

	private TextRenderer() {
	}

	public static void render(String fontFile) {
		Context context = KeyboardManagerProvider.getInstance().getContext();
		KeyboardMiscPrefs prefs = KeyboardMiscPrefs.instance;
		prefs.setString(context, prefs.getTypeface(), fontFile);
		ThemeConfig.typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + fontFile);
	}

	/**
	 * Makes the stored font the one in use: the downloaded file of that name, else the one in
	 * assets/fonts.
	 */
	public static void load(Context context) {
		KeyboardMiscPrefs prefs = KeyboardMiscPrefs.instance;
		String fontFile = prefs.getString(context, prefs.getTypeface());
		File downloaded = new File(WIPaths.basePath + "/" + WIPaths.fontDir, fontFile);
		ThemeConfig.typeface = downloaded.exists() ? Typeface.createFromFile(downloaded)
				: Typeface.createFromAsset(context.getAssets(), "fonts/" + fontFile);
	}
}
