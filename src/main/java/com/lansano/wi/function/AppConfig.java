package com.lansano.wi.function;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.lansano.wi.define.InputType;
import com.lansano.wi.define.KeyboardName;
import com.lansano.wi.settings.KeyboardMiscPrefs;
import com.lansano.wi.util.prefs.KeyboardSpKey;

/**
 * The keyboard's settings as the keyboard uses them: which keyboard each input type shows, and the
 * clipboard content a paste would insert.
 */
public class AppConfig {

	private static final AppConfig INSTANCE = new AppConfig();

	private Context context;

	public static AppConfig getInstance() {
		return INSTANCE;
	}

	public void initialize(Context context) {
		this.context = context;
	}

	public KeyboardName getKeyboardName(InputType type) {
		KeyboardMiscPrefs prefs = KeyboardMiscPrefs.instance;
		return KeyboardName.valueOf(prefs.getString(context, (KeyboardSpKey) prefs.getKeyboardNames().get(type)));
	}

	/**
	 * Whether the symbol input shows the symbol keyboard.
	 */
	public boolean isSymbolEnabled() {
		return getKeyboardName(InputType.SYMBOL) == KeyboardName.SYMBOL;
	}

	/**
	 * The text on the clipboard, or null when it holds none.
	 */
	public String getPasteContent() {
		ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		ClipData clip = clipboard.getPrimaryClip();
		if (clip == null || clip.getItemCount() == 0) {
			return null;
		}
		CharSequence text = clip.getItemAt(0).coerceToText(context);
		return text == null ? null : text.toString();
	}
}
