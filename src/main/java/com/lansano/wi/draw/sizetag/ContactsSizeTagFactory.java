package com.lansano.wi.draw.sizetag;

import com.lansano.wi.settings.ModeManager;

/**
 * Sizes of the parts of the contacts popup.
 */
public class ContactsSizeTagFactory {

	public static SizeTag create() {
		return new SizeTag(ModeManager.inset, ModeManager.inset, ModeManager.innerHeight / 10);
	}
}
