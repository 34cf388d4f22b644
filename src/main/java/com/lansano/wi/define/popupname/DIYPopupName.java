/*
 * Names the four components of the DIY popup and gives their full names, shared size tag and draw
 * types through PopupNameSpec. COMPONENTS pairs with the constants by position, so LOCK at index 1
 * maps to DIYPopupManagerButton and DELETE at index 3 maps to DIYPopupBackButton.
 */
package com.lansano.wi.define.popupname;

import com.lansano.wi.define.ComponentDrawType;
import com.lansano.wi.define.spec.PopupNameSpec;
import com.lansano.wi.draw.sizetag.DIYSizeTagFactory;
import com.lansano.wi.draw.sizetag.SizeTag;
import com.lansano.wi.imp.popup.component.DIYList;
import com.lansano.wi.imp.popup.component.DIYPopupBackButton;
import com.lansano.wi.imp.popup.component.DIYPopupEnterButton;
import com.lansano.wi.imp.popup.component.DIYPopupManagerButton;

public enum DIYPopupName implements PopupNameSpec {

	LIST,
	LOCK,
	ENTER,
	/**
	 * This constant body overrides the enum-wide draw type, so DELETE alone reports FUNCTION while
	 * LIST, LOCK and ENTER report LETTER.
	 */
	DELETE {
		@Override
		public ComponentDrawType getKeyDrawType() {
			return ComponentDrawType.FUNCTION;
		}
	};
	
	/*************************
	 * 以下为该枚举类的辅助域, *
	 *************************/
	private static final DIYPopupName[] VALUES = values();
	
	public static final int SIZE = VALUES.length;
	
	public static DIYPopupName[] getValues() {
		return VALUES;
	}
	
	public static int size() {
		return SIZE;
	}
	
	public static DIYPopupName valueOf(int ordinal) {
		// Maps 0 to 3 back to a constant, and other numbers throw ArrayIndexOutOfBoundsException.
		return VALUES[ordinal];
	}
	
	public static final Class[] COMPONENTS = {
		DIYList.class,
		DIYPopupManagerButton.class,
		DIYPopupEnterButton.class,
		DIYPopupBackButton.class
	};
	
	private final String sFullname;
	
	private DIYPopupName() {
		// LOCK becomes "DIY_POP_LOCK".
		sFullname = "DIY_POP_" + toString();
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
		return ComponentDrawType.LETTER;
	}
	
	@Override
	public SizeTag getSizeTag() {
		return DIYSizeTagFactory.create();
	}
	
	
	
}
