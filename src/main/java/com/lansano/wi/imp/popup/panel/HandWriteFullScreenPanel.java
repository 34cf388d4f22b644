/*
 * Shows a full-screen handwriting popup and keeps the window and parent view it was shown with, so
 * getWindow and getParentView can return them afterwards. The background is left undrawn.
 */
package com.lansano.wi.imp.popup.panel;

import android.graphics.Canvas;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import com.lansano.ime.SoftKeyboard;
import com.lansano.wi.settings.ScreenMetrics;
import com.lansano.wi.function.HandwritingScreenFunction;

public class HandWriteFullScreenPanel extends PopupPanelTemplate {

	private PopupWindow mWindow;
	private View mParentView;

	@Override
	public void showPopupWindow(PopupWindow window, View parentView, SoftKeyboard ime) {
		mWindow = window;
		mParentView = parentView;
		window.setFocusable(false);
		window.setTouchable(true);
		// With clipping off, the screen-sized window may extend beyond the bounds the window
		// manager normally enforces.
		window.setClippingEnabled(false);
		window.setWidth(ScreenMetrics.screenWidth);
		window.setHeight(ScreenMetrics.screenHeight);
		// For this one device brand the window is raised by the navigation bar height. Every other
		// brand anchors it flush with the bottom.
		if (Build.BRAND.equals("htc"))
			window.showAtLocation(parentView, Gravity.BOTTOM, 0, HandwritingScreenFunction.getInstance().getNavBarHeight());
		else
			window.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
	}

	@Override
	protected void onDrawBackground(Canvas canvas) {

	}

	public PopupWindow getWindow() {
		return mWindow;
	}

	public View getParentView() {
		return mParentView;
	}

	@Override
	public int needCoverBackground() {
		return 3;
	}
}
