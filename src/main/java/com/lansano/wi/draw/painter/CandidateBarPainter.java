package com.lansano.wi.draw.painter;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.lansano.wi.draw.style.CandidateStyle;

/**
 * Paints one cell of the candidate bar: its fill and its grid line on the right.
 */
public class CandidateBarPainter {

	private static final CandidateBarPainter INSTANCE = new CandidateBarPainter();

	private final Paint paint = new Paint();

	public static CandidateBarPainter getInstance() {
		return INSTANCE;
	}

	public void draw(Canvas canvas, Rect cell, CandidateStyle style) {
		paint.setColor(style.gridInNormal.value);
		canvas.drawRect(cell, paint);
		paint.setColor(style.gridLine.value);
		canvas.drawLine(cell.right - 1, cell.top + cell.height() / 5, cell.right - 1,
				cell.bottom - cell.height() / 5, paint);
	}
}
