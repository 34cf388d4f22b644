package com.lansano.wi.define.keyname;

import com.lansano.wi.define.key.KeyName;
import com.lansano.wi.draw.sizetag.NKSizeTagFactory;
import com.lansano.wi.draw.sizetag.SizeTag;

/**
 * Keys of the nine-key Chinese keyboard: the separator and the eight letter keys, the cells of the
 * left list with the zero key among them, then the function keys.
 */
public enum NKChineseKeyName implements KeyName {
	SEPARATOR, ABC, DEF, GHI, JKL, MNO, PQRS, TUV, WXYZ,
	LIST1, LIST2, LIST3, LIST4, ZERO, LIST5, LIST6, LIST7, LIST8,
	SYMBOL, SWITCH_NUMBER, CLEAR, SPACE, BACK, SMILE, SWITCH_LANGUAGE, COMMA, ENTER, PERIOD;

	@Override
	public SizeTag getSizeTag() {
		return NKSizeTagFactory.create();
	}
}
