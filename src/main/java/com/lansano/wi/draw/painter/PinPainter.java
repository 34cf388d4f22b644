/*
 * A single shared instance paints every pin. Callers chain setPaddingX and setPaddingY before
 * draw, because the padding stays on the instance between calls.
 */
package com.lansano.wi.draw.painter;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

import com.lansano.wi.draw.style.KeyShape;
import com.lansano.wi.draw.style.PinStyle;

/**
 * Paints the pin shown over a pressed key, in the pin region. An extending pin reaches down over
 * its key unless it follows a slide; a zooming pin is a larger copy of the key.
 */
public class PinPainter {

	private static final PinPainter INSTANCE = new PinPainter();

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF body = new RectF();
	private final Path path = new Path();
	private int paddingX;
	private int paddingY;

	public static PinPainter getInstance() {
		return INSTANCE;
	}

	public PinPainter setPaddingX(int paddingX) {
		this.paddingX = paddingX;
		return this;
	}

	public PinPainter setPaddingY(int paddingY) {
		this.paddingY = paddingY;
		return this;
	}

	public void draw(Canvas canvas, Rect pin, Rect key, PinStyle style, boolean sliding) {
		// Reset drops the previous pin's shadow and flags, since a shadow layer is only added when
		// depth > 0.
		paint.reset();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(style.shapeColor.value);
		if (style.shadow.depth.value > 0) {
			paint.setShadowLayer(style.shadow.depth.value, 0, 0, style.shadow.color.value);
		}
		// body is the pin region shrunk by the padding on each side. For example, a pin 0 to 100
		// wide with paddingX 8 gives 8 to 92.
		body.set(pin.left + paddingX, pin.top + paddingY, pin.right - paddingX, pin.bottom - paddingY);
		switch (style.shape) {
		case EXTEND:
			if (!sliding) {
				path.reset();
				path.addRoundRect(body, style.roundRadius, style.roundRadius, Path.Direction.CW);
				// The tail starts at the body's vertical centre, overlapping its lower half, and
				// runs down to the key's padded bottom, so one path covers pin and key.
				path.addRect(key.left + paddingX, body.centerY(), key.right - paddingX,
						key.bottom - paddingY, Path.Direction.CW);
				canvas.drawPath(path, paint);
				break;
			}
			// While sliding, the pin is drawn without a tail.
			canvas.drawRoundRect(body, style.roundRadius, style.roundRadius, paint);
			break;
		case ZOOM:
			// The negative inset undoes the padding, so a zoom pin fills the whole pin region.
			body.inset(-paddingX, -paddingY);
			canvas.drawRoundRect(body, style.roundRadius, style.roundRadius, paint);
			break;
		case RECT:
			// Rectangle and circle shapes are drawn with a radius of 0.
			ShapePath.draw(canvas, body, KeyShape.RECT, 0, paint);
			break;
		case CIRCLE:
			ShapePath.draw(canvas, body, KeyShape.CIRCLE, 0, paint);
			break;
		default:
			canvas.drawRoundRect(body, style.roundRadius, style.roundRadius, paint);
			break;
		}
	}
}
