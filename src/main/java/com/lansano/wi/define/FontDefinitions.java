package com.lansano.wi.define;

/**
 * The key fonts: display names, files under assets/fonts and the values stored for them, in one
 * order.
 */
public final class FontDefinitions {

	public static final String[] fontNames = { "Calibri", "Consolas", "Arial", "Futura", "Optima",
			"Verdana", "Garamond" };

	public static final String[] fontFileNames = { "calibri.ttf", "consolas.ttf", "arial.ttf",
			"futura.ttf", "optima.ttf", "verdana.ttf", "igaramond.ttf" };

	public static final String[] fontKeys = fontFileNames;

	private FontDefinitions() {
	}
}
