package com.lansano.wi.define.keyname;

import com.lansano.wi.define.key.KeyName;
import com.lansano.wi.draw.sizetag.QKSizeTagFactory;
import com.lansano.wi.draw.sizetag.SizeTag;

/**
 * Keys of the full English keyboard, row by row: the three letter rows (the third with SHIFT and
 * BACK after its letters), then the bottom row. The letters' ordinals index the keyboard's letter
 * table.
 */
public enum QKEnglishKeyName implements KeyName {
	Q, W, E, R, T, Y, U, I, O, P,
	A, S, D, F, G, H, J, K, L,
	Z, X, C, V, B, N, M, SHIFT, BACK,
	SWITCH_NUMBER, SWITCH_LANGUAGE, SMILE, SPACE, ENTER;

	private static final QKEnglishKeyName[] VALUES = values();

	public static QKEnglishKeyName valueOf(int ordinal) {
		return VALUES[ordinal];
	}

	/**
	 * The index of the last key of a letter row: 0 is the top row. The third row ends with SHIFT
	 * and BACK.
	 */
	public static int getLastKeyIndexInLine(int line) {
		return LAST_KEYS[line].getIndex();
	}

	private static final QKEnglishKeyName[] LAST_KEYS = { P, L, BACK };

	@Override
	public SizeTag getSizeTag() {
		return QKSizeTagFactory.create();
	}
}
