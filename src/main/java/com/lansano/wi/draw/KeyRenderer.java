package com.lansano.wi.draw;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.util.ArrayMap;

import com.lansano.wi.define.ComponentDrawType;
import com.lansano.wi.define.Icon;
import com.lansano.wi.define.KeyboardName;
import com.lansano.wi.define.key.KeyName;
import com.lansano.wi.define.keyname.QKEnglishKeyName;
import com.lansano.wi.define.spec.PopupNameSpec;
import com.lansano.wi.draw.painter.KeyboardBackgroundPainter;
import com.lansano.wi.draw.painter.PinPainter;
import com.lansano.wi.draw.painter.SettingsManager;
import com.lansano.wi.draw.painter.TextPainter;
import com.lansano.wi.draw.sizetag.SizeTag;
import com.lansano.wi.draw.style.BackgroundStyle;
import com.lansano.wi.draw.style.CandidateStyle;
import com.lansano.wi.draw.style.KeyStyle;
import com.lansano.wi.draw.style.KeyStyleTouchType;
import com.lansano.wi.draw.style.PinStyle;
import com.lansano.wi.settings.PopupSizes;

/**
 * Draws keys, pins, side texts and popup backgrounds in the theme in use. applyTheme reads a theme
 * once; a key takes the style its theme gives its name (function keys have their own), else the
 * common key style, and a pressed key is filled with the theme's pressed colour.
 */
public final class KeyRenderer {

	private static final Paint PAINT = new Paint(Paint.ANTI_ALIAS_FLAG);

	private static KeyStyle keyStyle = new KeyStyle();
	private static ArrayMap<String, KeyStyle> specialStyles = new ArrayMap<String, KeyStyle>();
	private static int pressedColor;
	private static PinStyle pinStyle = new PinStyle();
	private static CandidateStyle candidateStyle = new CandidateStyle();
	private static BackgroundStyle backgroundStyle = new BackgroundStyle();

	private KeyRenderer() {
	}

	public static void applyTheme(ThemeXmlStore theme) {
		keyStyle = theme.getKeyStyle();
		specialStyles = theme.getSpecialKeyStyles();
		pressedColor = theme.getPressedColors()[0];
		pinStyle = theme.getPinStyle();
		candidateStyle = theme.getCandidateStyle();
		backgroundStyle = theme.getBackgroundStyle();
	}

	public static CandidateStyle getCandidateStyle() {
		return candidateStyle;
	}

	public static BackgroundStyle getBackgroundStyle() {
		return backgroundStyle;
	}

	/**
	 * The style a key of this name is drawn with when touched so; the function keys' style is
	 * the one the theme gives SHIFT.
	 */
	public static KeyStyle getKeyStyle(String keyName, KeyStyleTouchType type) {
		KeyStyle style = specialStyles.get(keyName);
		if (style == null) {
			style = keyStyle;
		}
		if (type == KeyStyleTouchType.PRESSED) {
			style = style.copy();
			style.shapeColor.value = pressedColor;
		}
		return style;
	}

	public static void drawKey(Canvas canvas, Rect region, String label, KeyStyleTouchType type,
			KeyName keyName) {
		drawKey(canvas, region, label, getKeyStyle(keyName.getStringName(), type),
				keyName.getSizeTag(), true);
	}

	public static void drawKey(Canvas canvas, Rect region, Icon icon, KeyStyleTouchType type,
			KeyName keyName) {
		drawKey(canvas, region, icon.getString(), type, keyName);
	}

	public static void drawTextKey(Canvas canvas, Rect region, boolean drawShadow, String text,
			KeyStyleTouchType type, SizeTag sizeTag, PopupNameSpec name) {
		drawKey(canvas, region, text, getKeyStyle(styleName(name), type), sizeTag, drawShadow);
	}

	public static void drawIconKey(Canvas canvas, Rect region, boolean drawShadow, Icon icon,
			KeyStyleTouchType type, SizeTag sizeTag, PopupNameSpec name) {
		drawTextKey(canvas, region, drawShadow, icon.getString(), type, sizeTag, name);
	}

	private static String styleName(PopupNameSpec name) {
		return name.getKeyDrawType() == ComponentDrawType.FUNCTION ? QKEnglishKeyName.SHIFT.name()
				: "";
	}

