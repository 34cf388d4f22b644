package com.lansano.wi.draw.sizetag;

/**
 * Sizes a key or popup component is drawn with: the padding between its region and its body, and
 * the size of its label.
 */
public class SizeTag {

	private final int paddingX;
	private final int paddingY;
	private final int textSize;

	public SizeTag(int paddingX, int paddingY, int textSize) {
		this.paddingX = paddingX;
		this.paddingY = paddingY;
		this.textSize = textSize;
	}

	public int getPaddingX() {
		return paddingX;
	}

	public int getPaddingY() {
		return paddingY;
	}

	public int getTextSize() {
		return textSize;
	}
}
