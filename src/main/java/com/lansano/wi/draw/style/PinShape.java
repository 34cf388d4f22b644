package com.lansano.wi.draw.style;

/**
 * Shape of the pin shown over a pressed key; the names are stored in skin files and the order is
 * that of the skin editor's names (延伸, 放大, 矩形, 圆矩形, 洋葱头状).
 */
public enum PinShape {
	EXTEND,
	ZOOM,
	RECT,
	ROUND_RECT,
	CIRCLE
}
