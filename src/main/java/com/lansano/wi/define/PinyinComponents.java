/*
 * Holds two class constants for smart pinyin's slide, one for the action and one for the display,
 * each naming a class rather than an instance.
 */
package com.lansano.wi.define;

import com.lansano.wi.imp.keyimp.slideAction.SmartPinYinSlideAction;
import com.lansano.wi.imp.keyimp.slideDisplay.SmartPinYinSlideDisplay;

/**
 * The up-slide components of smart pinyin.
 */
public final class PinyinComponents {

	public static final Class ACTION = SmartPinYinSlideAction.class;
	public static final Class DISPLAY = SmartPinYinSlideDisplay.class;

	private PinyinComponents() {
	}
}