	private static void drawKey(Canvas canvas, Rect region, String label, KeyStyle style,
			SizeTag sizeTag, boolean drawShadow) {
		SettingsManager.getInstance().setDrawShadow(drawShadow).setPaddingX(sizeTag.getPaddingX())
				.setPaddingY(sizeTag.getPaddingY()).draw(canvas, region, style);
		TextPainter.getInstance().setTextSize(sizeTag.getTextSize() * 3 / 4)
				.setMaxWidth((region.width() - 2 * sizeTag.getPaddingX()) * 9 / 10)
				.draw(canvas, region, label, style.textColor.value, null);
	}

	/**
	 * Draws text on a side of a key, in the colour of the key's side texts; flipUpDown puts it at
	 * the bottom of the region instead of its middle.
	 */
	public static void drawText(Canvas canvas, Rect region, String text, KeyStyleTouchType type,
			SizeTag sizeTag, KeyName keyName, boolean flipUpDown) {
		KeyStyle style = getKeyStyle(keyName.getStringName(), KeyStyleTouchType.NORMAL);
		int color = type == KeyStyleTouchType.PRESSED ? style.textColor.value
				: style.upSideTextColor.value;
		Rect textRegion = new Rect(region);
		if (flipUpDown) {
			textRegion.offset(0, region.height() / 2);
		}
		TextPainter.getInstance().setHint(true).setTextSize(sizeTag.getTextSize() / 2)
				.setMaxWidth(region.width()).draw(canvas, textRegion, text, color, null);
	}

	/**
	 * Draws the pin of a key with its text, at 5/4 of the key's text size.
	 */
	public static void drawPin(Canvas canvas, Rect pin, Rect key, String text, SizeTag sizeTag,
			boolean sliding) {
		PinPainter.getInstance().setPaddingX(sizeTag.getPaddingX()).setPaddingY(sizeTag.getPaddingY())
				.draw(canvas, pin, key, pinStyle, sliding);
		TextPainter.getInstance().setTextSize(sizeTag.getTextSize() * 5 / 4).setMaxWidth(pin.width())
				.draw(canvas, pin, text, pinStyle.textColor.value, null);
	}

	public static void drawKeyboardBackground(Context context, Canvas canvas, int width, int height,
			KeyboardName keyboardName) {
		KeyboardBackgroundPainter.draw(context, canvas, width, height, keyboardName,
				backgroundStyle, backgroundStyle);
	}

	/**
	 * Fills a popup's area with the keyboard's background colour.
	 */
	public static void drawBackground(Canvas canvas, int width, int height) {
		PAINT.setColor(backgroundStyle.color.value);
		canvas.drawRect(0, 0, width, height, PAINT);
	}

	/**
	 * Fills the composing popup, one icon size high, with the candidate bar's background.
	 */
	public static void drawBackground(Canvas canvas, int width) {
		PAINT.setColor(candidateStyle.background.value);
		canvas.drawRect(0, 0, width, PopupSizes.iconSize, PAINT);
	}

	/**
	 * Draws the characters start to end of text in the cell, in the candidate text colour.
	 */
	public static void drawText(Canvas canvas, Rect cell, int textSize, String text, int start,
			int end) {
		TextPainter.getInstance().setHint(true).setTextSize(textSize)
				.draw(canvas, cell, text.substring(start, end), candidateStyle.gridText.value, null);
	}

	public static void drawCursor(Canvas canvas, Rect cursor) {
		PAINT.setColor(candidateStyle.gridText.value);
		canvas.drawRect(cursor, PAINT);
	}

	/**
	 * The largest size up to maxSize at which text fits maxWidth.
	 */
	public static int fitTextSize(String text, int maxSize, int maxWidth) {
		PAINT.setTextSize(maxSize);
		float width = PAINT.measureText(text);
		return width <= maxWidth ? maxSize : (int) (maxSize * maxWidth / width);
	}

	public static int measureCharWidth(String text, int index, int textSize) {
		PAINT.setTextSize(textSize);
		return (int) Math.ceil(PAINT.measureText(text, index, index + 1));
	}
}
