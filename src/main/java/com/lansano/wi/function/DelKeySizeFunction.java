/*
 * Switches a layout change on the QK English and Chinese keyboards, which covers each key from Z
 * through BACK. configureKeys puts, and removeKeys removes, the LAYOUT component tagged
 * QK_CHANGE_DEL_KEY_SIZE on those keys. enable and disable pass true or false to the inherited
 * applyToKeyboards with every keyboard from the keyboard manager. Only when that returns null do
 * they redraw and persist the on/off flag. initialize must run first, because enable and disable
 * use the stored host and context.
 */
package com.lansano.wi.function;

import android.content.Context;
import android.content.SharedPreferences;

import com.lansano.ime.GlobalContext;
import com.lansano.wi.define.FunctionName;
import com.lansano.wi.define.KeyComponentName;
import com.lansano.wi.define.KeyboardName;
import com.lansano.wi.define.LayoutComponentClasses;
import com.lansano.wi.define.key.KeyName;
import com.lansano.wi.define.keyname.QKChineseKeyName;
import com.lansano.wi.define.keyname.QKEnglishKeyName;
import com.lansano.wi.function.base.AbstractKeyFunction;
import com.lansano.wi.core.feature.Feature;
import com.lansano.wi.core.layout.KeyFinder;
import com.lansano.wi.settings.QkChangeDelKeyPrefs;

import org.json.JSONException;
import org.json.JSONObject;

public class DelKeySizeFunction extends AbstractKeyFunction implements Feature {
	private QkChangeDelKeyPrefs settingStore = QkChangeDelKeyPrefs.instance;
	/**
	 * The number keyboard is not listed, so supports returns false for it.
	 */
	private static final KeyboardName[] LANGUAGE_KEYBOARDS =
			new KeyboardName[] { KeyboardName.QK_ENGLISH, KeyboardName.QK_CHINESE };
	private static final DelKeySizeFunction INSTANCE =
			new DelKeySizeFunction();
	private Context context;
	private GlobalContext keyboardHost;
	// 标记当前功能的状态
	private boolean enabled;
	
	/**
	 * The constructor is private, so INSTANCE is the only object of this class.
	 */
	private DelKeySizeFunction() {
	}
	
	public static DelKeySizeFunction getInstance() {
		return INSTANCE;
	}
	
	@Override
	public void initialize(Context context, GlobalContext keyboardHost) {
		this.context = context;
		this.keyboardHost = keyboardHost;
		// 初始化开关状态
		enabled = settingStore.getBoolean(context, settingStore.getQkChangeDelKeyFuncStatus());
	}
	
	@Override
	protected FunctionName removeKeys(KeyFinder finder, KeyboardName keyboardName) {
		Class<?> cls = LayoutComponentClasses.qkLayout;
		// Walks QKEnglishKeyName ordinals from Z through BACK inclusive and uses each ordinal as
		// an index into the English or Chinese key enum. Any keyboard other than QK_ENGLISH gets
		// the Chinese key names.
		for(int i=QKEnglishKeyName.Z.ordinal(); i<=QKEnglishKeyName.BACK.ordinal(); ++i) {
			KeyName keyName = keyboardName == KeyboardName.QK_ENGLISH 
					? QKEnglishKeyName.valueOf(i)
					: QKChineseKeyName.valueOf(i);
			// The first non-null result stops the loop and is returned. Keys before it have
			// already been changed; keys after it are left untouched.
			FunctionName result = finder.removeComponent(
					cls, keyName, 
					KeyComponentName.LAYOUT, true, 
					FunctionName.QK_CHANGE_DEL_KEY_SIZE);
			if (result != null) {
				return result;
			}
		}
		return null;
	}

	@Override
	public boolean supports(KeyboardName keyboardName) {
		for (KeyboardName name : LANGUAGE_KEYBOARDS) {
			if (name == keyboardName) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void saveState(SharedPreferences.Editor editor) {
		// Writes the in-memory flag into the caller's editor without reading the prefs again.
		settingStore.getQkChangeDelKeyFuncStatus().put(editor, enabled);
	}

	@Override
	public void loadFromJson(JSONObject json) {
		if (json != null) {
			// opt returns null when "is_on" is absent, and then the state is left as it is. A
			// value that is not a Boolean throws ClassCastException at the cast.
			Object on = json.opt("is_on");
			if (on != null) {
				// Goes through enable and disable rather than setting the flag, so the keyboards
				// are updated as well.
				if ((Boolean) on) {
					enable();
				} else {
					disable();
				}
			}
		}
	}

	@Override
	public JSONObject toJson() {
		// Produces {"is_on": true} or {"is_on": false}, the shape that loadFromJson reads back.
		JSONObject json = new JSONObject();
		try {
			json.put("is_on", isEnabled());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}
	
	@Override
	public FunctionName configureKeys(KeyFinder finder, KeyboardName keyboardName) {
		Class<?> cls = LayoutComponentClasses.qkLayout;
		// Same key walk as removeKeys, but with putComponent, and it likewise returns the first
		// failure.
		for(int i=QKEnglishKeyName.Z.ordinal(); i<=QKEnglishKeyName.BACK.ordinal(); ++i) {
			KeyName keyName = keyboardName == KeyboardName.QK_ENGLISH 
					? QKEnglishKeyName.valueOf(i)
					: QKChineseKeyName.valueOf(i);
			FunctionName result = finder.putComponent(
					cls, keyName, 
					KeyComponentName.LAYOUT, true, 
					FunctionName.QK_CHANGE_DEL_KEY_SIZE);
			if (result != null) {
				return result;
			}
		}
		return null;
	}

	@Override
	public boolean isEnabled() {
		return enabled;
	}

	@Override
	public FunctionName enable() {
		// 检查功能是否已经打开
		if (!enabled) {
			FunctionName failed = null;
			// 查找所有语言键盘上的键，并为其赋予功能
			try {
				failed = applyToKeyboards(
								true,
								keyboardHost.getKeyboardManager().getAllKeyboard(),
								keyboardHost);
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
			// A non-null result means some keyboard was not updated, so the flag and the stored
			// preference stay unchanged. Exceptions from applyToKeyboards are only printed and
			// leave failed null, so the feature is then still marked enabled.
			if (failed != null) {
				return failed;
			}
			// Redraws the current keyboard and invalidates its layer so the changed layout shows
			// before the state is recorded.
			keyboardHost.getKeyboardManager().redrawCurrent();
			keyboardHost.getKeyboardManager().getViewInterface()
					.invalidateKeyboardLayer();
			enabled = true;
			settingStore.setBoolean(context, settingStore.getQkChangeDelKeyFuncStatus(), true);
		}
		return null;
	}

	@Override
	public FunctionName disable() {
		// 检查功能是否已经关闭
		if (enabled) {
			FunctionName failed = null;
			// 查找所有语言键盘上的键，取消其功能
			try {
				failed = applyToKeyboards(
								false,
								keyboardHost.getKeyboardManager().getAllKeyboard(),
								keyboardHost);
				if (failed != null) {
					return failed;
				}
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
			// Reached only when an exception was caught, since a non-null result from inside the
			// try has already returned.
			if (failed != null) {
				return failed;
			}
			keyboardHost.getKeyboardManager().redrawCurrent();
			// 标记键盘进行了修改操作
			keyboardHost.getKeyboardManager().getViewInterface()
					.invalidateKeyboardLayer();
			// The flag and the preference change together, and only after the keys were updated.
			enabled = false;
			settingStore.setBoolean(context, settingStore.getQkChangeDelKeyFuncStatus(), false);
		}
		return null;
	}

}
