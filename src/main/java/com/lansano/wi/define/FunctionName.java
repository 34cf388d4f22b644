package com.lansano.wi.define;

/**
 * Names of the key functions that put their own components on keys.
 */
public enum FunctionName {
	DEFAULT_SYMBOL,
	UP_SLIDE_SYMBOL,
	DOWN_SLIDE_CAPITALS,
	QK_CHANGE_DEL_KEY_SIZE,
	QK_MOVE_CURSOR,
	SLIDE_INPUT,
	SMART_PINYIN,
	TRIGGER_FUNCTION
}
