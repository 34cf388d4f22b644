package com.lansano.wi.draw.sizetag;

import com.lansano.wi.settings.KeyboardSizes;
import com.lansano.wi.settings.PaddingPrefs;

/**
 * Sizes of the parts of the expanded candidate panel.
 */
public class CandidateExtendSizeTagFactory {

	public static SizeTag create() {
		return new SizeTag(PaddingPrefs.keyPaddingHorizontal, PaddingPrefs.keyPaddingVertical, KeyboardSizes.candidateTextSize);
	}
}
