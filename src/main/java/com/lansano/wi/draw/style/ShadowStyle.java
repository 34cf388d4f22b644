/*
 * A shadow's colour paired with its depth, each created fresh per instance.
 */
package com.lansano.wi.draw.style;

public class ShadowStyle {
	public StyleColor color = new StyleColor();
	public ShadowDepth depth = new ShadowDepth();
}
