package com.lansano.wi.define;

/**
 * Names of the key functions that put their own components on keys, in the order in which
 * GlobalContext starts them: on a key, a function's components cover those of the ones before it.
 */
public enum FunctionName {
	DEFAULT_SYMBOL,
	QK_CHANGE_DEL_KEY_SIZE,
	QK_MOVE_CURSOR,
	DOWN_SLIDE_CAPITALS,
	UP_SLIDE_SYMBOL,
	SLIDE_INPUT,
	SMART_PINYIN,
	TRIGGER_FUNCTION
}
