/*
 * Shows a customizable popup sized and placed from VibrateManager metrics and draws a rounded
 * background through PopupBackgroundDrawer. The popup type is static, so setType changes it for
 * every instance at once and getType reads that shared value.
 */
package com.lansano.wi.imp.popup.panel;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import com.lansano.ime.R;
import com.lansano.ime.SoftKeyboard;
import com.lansano.wi.settings.VibrateManager;
import com.lansano.wi.settings.ScreenMetrics;
import com.lansano.wi.define.DiyPopType;
import com.lansano.wi.draw.PopupBackgroundDrawer;

public class DIYPopupPanel extends PopupPanelTemplate {

	/**
	 * Shared by all instances and stays DIYSTR until setType is called.
	 */
	private static DiyPopType TYPE=DiyPopType.DIYSTR;
	public static void setType(String type) {
		// valueOf needs the exact constant name. Any other string throws IllegalArgumentException,
		// and null throws NullPointerException.
		DIYPopupPanel.TYPE = DiyPopType.valueOf(type);
	}
	public DiyPopType getType() {
		return DIYPopupPanel.TYPE ;
	}
	private final ColorDrawable mBackground = new ColorDrawable(Color.TRANSPARENT);

	@Override
	public void showPopupWindow(PopupWindow window, View parentView, SoftKeyboard ime) {
		window.setBackgroundDrawable(mBackground);
		window.setFocusable(false);
		window.setOutsideTouchable(true);
		window.setWidth(VibrateManager.width);
		window.setHeight(VibrateManager.height);
		window.setAnimationStyle(R.style.FadeInFadeOut);
		window.showAtLocation(parentView, Gravity.TOP, 0,
				ime.getPopupY(Gravity.BOTTOM, VibrateManager.offset, VibrateManager.height));
	}

	@Override
	protected void onDrawBackground(Canvas canvas) {
		// The corner radius scales with vertical screen density. For example, a scaleY of 1.5
		// gives a radius of 12.
		float radius = ScreenMetrics.scaleY * 8;
		PopupBackgroundDrawer.draw(canvas, radius, VibrateManager.width,
			VibrateManager.height, VibrateManager.inset);
	}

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
