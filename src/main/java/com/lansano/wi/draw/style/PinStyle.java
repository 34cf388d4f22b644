/*
 * Pin drawing settings. copy builds a duplicate that shares no colour or shadow object with the
 * original.
 */
package com.lansano.wi.draw.style;

/**
 * How the pin over a pressed key is drawn.
 */
public class PinStyle {
	public PinShape shape = PinShape.ROUND_RECT;
	public StyleColor shapeColor = new StyleColor();
	public StyleColor textColor = new StyleColor();
	public ShadowStyle shadow = new ShadowStyle();
	public int roundRadius;

	/**
	 * Values are copied into the new object's own StyleColor and ShadowDepth instances, so edits
	 * to the copy leave this style unchanged. Of the depth, only value is carried over.
	 */
	public PinStyle copy() {
		PinStyle style = new PinStyle();
		style.shape = shape;
		style.shapeColor.value = shapeColor.value;
		style.textColor.value = textColor.value;
		style.shadow.color.value = shadow.color.value;
		style.shadow.depth.value = shadow.depth.value;
		style.roundRadius = roundRadius;
		return style;
	}
}
