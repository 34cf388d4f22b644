/*
 * Shows a number popup sized and placed from KeyLayoutMetrics. It is drawn as a black rectangle
 * with a gray shadow, inset from the window edges, whose inside is filled with the keyboard
 * background. The window's own background is transparent, so only this drawing is visible.
 * onDrawBackground reuses a single Rect and Paint on every frame.
 */
package com.lansano.wi.imp.popup.panel;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import com.lansano.ime.R;
import com.lansano.ime.SoftKeyboard;
import com.lansano.wi.settings.KeyLayoutMetrics;
import com.lansano.wi.draw.KeyRenderer;

public class NumberPopupPanel extends PopupPanelTemplate {

	private final Rect mRect = new Rect();
	private final Paint mPaint = new Paint();

	@Override
	public void showPopupWindow(PopupWindow window, View parentView, SoftKeyboard ime){
		window.setBackgroundDrawable(mBackground);
		window.setFocusable(false);
		window.setOutsideTouchable(true);
		window.setWidth(KeyLayoutMetrics.width);
		window.setHeight(KeyLayoutMetrics.height);
		window.setAnimationStyle(R.style.FadeInFadeOut);
		window.showAtLocation(parentView, Gravity.TOP, 0,
			ime.getPopupY(Gravity.BOTTOM, KeyLayoutMetrics.offset, KeyLayoutMetrics.height));
	}

	private final ColorDrawable mBackground = new ColorDrawable(Color.TRANSPARENT);

	@Override
	protected void onDrawBackground(Canvas canvas) {
		mRect.set(0, 0, KeyLayoutMetrics.width, KeyLayoutMetrics.height);
		// The inset margin holds the shadow, whose blur radius is that same inset. For a 300 by
		// 200 window with inset 8, the rectangle runs from 8,8 to 292,192.
		mRect.inset(KeyLayoutMetrics.inset, KeyLayoutMetrics.inset);

		mPaint.setShadowLayer(KeyLayoutMetrics.inset, 0, 0, mShadowColor);
		mPaint.setStyle(Paint.Style.FILL);
		mPaint.setColor(Color.BLACK);
		canvas.drawRect(mRect, mPaint);

		canvas.save();
		canvas.clipRect(mRect);
		// After clipping to the rectangle, the origin moves to its corner so KeyRenderer draws
		// from 0,0 at the inner size. restore undoes both steps before the components draw.
		canvas.translate(KeyLayoutMetrics.inset, KeyLayoutMetrics.inset);

		KeyRenderer.drawBackground(canvas, KeyLayoutMetrics.innerWidth, KeyLayoutMetrics.innerHeight);
		canvas.restore();
	}

	private static final int mShadowColor = Color.parseColor("#616161");

	@Override
	public int needCoverBackground() {
		return 2;
	}

	public PopupWindow getWindow() {
		return null;
	}

	public View getParentView() {
		return null;
	}

}
