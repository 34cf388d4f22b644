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
}
