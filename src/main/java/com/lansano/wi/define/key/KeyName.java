package com.lansano.wi.define.key;

import com.lansano.wi.draw.sizetag.SizeTag;

/**
 * A key of one keyboard, a constant of its keyboard's enum. getIndex() is the key's row in its
 * keyboard's layout table, the constant's ordinal, and getStringName() is the name stored in
 * preferences and skin files, the constant's name; getSizeTag() gives the sizes it is drawn with.
 */
public interface KeyName {

	default int getIndex() {
		return ((Enum<?>) this).ordinal();
	}

	default String getStringName() {
		return ((Enum<?>) this).name();
	}

	SizeTag getSizeTag();
}
