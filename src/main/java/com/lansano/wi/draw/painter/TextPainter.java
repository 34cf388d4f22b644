package com.lansano.wi.draw.painter;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.lansano.wi.define.Icon;
import com.lansano.wi.draw.TextAlign;
import com.lansano.wi.draw.style.ShadowStyle;
import com.lansano.wi.util.ThemeConfig;

/**
 * Paints a label or an icon glyph centred in a region. The text shrinks to fit the maximum width
 * when one is set; a hint is drawn thin, a label bold, in the key font chosen (ThemeConfig). The
 * width, alignment and hint settings last for one draw.
 */
public class TextPainter {

	private static final TextPainter INSTANCE = new TextPainter();

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int textSize;
	private int maxWidth;
	private boolean hint;
	private TextAlign align = TextAlign.CENTER;

	public static TextPainter getInstance() {
		return INSTANCE;
	}

	public TextPainter setTextSize(int textSize) {
		this.textSize = textSize;
		return this;
	}

	public TextPainter setMaxWidth(int maxWidth) {
		this.maxWidth = maxWidth;
		return this;
	}

	public TextPainter setHint(boolean hint) {
		this.hint = hint;
		return this;
	}

	public TextPainter setAlign(TextAlign align) {
		this.align = align;
		return this;
	}

	public void draw(Canvas canvas, Rect region, Icon icon, int color, ShadowStyle effect) {
		draw(canvas, region, icon.getString(), color, effect);
	}

	public void draw(Canvas canvas, Rect region, String text, int color, ShadowStyle effect) {
		paint.reset();
		paint.setAntiAlias(true);
		paint.setColor(color);
		paint.setTextSize(textSize);
		paint.setFakeBoldText(!hint);
		paint.setTypeface(ThemeConfig.typeface);
		paint.setTextAlign(Paint.Align.CENTER);
		if (maxWidth > 0) {
			float width = paint.measureText(text);
			if (width > maxWidth) {
				paint.setTextSize(textSize * maxWidth / width);
			}
		}
		if (effect != null) {
			paint.setShadowLayer(effect.depth.radius, effect.depth.dx, effect.depth.dy,
					effect.color.value);
		}
		Paint.FontMetrics metrics = paint.getFontMetrics();
		float baseline = region.exactCenterY() - (metrics.ascent + metrics.descent) / 2;
		canvas.drawText(text, region.exactCenterX(), baseline, paint);
		maxWidth = 0;
		hint = false;
		align = TextAlign.CENTER;
	}
}
