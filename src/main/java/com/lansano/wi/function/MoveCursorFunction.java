/*
 * Switches the slide-to-move-cursor feature on the QK English, Chinese and number keyboards. For
 * each key from ordinal 0 through P, configureKeys puts, and removeKeys removes, six components
 * tagged QK_MOVE_CURSOR. These are the keyboard's own ACTION and DISPLAY components plus the left
 * and right slide action and display components from SlideComponentClasses. enable and disable run
 * the inherited applyToKeyboards over every keyboard. Only on a null result do they redraw the
 * current keyboard and store the flag in QkMoveCursorPrefs. initialize must run before enable or
 * disable, because both use the stored host and context.
 */
package com.lansano.wi.function;

import static com.lansano.wi.define.FunctionName.QK_MOVE_CURSOR;
import static com.lansano.wi.define.KeyComponentName.ACTION;
import static com.lansano.wi.define.KeyComponentName.DISPLAY;
import static com.lansano.wi.define.KeyComponentName.SLIDE_ACTION_LEFT;
import static com.lansano.wi.define.KeyComponentName.SLIDE_ACTION_RIGHT;
import static com.lansano.wi.define.KeyComponentName.SLIDE_DISPLAY_LEFT;
import static com.lansano.wi.define.KeyComponentName.SLIDE_DISPLAY_RIGHT;
import static com.lansano.wi.define.KeyboardName.QK_CHINESE;
import static com.lansano.wi.define.KeyboardName.QK_ENGLISH;
import static com.lansano.wi.define.KeyboardName.QK_NUMBER;
import static com.lansano.wi.define.keyname.QKEnglishKeyName.P;

import android.content.Context;
import android.content.SharedPreferences;

import com.lansano.ime.GlobalContext;
import com.lansano.wi.define.FunctionName;
import com.lansano.wi.define.KeyboardName;
import com.lansano.wi.define.QKComponentClasses;
import com.lansano.wi.define.SlideComponentClasses;
import com.lansano.wi.define.key.KeyName;
import com.lansano.wi.define.keyname.QKChineseKeyName;
import com.lansano.wi.define.keyname.QKEnglishKeyName;
import com.lansano.wi.define.keyname.QKNumberKeyName;
import com.lansano.wi.function.base.AbstractKeyFunction;
import com.lansano.wi.core.feature.Feature;
import com.lansano.wi.core.layout.KeyFinder;
import com.lansano.wi.settings.QkMoveCursorPrefs;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 滑动移动光标的功能
 */
