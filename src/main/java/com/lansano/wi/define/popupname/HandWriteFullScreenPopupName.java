/*
 * Names the single component of the full-screen handwriting popup. COMPONENTS ties it to
 * HandWriteScreenView, and it has the FUNCTION draw type and no size tag.
 */
package com.lansano.wi.define.popupname;

import com.lansano.wi.define.ComponentDrawType;
import com.lansano.wi.define.spec.PopupNameSpec;
import com.lansano.wi.draw.sizetag.SizeTag;
import com.lansano.wi.imp.popup.component.HandWriteScreenView;

public enum HandWriteFullScreenPopupName implements PopupNameSpec {
	HWFULLSCREENVIEW;
	
	/*************************
	 * 以下为该枚举类的辅助域, *
	 *************************/
	private static final HandWriteFullScreenPopupName[] VALUES = HandWriteFullScreenPopupName.values();

	public static final int SIZE = VALUES.length;
	
	public static HandWriteFullScreenPopupName[] getValues() {
		return VALUES;
	}
	
	public static int size() {
		return SIZE;
	}
	
	public static HandWriteFullScreenPopupName valueOf(int ordinal) {
		// Only 0 is valid, and it returns HWFULLSCREENVIEW.
		return VALUES[ordinal];
	}
	
	public final static Class[] COMPONENTS = {
		HandWriteScreenView.class,
	};
	
	private final String sFullName;
	
	private HandWriteFullScreenPopupName() {
		// The only constant gets "HWFULLSCREEN_HWFULLSCREENVIEW".
		sFullName = "HWFULLSCREEN_" + toString();
	}
	
	@Override
	public String getFullName() {
		return sFullName;
	}

	@Override
	public int getIndex() {
		return ordinal();
	}
	
	@Override
	public SizeTag getSizeTag() {
		// This popup has no size tag, so callers of getSizeTag through PopupNameSpec receive null
		// here and must not dereference it.
		return null;
	}
	
	@Override
	public ComponentDrawType getKeyDrawType() {
		return ComponentDrawType.FUNCTION;
	}
	
}
