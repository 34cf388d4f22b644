package com.lansano.wi.define;

import com.lansano.wi.define.key.KeyName;
import com.lansano.wi.define.keyname.NKChineseKeyName;
import com.lansano.wi.define.keyname.NKNumberKeyName;
import com.lansano.wi.define.keyname.QKChineseKeyName;
import com.lansano.wi.define.keyname.QKEnglishKeyName;
import com.lansano.wi.define.keyname.QKNumberKeyName;
import com.lansano.wi.define.keyname.SymbolKeyName;

/**
 * The keyboards: full (QK) and nine-key (NK) layouts. The names are stored in preferences as
 * toString(), so they must not change.
 */
public enum KeyboardName {
	QK_ENGLISH(QKEnglishKeyName.values()),
	QK_CHINESE(QKChineseKeyName.values()),
	QK_NUMBER(QKNumberKeyName.values()),
	NK_CHINESE(NKChineseKeyName.values()),
	NK_NUMBER(NKNumberKeyName.values()),
	SYMBOL(SymbolKeyName.values());

	private final KeyName[] mKeyNames;

	private KeyboardName(KeyName[] keyNames) {
		this.mKeyNames = keyNames;
	}

	/**
	 * The keyboard's keys in index order.
	 */
	public KeyName[] getKeyNames() {
		return mKeyNames;
	}
}
