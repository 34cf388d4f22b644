package com.lansano.wi.draw.style;

/**
 * The keyboard background: a colour, or a picture file.
 */
public class BackgroundStyle {
	public BackgroundStyleType type = BackgroundStyleType.COLOR;
	public StyleColor color = new StyleColor();
	public String picPath;
}
