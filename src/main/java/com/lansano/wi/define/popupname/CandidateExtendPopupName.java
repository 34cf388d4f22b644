/*
 * Names the six components of the candidate-extend popup and gives each its full name, size tag
 * and draw type through PopupNameSpec. COMPONENTS lists the component classes in declaration
 * order, so the entry at a constant's getIndex() is that constant's class. Reordering or adding
 * constants means changing COMPONENTS to match.
 */
package com.lansano.wi.define.popupname;

import com.lansano.wi.define.ComponentDrawType;
import com.lansano.wi.define.spec.PopupNameSpec;
import com.lansano.wi.draw.sizetag.CandidateExtendSizeTagFactory;
import com.lansano.wi.draw.sizetag.SizeTag;
import com.lansano.wi.imp.popup.component.CandidateExtendBackButton;
import com.lansano.wi.imp.popup.component.CandidateExtendCloseButton;
import com.lansano.wi.imp.popup.component.CandidateExtendEnterButton;
import com.lansano.wi.imp.popup.component.CandidateExtendList;
import com.lansano.wi.imp.popup.component.CandidateExtendSDSwitchButton;
import com.lansano.wi.imp.popup.component.CandidateExtendSpaceButton;

public enum CandidateExtendPopupName implements PopupNameSpec {

	LIST,
	CLOSE,
	BACK,
	SPACE,
	SDSWITCH,
	ENTER;
	
	/*************************
	 * 以下为该枚举类的辅助域, *
	 *************************/
	private static final CandidateExtendPopupName[] VALUES = values();
	
	/**
	 * Count of constants, 6 here.
	 */
	public static final int SIZE = VALUES.length;
	
	public static CandidateExtendPopupName[] getValues() {
		return VALUES;
	}
	
	public static int size() {
		return SIZE;
	}
	
	/**
	 * Inverse of getIndex(): 0 gives LIST and 5 gives ENTER, and any other number throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static CandidateExtendPopupName valueOf(int ordinal) {
		return VALUES[ordinal];
	}
	
	public final static Class[] COMPONENTS = {
		CandidateExtendList.class,
		CandidateExtendCloseButton.class,
		CandidateExtendBackButton.class,
		CandidateExtendSpaceButton.class,
		CandidateExtendSDSwitchButton.class,
		CandidateExtendEnterButton.class,
	};
	
	private final String sFullname;
	
	private CandidateExtendPopupName() {
		// toString() is the constant name here, so LIST becomes "CAN_EXT_LIST".
		sFullname = "CAN_EXT_" + toString();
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
	public SizeTag getSizeTag() {
		return CandidateExtendSizeTagFactory.create();
	}
	
	@Override
	public ComponentDrawType getKeyDrawType() {
		// Every constant in this popup draws as FUNCTION.
		return ComponentDrawType.FUNCTION;
	}
	
}
