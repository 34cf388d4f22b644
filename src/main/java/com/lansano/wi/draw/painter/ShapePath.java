package com.lansano.wi.draw.painter;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.lansano.wi.draw.style.KeyShape;

/**
 * Draws a key shape filling a rectangle, with the paint's style and colour.
 */
final class ShapePath {

	private static final Path PATH = new Path();

	private ShapePath() {
	}

	static void draw(Canvas canvas, RectF r, KeyShape shape, float radius, Paint paint) {
		switch (shape) {
		case RECT:
			canvas.drawRect(r, paint);
			break;
		case ROUND_RECT:
			canvas.drawRoundRect(r, radius, radius, paint);
			break;
		case CIRCLE:
			canvas.drawCircle(r.centerX(), r.centerY(), Math.min(r.width(), r.height()) / 2, paint);
			break;
		default:
			// corners cut by a quarter of the shorter side (octagon) or half of it on the sides
			// (hexagon)
			float cut = Math.min(r.width(), r.height()) / 4;
			PATH.reset();
			if (shape == KeyShape.HEXAGON) {
				PATH.moveTo(r.left, r.centerY());
				PATH.lineTo(r.left + cut, r.top);
				PATH.lineTo(r.right - cut, r.top);
				PATH.lineTo(r.right, r.centerY());
				PATH.lineTo(r.right - cut, r.bottom);
				PATH.lineTo(r.left + cut, r.bottom);
			} else {
				PATH.moveTo(r.left + cut, r.top);
				PATH.lineTo(r.right - cut, r.top);
				PATH.lineTo(r.right, r.top + cut);
				PATH.lineTo(r.right, r.bottom - cut);
				PATH.lineTo(r.right - cut, r.bottom);
				PATH.lineTo(r.left + cut, r.bottom);
				PATH.lineTo(r.left, r.bottom - cut);
				PATH.lineTo(r.left, r.top + cut);
			}
			PATH.close();
			canvas.drawPath(PATH, paint);
			break;
		}
	}
}
