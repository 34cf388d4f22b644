/*
 * A single shared instance paints every key body. The chained setters and setAlpha leave their
 * values on the instance for later calls. draw first fills the shape, then strokes the inline,
 * then the outline, each colour scaled by alpha.
 */
package com.lansano.wi.draw.painter;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.lansano.wi.draw.style.KeyStyle;

/**
 * Paints a key's body: its shape filled with the style's colour, with the shadow when asked, then
 * the inner line and the outline, at the alpha the skin editor sets. The padding keeps the body off
 * the edges of the key's region.
 */
public class SettingsManager {

	private static final SettingsManager INSTANCE = new SettingsManager();

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF body = new RectF();
	private boolean drawShadow;
	private int paddingX;
	private int paddingY;
	/**
	 * Alpha runs from 0 to 255 and multiplies the alpha of every colour drawn. At 255, colours are
	 * unchanged.
	 */
	private int alpha = 255;

	public static SettingsManager getInstance() {
		return INSTANCE;
	}

	public SettingsManager setDrawShadow(boolean drawShadow) {
		this.drawShadow = drawShadow;
		return this;
	}

	public SettingsManager setPaddingX(int paddingX) {
		this.paddingX = paddingX;
		return this;
	}

	public SettingsManager setPaddingY(int paddingY) {
		this.paddingY = paddingY;
		return this;
	}

	public int getAlpha() {
		return alpha;
	}

	public void setAlpha(int alpha) {
		this.alpha = alpha;
	}

	private void setColor(int color) {
		// Integer scaling: a colour alpha of 200 with alpha 128 gives 200 * 128 / 255 = 100.
		paint.setColor(Color.argb(Color.alpha(color) * alpha / 255, Color.red(color), Color.green(color),
				Color.blue(color)));
	}

	public void draw(Canvas canvas, Rect region, KeyStyle style) {
		body.set(region.left + paddingX, region.top + paddingY, region.right - paddingX,
				region.bottom - paddingY);
		// Reset also clears the constructor's anti-alias flag, so it is set again.
		paint.reset();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);
		setColor(style.shapeColor.value);
		// The shadow is added only when the caller asks for it and the style's depth uses an
		// offset.
		if (drawShadow && style.shadow.depth.useOffset) {
			paint.setShadowLayer(style.shadow.depth.radius, style.shadow.depth.dx,
					style.shadow.depth.dy, style.shadow.color.value);
		}
		ShapePath.draw(canvas, body, style.shape, style.roundRadius, paint);
		// The shadow is cleared so the strokes below do not cast one.
		paint.clearShadowLayer();
		paint.setStyle(Paint.Style.STROKE);
		if (style.inlineWidth > 0) {
			// A stroke is centred on its path, so the inline sits inside the outline. For example,
			// outline 2 and inline 2 give an inset of 3.
			float inset = style.outlineWidth + style.inlineWidth / 2f;
			body.inset(inset, inset);
			paint.setStrokeWidth(style.inlineWidth);
			setColor(style.inlineColor.value);
			ShapePath.draw(canvas, body, style.shape, style.roundRadius, paint);
			// The inset is undone so the outline measures from the original body.
			body.inset(-inset, -inset);
		}
		if (style.outlineWidth > 0) {
			// Insetting by half the stroke width keeps the whole outline inside the body.
			float inset = style.outlineWidth / 2f;
			body.inset(inset, inset);
			paint.setStrokeWidth(style.outlineWidth);
			setColor(style.outlineColor.value);
			ShapePath.draw(canvas, body, style.shape, style.roundRadius, paint);
		}
	}
}
