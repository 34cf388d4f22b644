package com.lansano.wi.draw;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * Draws a popup's rounded background in the keyboard's background colour, inset from the window's
 * edges by the shadow around it.
 */
public final class PopupBackgroundDrawer {

	private static final Paint PAINT = new Paint(Paint.ANTI_ALIAS_FLAG);
	private static final RectF AREA = new RectF();
	private static final int SHADOW_COLOR = Color.parseColor("#616161");

	private PopupBackgroundDrawer() {
	}

	public static void draw(Canvas canvas, float radius, int width, int height, int inset) {
		AREA.set(inset, inset, width - inset, height - inset);
		PAINT.setColor(KeyRenderer.getBackgroundStyle().color.value);
		PAINT.setShadowLayer(inset, 0, 0, SHADOW_COLOR);
		canvas.drawRoundRect(AREA, radius, radius, PAINT);
		PAINT.clearShadowLayer();
	}
}
