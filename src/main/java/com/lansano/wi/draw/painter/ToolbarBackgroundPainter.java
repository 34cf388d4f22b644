package com.lansano.wi.draw.painter;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.lansano.wi.draw.style.CandidateStyle;

/**
 * Paints the background of the candidate bar and toolbar.
 */
public class ToolbarBackgroundPainter {

	private static final Paint PAINT = new Paint();

	public static void draw(Canvas canvas, Rect bar, CandidateStyle style) {
		PAINT.setColor(style.background.value);
		canvas.drawRect(bar, PAINT);
	}
}
