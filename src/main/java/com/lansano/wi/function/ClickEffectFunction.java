/*
 * Keeps the keyboard click-effect settings in the shared RippleClickPrefs singleton: the chosen
 * effect type, an on/off flag and a ripple color. selectClickType turns a list index into a type
 * and an on/off state, and writes both through setClickViewType and setEnabled. The type is stored
 * as its ordinal plus one, which is the form initialize parses back. initialize must run before
 * any setter or getter that touches the prefs, because each of them passes the stored context.
 */
package com.lansano.wi.function;

import android.content.Context;

import com.lansano.ime.GlobalContext;
import com.lansano.wi.define.ClickViewType;
import com.lansano.wi.define.FunctionName;
import com.lansano.wi.function.base.BaseSettingFunction;
import com.lansano.wi.settings.RippleClickPrefs;

public class ClickEffectFunction extends BaseSettingFunction {

	private static final ClickEffectFunction INSTANCE = new ClickEffectFunction();
	private Context context = null;
	private ClickViewType clickViewType;
	private int cachedRippleColor;
	private RippleClickPrefs settingStore = RippleClickPrefs.instance;

	public static ClickEffectFunction getInstance() {
		return INSTANCE;
	}

	public ClickViewType getClickViewType() {
		return clickViewType;
	}

	/**
	 * 选择点击特效的类型
	 * 
	 * @param clickIndex 特效序号
	 */
	public void selectClickType(int clickIndex) {
		// Indices 1 to 4 pick an effect and switch the feature on. Index 5, and any other value
		// such as 0 or 9, stores NULL and switches it off.
		switch (clickIndex) {
		case 1:
			setClickViewType(ClickViewType.RIPPLE);
			setEnabled(true);
			break;
		case 2:
			setClickViewType(ClickViewType.STAR);
			setEnabled(true);
			break;
		case 3:
			setClickViewType(ClickViewType.HAMMER);
			setEnabled(true);
			break;
		case 4:
			setClickViewType(ClickViewType.HEART);
			setEnabled(true);
			break;
		case 5:
			setClickViewType(ClickViewType.NULL);
			setEnabled(false);
			break;
		default:
			setClickViewType(ClickViewType.NULL);
			setEnabled(false);
			break;
		}
	}

	@Override
	public void initialize(Context context, GlobalContext keyboardHost) {
		this.context = context;
		// The stored value is the click list's, "1" to "5": the type's ordinal plus one.
		clickViewType = ClickViewType.values()[Integer.parseInt(settingStore
				.getString(this.context, settingStore.getClickViewSelection())) - 1];
	}

	public void setClickViewType(ClickViewType clickViewType) {
		this.clickViewType = clickViewType;
		// Writes the ordinal plus one, so an ordinal of 0 is stored as "1". initialize subtracts
		// one to get the same type back.
		settingStore.setString(
				context, settingStore.getClickViewSelection(), String.valueOf(clickViewType.ordinal() + 1));
	}
	public void setEnabled(boolean enabled) {
		if (enabled) {
			enable();
		} else {
			disable();
		}
	}

	public void saveRippleColor(int rippleColor) {
		settingStore.setInt(
				context, settingStore.getRippleColor(), rippleColor);
	}

	/**
	 * Reads the flag from the prefs on every call, with no field in between, so it reflects enable
	 * and disable at once.
	 */
	@Override
	public boolean isEnabled() {
		return settingStore.getBoolean(
				context, settingStore.getRippleFuncStatus());
	}

	public int loadRippleColor() {
		return settingStore.getInt(
				context, settingStore.getRippleColor());
	}

	/**
	 * 打开键盘点击特效
	 */
	@Override
	public FunctionName enable() {
		// Always returns null. Nothing here can fail, since the method only writes one preference.
		settingStore.setBoolean(
				context, settingStore.getRippleFuncStatus(), true);
		return null;
	}

	/**
	 * Reloads the color from the prefs and keeps a copy in cachedRippleColor before returning it.
	 */
	public int refreshRippleColor() {
		cachedRippleColor = loadRippleColor();
		return cachedRippleColor;
	}

	/**
	 * 关闭键盘点击特效
	 */
	@Override
	public FunctionName disable() {
		settingStore.setBoolean(
				context, settingStore.getRippleFuncStatus(), false);
		return null;
	}
}
