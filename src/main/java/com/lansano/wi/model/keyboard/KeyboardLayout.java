package com.lansano.wi.model.keyboard;

import com.lansano.wi.define.KeyComponentName;

/**
 * The component classes of a keyboard: one row per key, in key index order, one slot per
 * KeyComponentName; an empty slot is null.
 */
public class KeyboardLayout {

	private final Class[][] table;

	public KeyboardLayout(Class[][] table) {
		this.table = table;
	}

	public Class getComponentClass(int keyIndex, KeyComponentName name) {
		return table[keyIndex][name.ordinal()];
	}
}
