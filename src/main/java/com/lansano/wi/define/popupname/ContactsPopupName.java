/*
 * Names the two components of the contacts popup, LIST and INDEX, and gives their full names, size
 * tag and LETTER draw type through PopupNameSpec. COMPONENTS holds their classes in the same order
 * as the constants.
 */
package com.lansano.wi.define.popupname;

import com.lansano.wi.define.ComponentDrawType;
import com.lansano.wi.define.spec.PopupNameSpec;
import com.lansano.wi.draw.sizetag.ContactsSizeTagFactory;
import com.lansano.wi.draw.sizetag.SizeTag;
import com.lansano.wi.imp.popup.component.ContactsIndexList;
import com.lansano.wi.imp.popup.component.ContactsList;

public enum ContactsPopupName implements PopupNameSpec {
	LIST,
	INDEX;
	
	/*************************
	 * 以下为该枚举类的辅助域, *
	 *************************/
	private static final ContactsPopupName[] VALUES = values();
	
	public static final int SIZE = VALUES.length;
	
	public static ContactsPopupName[] getValues() {
		return VALUES;
	}
	
	public static int size() {
		return SIZE;
	}
	
	/**
	 * Entry 0 is ContactsList for LIST, and entry 1 is ContactsIndexList for INDEX.
	 */
	public final static Class[] COMPONENTS = {
		ContactsList.class,
		ContactsIndexList.class,
	};
	
	private final String sFullname;
	
	private ContactsPopupName() {
		// INDEX becomes "CONTACTS_POP_INDEX".
		sFullname = "CONTACTS_POP_" + toString();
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
		return ContactsSizeTagFactory.create();
	}

}