public final class MoveCursorFunction extends AbstractKeyFunction implements 
		Feature {
	/**
	 * Preference singleton that holds the persisted on/off state read by initialize.
	 */
	private QkMoveCursorPrefs settingStore = QkMoveCursorPrefs.instance;
	// 光标移动功能适用的键盘名
	private final static KeyboardName[] keyboards = new KeyboardName[] {QK_ENGLISH, QK_CHINESE, QK_NUMBER};
	// 单例
	private static final MoveCursorFunction INSTANCE= new MoveCursorFunction();
	// 实现开关逻辑的键盘承载者
	private GlobalContext keyboardHost;
	// 标记当前开关是否已处于打开状态
	private boolean enabled;
	private Context context;
	
	/**
	 * The constructor is private, so INSTANCE is the only object of this class.
	 */
	private MoveCursorFunction() {}
	
	public static MoveCursorFunction getInstance() {
		return INSTANCE;
	}
	
	@Override
	public void initialize(Context context, GlobalContext host) {
		this.context = context;
		this.keyboardHost = host;
		// 初始化开关状态
		enabled = settingStore.getBoolean(context, settingStore.getQkMoveCursorFuncStatus());
	}

	@Override
	public void saveState(SharedPreferences.Editor editor) {
		// Writes the in-memory flag into the caller's editor without reading the prefs again.
		settingStore.getQkMoveCursorFuncStatus().put(editor, enabled);
	}

	@Override
	public void loadFromJson(JSONObject json) {
		if (json != null) {
		// An absent "is_on" leaves the state unchanged, and a value that is not a Boolean throws
		// ClassCastException. True and false go through enable and disable, so the keys change as
		// well as the flag.
		Object on = json.opt("is_on");
		if (on != null) {
			if ((Boolean) on) {
				enable();
			} else {
				disable();
			}
		}
		}
	}

	@Override
	public boolean supports(KeyboardName keyboardName) {
		// Unlike the delete-key feature, QK_NUMBER is included here.
		for (KeyboardName name : keyboards) {
			if (name == keyboardName) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Despite its name, this method removes components. For each key it makes six removeComponent
	 * calls in a fixed order, and the first non-null result aborts the walk. Keys already handled
	 * keep their removals.
	 */
	private FunctionName findCursorKeyInLayout(
			KeyFinder finder,
			Class<?> displayCls,
			Class<?> actionCls,
			KeyboardName keyboardName) {
		// QKEnglishKeyName ordinals 0 through P are used as indices into all three key enums. Any
		// keyboard other than Chinese or English gets the number key names.
		for(int i=0; i<=P.ordinal(); ++i) {
			KeyName key = keyboardName == QK_CHINESE 
					? QKChineseKeyName.valueOf(i)
					: keyboardName == QK_ENGLISH ? 
							QKEnglishKeyName.valueOf(i) 
							: QKNumberKeyName.valueOf(i);
			FunctionName func = finder.removeComponent(
					actionCls, key, ACTION, false, QK_MOVE_CURSOR);
			if (func != null) {
				return func;
			}
			func = finder.removeComponent(
					displayCls, key, DISPLAY, false, QK_MOVE_CURSOR);
			if (func != null) {
				return func;
			}
			func = finder.removeComponent(
					SlideComponentClasses.action, key, SLIDE_ACTION_LEFT, false, QK_MOVE_CURSOR);
			if (func != null) {
				return func;
			}
			func = finder.removeComponent(
					SlideComponentClasses.action, key, SLIDE_ACTION_RIGHT, false, QK_MOVE_CURSOR);
			if (func != null) {
				return func;
			}
			func = finder.removeComponent(
					SlideComponentClasses.display, key, SLIDE_DISPLAY_LEFT, false, QK_MOVE_CURSOR);
			if (func != null) {
				return func;
			}
			func = finder.removeComponent(
					SlideComponentClasses.display, key, SLIDE_DISPLAY_RIGHT, false, QK_MOVE_CURSOR);
			if (func != null) {
				return func;
			}
		}
		return null;
	}
	@Override
	protected FunctionName removeKeys(KeyFinder finder, KeyboardName keyboardName) {
		// Any keyboard other than English or Chinese falls through to the number keyboard classes.
		Class<?> displayCls = null;
		Class<?> actionCls = null;
		if (keyboardName == QK_ENGLISH) {
			displayCls = QKComponentClasses.englishDisplay;
			actionCls = QKComponentClasses.englishAction;
		} else if (keyboardName == QK_CHINESE) {
			displayCls = QKComponentClasses.chineseDisplay;
			actionCls = QKComponentClasses.chineseAction;
		} else {
			displayCls = QKComponentClasses.numberDisplay;
			actionCls = QKComponentClasses.numberAction;
		}
		// Note the parameter order (display, action), which is the reverse of searchCursorKey's
		// (action, display).
		FunctionName func = findCursorKeyInLayout(
				finder, displayCls, actionCls, keyboardName);
		if (func != null) {
			return func;
		}
		return null;
	}

	@Override
	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {
			// Produces {"is_on": true} or {"is_on": false}, the shape that loadFromJson reads
			// back.
			json.put("is_on", isEnabled());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	@Override
	public FunctionName configureKeys(KeyFinder finder, KeyboardName keyboardName) {
		Class<?> actionCls = null;
		Class<?> displayCls = null;
		// The branch order differs from removeKeys, but each keyboard maps to the same
		// classes.
		if (keyboardName == QK_CHINESE) {
			actionCls = QKComponentClasses.chineseAction;
			displayCls = QKComponentClasses.chineseDisplay;
		} else if (keyboardName == QK_ENGLISH) {
			actionCls = QKComponentClasses.englishAction;
			displayCls = QKComponentClasses.englishDisplay;
		} else {
			actionCls = QKComponentClasses.numberAction;
			displayCls = QKComponentClasses.numberDisplay;
		}
		FunctionName search = searchCursorKey(finder,
				actionCls, displayCls, keyboardName);
		if (search != null) {
			return search;
		}
		return null;
	}

	/**
	 * Mirrors findCursorKeyInLayout with putComponent in place of removeComponent, and returns the
	 * first non-null result.
	 */
	protected FunctionName searchCursorKey(KeyFinder finder, 
			Class<?> actionCls, Class<?> displayCls, KeyboardName keyboardName) {
		for(int i=0; i<=P.ordinal(); ++i) {
			KeyName key = keyboardName == QK_CHINESE 
					? QKChineseKeyName.valueOf(i)
					: keyboardName == QK_ENGLISH ? 
							QKEnglishKeyName.valueOf(i) 
							: QKNumberKeyName.valueOf(i);
			// For each key the action lookup runs before the display lookup, then the slides.
			FunctionName func = finder.putComponent(
					actionCls, key, ACTION, false, QK_MOVE_CURSOR);
			if (func != null) {
				return func;
			}
			func = finder.putComponent(
					displayCls, key, DISPLAY, false, QK_MOVE_CURSOR);
			if (func != null) {
				return func;
			}
			func = finder.putComponent(
					SlideComponentClasses.action, key, 
					SLIDE_ACTION_LEFT, false, QK_MOVE_CURSOR);
			if (func != null) {
				return func;
			}
			func = finder.putComponent(
					SlideComponentClasses.action, key, 
					SLIDE_ACTION_RIGHT, false, QK_MOVE_CURSOR);
			if (func != null) {
				return func;
			}
			func = finder.putComponent(
					SlideComponentClasses.display, key, 
					SLIDE_DISPLAY_LEFT, false, QK_MOVE_CURSOR);
			if (func != null) {
				return func;
			}
			func = finder.putComponent(
					SlideComponentClasses.display, key, 
					SLIDE_DISPLAY_RIGHT, false, QK_MOVE_CURSOR);
			if (func != null) {
				return func;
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
			// Exceptions from applyToKeyboards are only printed and leave failed null, so the
			// feature is then still marked enabled.
			if (failed != null) {
				return failed;
			}
			// Only redrawCurrent is called here; unlike the delete-key feature, the keyboard layer
			// is not invalidated.
			keyboardHost.getKeyboardManager().redrawCurrent();
			// The flag and the preference are set only after every keyboard was updated without a
			// failure result.
			enabled = true;
			settingStore.setBoolean(context, settingStore.getQkMoveCursorFuncStatus(), true);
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
			if (failed != null) {
				return failed;
			}
			// Runs only when no failure result came back; the flag and preference are then cleared
			// together.
			keyboardHost.getKeyboardManager().redrawCurrent();
			enabled = false;
			settingStore.setBoolean(context, settingStore.getQkMoveCursorFuncStatus(), false);
		}
		return null;
	}
}
