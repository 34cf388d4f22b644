package com.lansano.wi.draw;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.lansano.wi.draw.style.KeyStyleTouchType;

/**
 * Draws a picture fitted into a cell; a pressed cell is first filled with the pressed key colour.
 */
public final class BitmapDrawer {

	private static final Paint PAINT = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

	private BitmapDrawer() {
	}

	public static void drawNormal(Canvas canvas, Rect cell, Bitmap bitmap) {
		canvas.drawBitmap(bitmap, null, cell, PAINT);
	}

	public static void drawPressed(Canvas canvas, Rect cell, Bitmap bitmap) {
		PAINT.setColor(KeyRenderer.getKeyStyle("", KeyStyleTouchType.PRESSED).shapeColor.value);
		canvas.drawRect(cell, PAINT);
		drawNormal(canvas, cell, bitmap);
	}
}
