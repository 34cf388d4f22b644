package com.lansano.wi.define.keyname;

import com.lansano.wi.define.key.KeyName;

/**
 * Keys of the symbol keyboard: the five keys of the bottom row, then the areas of the top row.
 */
public enum SymbolKeyName implements KeyName {
	RETURN, LOCK, SPACE, BACK, ENTER,
	MAIN_CAT_AREA, WITH_SUB_CAT_LIST, LIST, SUB_CAT;

	private static final SymbolKeyName[] VALUES = values();

	public static SymbolKeyName valueOf(int ordinal) {
		return VALUES[ordinal];
	}

	@Override
	public int getIndex() {
		return ordinal();
	}

	@Override
	public String getStringName() {
		return name();
	}
}
