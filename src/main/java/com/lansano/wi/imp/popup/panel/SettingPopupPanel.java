/*
 * Shows a settings popup sized from KeySizes and draws a rounded background through
 * PopupBackgroundDrawer. Touch handling is the template's, passed through unchanged.
 */
package com.lansano.wi.imp.popup.panel;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.lansano.ime.R;
import com.lansano.ime.SoftKeyboard;
import com.lansano.wi.settings.ScreenMetrics;
import com.lansano.wi.settings.KeySizes;
import com.lansano.wi.draw.PopupBackgroundDrawer;

public class SettingPopupPanel extends PopupPanelTemplate {

	private final ColorDrawable mBackground = new ColorDrawable(Color.TRANSPARENT);

	/**
	 * Keeps the background call in one place, with its sizes passed in as arguments.
	 */
	private void drawPopupBackground(Canvas canvas, float radius, int width,
									 int height, int inset) {
		PopupBackgroundDrawer.draw(canvas, radius, width, height, inset);
	}

	@Override
	public void showPopupWindow(PopupWindow window, View parentView, SoftKeyboard ime){
		window.setBackgroundDrawable(mBackground);
		window.setFocusable(false);
		window.setOutsideTouchable(true);
		window.setWidth(KeySizes.panelWidth);
		// The window is keyMargin taller than the drawn panel, and the same sum goes to getPopupY.
		// onDrawBackground uses panelHeight alone, which leaves keyMargin of window height outside
		// the drawn background.
		window.setHeight(KeySizes.panelHeight + KeySizes.keyMargin);
		window.setAnimationStyle(R.style.FadeInFadeOut);
		window.showAtLocation(parentView, Gravity.TOP, 0,
			ime.getPopupY(Gravity.BOTTOM, KeySizes.keyGapSize, KeySizes.panelHeight + KeySizes.keyMargin));
	}


	@Override
	protected void onDrawBackground(Canvas canvas) {
		// With a scaleY of 2 the corner radius is 16, the same density-scaled 8 that DIYPopupPanel
		// uses.
		float radius = ScreenMetrics.scaleY * 8;
		drawPopupBackground(canvas, radius, KeySizes.panelWidth,
				KeySizes.panelHeight, KeySizes.keyInset);
	}

	@Override
	public int needCoverBackground() {
		return 1;
	}

	public PopupWindow getWindow() {
		return null;
	}

	public View getParentView() {
		return null;
	}

	/**
	 * Only delegates, so touches are routed exactly as the template routes them.
	 */
	@Override
	public void onTouchEvent(int action, int x, int y, MotionEvent me) {
		super.onTouchEvent(action, x, y, me);
	}
}
