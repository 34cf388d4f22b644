package com.lansano.wi.define.keyname;

import com.lansano.wi.define.key.KeyName;
import com.lansano.wi.draw.sizetag.NKSizeTagFactory;
import com.lansano.wi.draw.sizetag.SizeTag;

/**
 * Keys of the nine-key number keyboard: the digits, the cells of the left symbol list, then the
 * function keys.
 */
public enum NKNumberKeyName implements KeyName {
	ONE, TWO, THREE, FOUR, FIVE, SIX, SEVEN, EIGHT, NINE, ZERO,
	LIST1, LIST2, LIST3, LIST4, LIST5, LIST6, LIST7, LIST8, LIST9, LIST10,
	RETURN, SYMBOL, PLUS, BACK, MINUS, PERIOD, SPACE, AT, ENTER;

	@Override
	public SizeTag getSizeTag() {
		return NKSizeTagFactory.create();
	}
}
