/*
 * Names the twelve keys of the number popup. ONE to NINE, PERIOD and ZERO are all backed by
 * NumberPopupInputButton, and DELETE is backed by NumberPopupBackButton. COMPONENTS and the
 * constants line up by position, and DELETE is the only key drawn as FUNCTION.
 */
package com.lansano.wi.define.popupname;

import com.lansano.wi.define.ComponentDrawType;
import com.lansano.wi.define.spec.PopupNameSpec;
import com.lansano.wi.draw.sizetag.NumberSizeTagFactory;
import com.lansano.wi.draw.sizetag.SizeTag;
import com.lansano.wi.imp.popup.component.NumberPopupBackButton;
import com.lansano.wi.imp.popup.component.NumberPopupInputButton;

public enum NumberPopupName implements PopupNameSpec {
	/**
	 * Ordinals follow declaration order, not digit value: ONE is 0, PERIOD is 9 and ZERO is 10.
	 */
	ONE,
	TWO,
	THREE,
	FOUR,
	FIVE,
	SIX,
	SEVEN,
	EIGHT,
	NINE,
	PERIOD,
	ZERO,
	/**
	 * Overrides the LETTER draw type for this one key.
	 */
	DELETE{
		@Override
		public ComponentDrawType getKeyDrawType() {
			return ComponentDrawType.FUNCTION;
		}
	};
	
	/*************************
	 * 以下为该枚举类的辅助域, *
	 *************************/
	private static final NumberPopupName[] VALUES = values();
	
	public static final int SIZE = VALUES.length;
	
	public static NumberPopupName[] getValues() {
		return VALUES;
	}
	
	public static int size() {
		return SIZE;
	}
	
	public static NumberPopupName valueOf(int ordinal) {
		return VALUES[ordinal];
	}
	
	/**
	 * Twelve entries, one per constant; the last one, at index 11, is DELETE's class.
	 */
	public final static Class[] COMPONENTS = { 
		NumberPopupInputButton.class, 
		NumberPopupInputButton.class,
		NumberPopupInputButton.class,
		NumberPopupInputButton.class, 
		NumberPopupInputButton.class,
		NumberPopupInputButton.class,
		NumberPopupInputButton.class, 
		NumberPopupInputButton.class,
		NumberPopupInputButton.class,
		NumberPopupInputButton.class, 
		NumberPopupInputButton.class,
		NumberPopupBackButton.class,
	};
	
	private final String sFullname;
	
	private NumberPopupName() {
		sFullname = "NUM_POP_" + toString();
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
		return NumberSizeTagFactory.create();
	}
	
}
