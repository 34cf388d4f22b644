package com.lansano.wi.draw.sizetag;

import com.lansano.wi.settings.KeyboardPrefs;

/**
 * Sizes of the keys of the nine-key keyboards, as the user set them.
 */
public class NKSizeTagFactory {

	public static SizeTag create() {
		return new SizeTag(KeyboardPrefs.keyPaddingHorizontal, KeyboardPrefs.keyPaddingVertical, KeyboardPrefs.keyTextSize);
	}
}
