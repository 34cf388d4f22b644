package com.lansano.wi.define;

import com.lansano.wi.imp.keyimp.layout.QKChangeDelKeySizeLayout;

/**
 * The layout that the larger delete key puts on the third row of the full keyboards.
 */
public final class LayoutComponentClasses {

	public static final Class qkLayout = QKChangeDelKeySizeLayout.class;

	private LayoutComponentClasses() {
	}
}
