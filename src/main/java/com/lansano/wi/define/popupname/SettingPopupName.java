/*
 * Names the single component of the settings popup, backed by SettingList, with the FUNCTION draw
 * type and no size tag.
 */
package com.lansano.wi.define.popupname;

import com.lansano.wi.define.ComponentDrawType;
import com.lansano.wi.define.spec.PopupNameSpec;
import com.lansano.wi.draw.sizetag.SizeTag;
import com.lansano.wi.imp.popup.component.SettingList;

public enum SettingPopupName implements PopupNameSpec {

	LIST;
	
	/*************************
	 * 以下为该枚举类的辅助域, *
	 *************************/
	private static final SettingPopupName[] VALUES = values();
	
	public static final int SIZE = VALUES.length;
	
	public static SettingPopupName[] getValues() {
		return VALUES;
	}
	
	public static int size() {
		return SIZE;
	}
	
	public static SettingPopupName valueOf(int ordinal) {
		// Only 0 is valid, and it returns LIST.
		return VALUES[ordinal];
	}
	
	public final static Class[] COMPONENTS = {
		SettingList.class,
	};
	
	private final String sFullname;
	
	private SettingPopupName() {
		// LIST becomes "SETTING_POP_LIST".
		sFullname = "SETTING_POP_" + toString();
	}
	
	@Override
	public String getFullName() {
		return sFullname;
	}

	@Override
	public int getIndex() {
		return ordinal();
	}
	
	@Override
	public ComponentDrawType getKeyDrawType() {
		return ComponentDrawType.FUNCTION;
	}
	
	@Override
	public SizeTag getSizeTag() {
		// Callers get null instead of a size tag for this popup and must allow for it.
		return null;
	}
	
}
