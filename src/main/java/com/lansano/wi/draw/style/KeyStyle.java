package com.lansano.wi.draw.style;

/**
 * How a key is drawn: its shape and fill, its outline and inner line, its shadow, its label colour
 * and the colour of the text on its up-slide side; in the skin editor also the fill it shows when
 * pressed, and whether an edit applies to this key only.
 */
public class KeyStyle {
	public KeyShape shape = KeyShape.ROUND_RECT;
	public StyleColor shapeColor = new StyleColor();
	public StyleColor textColor = new StyleColor();
	public StyleColor outlineColor = new StyleColor();
	public StyleColor inlineColor = new StyleColor();
	public StyleColor upSideTextColor = new StyleColor();
	public StyleColor pressedColor = new StyleColor();
	public ShadowStyle shadow = new ShadowStyle();
	public int outlineWidth;
	public int inlineWidth;
	public int roundRadius;
	public boolean perKey;

	public KeyStyle copy() {
		KeyStyle style = new KeyStyle();
		style.shape = shape;
		style.shapeColor.value = shapeColor.value;
		style.textColor.value = textColor.value;
		style.outlineColor.value = outlineColor.value;
		style.inlineColor.value = inlineColor.value;
		style.upSideTextColor.value = upSideTextColor.value;
		style.pressedColor.value = pressedColor.value;
		style.shadow.color.value = shadow.color.value;
		style.shadow.depth.dx = shadow.depth.dx;
		style.shadow.depth.dy = shadow.depth.dy;
		style.shadow.depth.radius = shadow.depth.radius;
		style.shadow.depth.useOffset = shadow.depth.useOffset;
		style.outlineWidth = outlineWidth;
		style.inlineWidth = inlineWidth;
		style.roundRadius = roundRadius;
		style.perKey = perKey;
		return style;
	}
}
