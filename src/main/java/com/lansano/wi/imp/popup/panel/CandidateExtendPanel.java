/*
 * Sets up a popup the size of the whole keyboard for extended candidates and fills its background
 * through KeyRenderer. The window gets no background drawable of its own, so only the panel's own
 * drawing shows.
 */
package com.lansano.wi.imp.popup.panel;

import android.graphics.Canvas;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import com.lansano.ime.R;
import com.lansano.ime.SoftKeyboard;
import com.lansano.wi.settings.KeyboardLayoutManager;
import com.lansano.wi.draw.KeyRenderer;
import com.lansano.wi.util.ViewUtils;

public class CandidateExtendPanel extends PopupPanelTemplate {
	
	@Override
	public void showPopupWindow(PopupWindow window, View parentView, SoftKeyboard ime){
		window.setBackgroundDrawable(null);
		window.setHeight(KeyboardLayoutManager.height);
		window.setWidth(KeyboardLayoutManager.width);
		window.setAnimationStyle(R.style.FadeInFadeOut);
		// The window is anchored at x zero from the parent's top edge. Its y comes from the IME,
		// given bottom gravity, a zero offset and the keyboard height.
		window.showAtLocation(parentView, Gravity.TOP, ViewUtils.dpToPx(0),ime.getPopupY(Gravity.BOTTOM, 0, KeyboardLayoutManager.height));
	}

	@Override
	protected void onDrawBackground(Canvas canvas) {
		KeyRenderer.drawBackground(canvas, KeyboardLayoutManager.width, KeyboardLayoutManager.height);	
	}

	@Override
	public int needCoverBackground() {
		return 0;
	}

	public PopupWindow getWindow() {
		return null;
	}

	public View getParentView() {
		return null;
	}
}
