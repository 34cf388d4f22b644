package com.lansano.wi.draw;

import android.content.Context;
import android.graphics.Typeface;

import com.lansano.ime.KeyboardManagerProvider;
import com.lansano.wi.settings.KeyboardMiscPrefs;
import com.lansano.wi.util.ThemeConfig;

/**
 * The font of the key texts: render makes the font file of that name under assets/fonts the one
 * in use, and stores its name.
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
}
