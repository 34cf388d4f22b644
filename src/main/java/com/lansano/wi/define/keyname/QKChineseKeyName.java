package com.lansano.wi.define.keyname;

import com.lansano.wi.define.key.KeyName;
import com.lansano.wi.draw.sizetag.QKSizeTagFactory;
import com.lansano.wi.draw.sizetag.SizeTag;

/**
 * Keys of the full Chinese (pinyin) keyboard; they keep the ordinals of QKEnglishKeyName, so a key
 * of one keyboard is found on the other by index.
 */
public enum QKChineseKeyName implements KeyName {
	Q, W, E, R, T, Y, U, I, O, P,
	A, S, D, F, G, H, J, K, L,
	Z, X, C, V, B, N, M, SHIFT, BACK,
	SWITCH_NUMBER, SWITCH_LANGUAGE, SMILE, SPACE, ENTER;

	private static final QKChineseKeyName[] VALUES = values();

	public static QKChineseKeyName valueOf(int ordinal) {
		return VALUES[ordinal];
	}

	@Override
	public SizeTag getSizeTag() {
		return QKSizeTagFactory.create();
	}
}
