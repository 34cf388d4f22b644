package com.lansano.wi.draw.sizetag;

import com.lansano.wi.settings.KeyLayoutMetrics;

/**
 * Sizes of the keys of the number popup.
 */
public class NumberSizeTagFactory {

	public static SizeTag create() {
		return new SizeTag(KeyLayoutMetrics.padding / 2, KeyLayoutMetrics.padding / 2, KeyLayoutMetrics.keyHeight / 2);
	}
}
