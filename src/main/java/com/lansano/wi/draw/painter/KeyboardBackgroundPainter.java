package com.lansano.wi.draw.painter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.lansano.wi.define.KeyboardName;
import com.lansano.wi.draw.SampledBitmapCache;
import com.lansano.wi.draw.style.BackgroundStyle;
import com.lansano.wi.draw.style.BackgroundStyleType;

/**
 * Paints the keyboard's background over width by height: the style's picture when it has one that
 * can be read, otherwise the colour of the fallback style.
 */
public class KeyboardBackgroundPainter {

	private static final Paint PAINT = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
	private static final Rect AREA = new Rect();

	public static void draw(Context context, Canvas canvas, int width, int height,
			KeyboardName keyboardName, BackgroundStyle style, BackgroundStyle fallback) {
		AREA.set(0, 0, width, height);
		if (style.type == BackgroundStyleType.PIC && style.picPath != null) {
			Bitmap picture = SampledBitmapCache.loadCachedBitmap(context, style.picPath);
			if (picture != null) {
				canvas.drawBitmap(picture, null, AREA, PAINT);
				return;
			}
		}
		PAINT.setColor(fallback.color.value);
		canvas.drawRect(AREA, PAINT);
	}
}
