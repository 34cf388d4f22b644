/*
 * Shows a contacts popup sized and placed from ModeManager metrics, drawn as a shadowed black
 * rectangle whose inside is filled with the keyboard background. showPopupWindow prepares the
 * contacts function before it touches the window. The template's onDraw later calls
 * onDrawBackground, which reuses one Rect and one Paint on every frame.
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
import com.lansano.wi.settings.ModeManager;
import com.lansano.wi.draw.KeyRenderer;
import com.lansano.wi.function.ContactsFunction;

public class ContactsPopupPanel extends PopupPanelTemplate {

private final Rect mRect = new Rect();
private final Paint mPaint = new Paint();

	@Override
	public void showPopupWindow(PopupWindow window, View parentView, SoftKeyboard ime){
		// Called before any window setup, so whatever it prepares is done before the popup
		// appears.
		ContactsFunction.getInstance().prepare();
		window.setBackgroundDrawable(mBackground);
		window.setFocusable(false);
		window.setOutsideTouchable(true);
		window.setWidth(ModeManager.width);
		window.setHeight(ModeManager.height);
		window.setAnimationStyle(R.style.FadeInFadeOut);
		window.showAtLocation(parentView, Gravity.TOP, 0,
			ime.getPopupY(Gravity.BOTTOM, ModeManager.offset, ModeManager.height));
	}
	private final ColorDrawable mBackground = new ColorDrawable(Color.TRANSPARENT);

	@Override
	protected void onDrawBackground(Canvas canvas) {
		mRect.set(0, 0, ModeManager.width, ModeManager.height);
		// The inset leaves room for the shadow, whose blur radius is that same inset. With width
		// 400 and inset 10, the rectangle spans 10 to 390.
		mRect.inset(ModeManager.inset, ModeManager.inset);
		mPaint.setShadowLayer(ModeManager.inset, 0, 0, mShadowColor);
		mPaint.setStyle(Paint.Style.FILL);
		mPaint.setColor(Color.BLACK);
		canvas.drawRect(mRect, mPaint);
		
		canvas.save();
		// The clip and translate sit between save and restore, so the keyboard background stays
		// inside the rectangle and components drawn afterwards see the original canvas state.
		canvas.clipRect(mRect);
		canvas.translate(ModeManager.inset, ModeManager.inset);
		KeyRenderer.drawBackground(canvas, ModeManager.innerWidth,
			ModeManager.innerHeight);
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
