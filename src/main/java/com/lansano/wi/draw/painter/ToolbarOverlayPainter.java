package com.lansano.wi.draw.painter;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.lansano.wi.draw.style.CandidateStyle;

/**
 * Paints the lines over the candidate bar and toolbar: one along the top, one along the bottom.
 */
public class ToolbarOverlayPainter {

	private static final ToolbarOverlayPainter INSTANCE = new ToolbarOverlayPainter();

	private final Paint paint = new Paint();

	public static ToolbarOverlayPainter getInstance() {
		return INSTANCE;
	}

	public void draw(Canvas canvas, Rect bar, CandidateStyle style) {
		paint.setColor(style.upLine.value);
		canvas.drawLine(bar.left, bar.top, bar.right, bar.top, paint);
		paint.setColor(style.downLine.value);
		canvas.drawLine(bar.left, bar.bottom - 1, bar.right, bar.bottom - 1, paint);
	}
}
