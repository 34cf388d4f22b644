package com.lansano.wi.draw.sizetag;

import com.lansano.wi.settings.PaddingPrefs;

/**
 * Sizes of the keys of the full keyboards and the symbol keyboard, as the user set them.
 */
public class QKSizeTagFactory {

	public static SizeTag create() {
		return new SizeTag(PaddingPrefs.keyPaddingHorizontal, PaddingPrefs.keyPaddingVertical, PaddingPrefs.keyTextSize);
	}
}
