package com.lansano.wi.draw.sizetag;

import com.lansano.wi.settings.VibrateManager;

/**
 * Sizes of the parts of the custom (常用) popup.
 */
public class DIYSizeTagFactory {

	public static SizeTag create() {
		return new SizeTag(VibrateManager.inset, VibrateManager.inset, VibrateManager.height / 10);
	}
}
