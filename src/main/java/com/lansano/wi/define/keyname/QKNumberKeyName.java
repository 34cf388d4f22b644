package com.lansano.wi.define.keyname;

import com.lansano.wi.define.key.KeyName;
import com.lansano.wi.draw.sizetag.QKSizeTagFactory;
import com.lansano.wi.draw.sizetag.SizeTag;

/**
 * Keys of the full number keyboard: the digit row, two rows of symbols (the second ending with
 * RETURN and BACK), then the bottom row.
 */
public enum QKNumberKeyName implements KeyName {
	ONE, TWO, THREE, FOUR, FIVE, SIX, SEVEN, EIGHT, NINE, ZERO,
	MINUS, SLASH, COLON, SEMICOLON, LPAREN, RPAREN, YUAN, AT, QUOTE, AMPERSAND,
	PERIOD, COMMA, QUESTION, EXCLAIM, APOSTROPHE, PERCENT, PLUS, EQUALS, ASTERISK,
	RETURN, BACK,
	SYMBOL, SMILE, SPACE, ENTER;

	private static final QKNumberKeyName[] VALUES = values();

	public static QKNumberKeyName valueOf(int ordinal) {
		return VALUES[ordinal];
	}

	@Override
	public SizeTag getSizeTag() {
		return QKSizeTagFactory.create();
	}
}
