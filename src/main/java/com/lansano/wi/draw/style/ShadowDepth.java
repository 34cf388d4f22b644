package com.lansano.wi.draw.style;

/**
 * How far a shadow reaches: a key's shadow is offset by dx, dy and blurred by radius when
 * useOffset is set; a pin's shadow only has a size, value.
 */
public class ShadowDepth {
	public int dx;
	public int dy;
	public int radius;
	public int value;
	public boolean useOffset;
}
