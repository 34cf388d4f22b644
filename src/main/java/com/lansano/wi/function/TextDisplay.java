/*
 * Shared instance that passes each text straight to TextRenderer.render and holds no state of its
 * own.
 */
package com.lansano.wi.function;

import com.lansano.wi.draw.TextRenderer;

public class TextDisplay {

	public static TextDisplay getInstance() {
		return instance;
	}

	private static TextDisplay instance = new TextDisplay();

	public void showText(String text) {
		TextRenderer.render(text);
	}
}
