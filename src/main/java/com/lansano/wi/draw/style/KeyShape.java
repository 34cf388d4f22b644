package com.lansano.wi.draw.style;

/**
 * Shape of a key; the names are stored in skin files and the order is that of the skin editor's
 * names (矩形, 圆矩形, 六边形, 八边形, 圆形).
 */
public enum KeyShape {
	RECT,
	ROUND_RECT,
	HEXAGON,
	OCTAGON,
	CIRCLE
}
