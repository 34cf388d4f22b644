package com.lansano.wi.define.keyname;

import com.lansano.wi.define.key.KeyName;
import com.lansano.wi.draw.sizetag.QKSizeTagFactory;
import com.lansano.wi.draw.sizetag.SizeTag;

/**
 * Keys of the symbol keyboard: the five keys of the bottom row, then the areas of the top row.
 */
public enum SymbolKeyName implements KeyName {
	RETURN, LOCK, SPACE, BACK, ENTER,
	MAIN_CAT_AREA, WITH_SUB_CAT_LIST, LIST, SUB_CAT;

	@Override
	public SizeTag getSizeTag() {
		return QKSizeTagFactory.create();
	}
}
