package com.lansano.wi.function;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.icu.text.Transliterator;
import android.preference.PreferenceManager;

import com.lansano.ime.GlobalContext;
import com.lansano.wi.activity.fragment.SettingsActivity;
import com.lansano.wi.activity.fragment.keyboard.ResizeKeyboardActivity;
import com.lansano.wi.core.Container;
import com.lansano.wi.define.InputType;
import com.lansano.wi.define.KeyboardName;
import com.lansano.wi.factory.FunctionLoader;
import com.lansano.wi.settings.KeyboardMiscPrefs;

/**
 * The keyboard's settings as the keyboard uses them: which keyboard each input type shows, whether
 * words are typed in traditional characters, and the clipboard content a paste would insert; and
 * the settings screens the keyboard opens.
 */
public class AppConfig {

	private static final AppConfig INSTANCE = new AppConfig();

	private static final String TRADITIONAL = "CHSTOCHT_SWITCH";

	private Context context;
	private GlobalContext global;
	private boolean traditional;

	public static AppConfig getInstance() {
		return INSTANCE;
	}

	public void initialize(Context context, GlobalContext global) {
		this.context = context;
		this.global = global;
		reload();
	}

	/**
	 * Reads again the settings that apply once read: traditional characters.
	 */
	public void reload() {
		traditional = PreferenceManager.getDefaultSharedPreferences(context).getBoolean(TRADITIONAL, false);
	}

	public boolean isTraditional() {
		return traditional;
	}

	/**
	 * Stores the choice; it applies from the next reload.
	 */
	public void setTraditional(boolean traditional) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(TRADITIONAL, traditional).apply();
	}

	/**
	 * The words as they are typed: in traditional characters while traditional Chinese is on.
	 */
	public String toOutput(String words) {
		return traditional ? Transliterator.getInstance("Hans-Hant").transliterate(words) : words;
	}

	/**
	 * Stores the keyboard that the input type shows and builds it in place of the one it had.
	 */
	public void setKeyboard(InputType type, KeyboardName name) {
		KeyboardMiscPrefs prefs = KeyboardMiscPrefs.instance;
		prefs.setString(context, prefs.getKeyboardNames().get(type), name.toString());
		Container keyboards = global.getKeyboardManager();
		try {
			keyboards.setKeyboard(type, FunctionLoader.createKeyboard(global, keyboards, name));
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		} catch (InstantiationException e) {
			throw new IllegalStateException(e);
		}
		keyboards.redrawCurrent();
	}

	public void setPinPreview(boolean on) {
		KeyboardMiscPrefs.instance.setBoolean(context, KeyboardMiscPrefs.instance.getPinPreview(), on);
	}

	public void setSpaceSelection(boolean on) {
		KeyboardMiscPrefs.instance.setBoolean(context, KeyboardMiscPrefs.getSpaceSelection(), on);
	}

	public void setSymbolLock(boolean on) {
		KeyboardMiscPrefs.instance.setBoolean(context, KeyboardMiscPrefs.getSymbolLocked(), on);
	}

	public void showSkinSettings() {
		startActivity("com.lansano.wi.activity.fragment.keyboard.SkinPickerActivity");
	}

	public void showSettings() {
		startActivity(SettingsActivity.class.getName());
	}

	public void adjustKeyboardHeight() {
		startActivity(ResizeKeyboardActivity.class.getName());
	}

	private void startActivity(String className) {
		context.startActivity(new Intent().setClassName(context, className).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}

	/**
	 * Stores whether the names of the contacts go into the user dictionary.
	 */
	public void setImportContacts(boolean importContacts) {
		KeyboardMiscPrefs prefs = KeyboardMiscPrefs.instance;
		prefs.setBoolean(context, prefs.getContacts(), importContacts);
	}

	public boolean isImportContactsEnabled() {
		KeyboardMiscPrefs prefs = KeyboardMiscPrefs.instance;
		return prefs.getBoolean(context, prefs.getContacts());
	}

	public KeyboardName getKeyboardName(InputType type) {
		KeyboardMiscPrefs prefs = KeyboardMiscPrefs.instance;
		return KeyboardName.valueOf(prefs.getString(context, prefs.getKeyboardNames().get(type)));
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
