/*
 * Digit, decimal point and zero keys of the number popup, one instance per key. Each takes its
 * label from CONTENT by component index and its place from its enum ordinal, three keys per row.
 * Releasing without a slide commits the label text, and the pressed state only changes how the key
 * is drawn.
 */
package com.lansano.wi.imp.popup.component;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.lansano.wi.define.SlideDirection;
import com.lansano.wi.define.popupname.NumberPopupName;
import com.lansano.wi.draw.KeyRenderer;
import com.lansano.wi.draw.style.KeyStyleTouchType;
import com.lansano.wi.imp.popup.PopupComponentTemplate;
import com.lansano.wi.settings.KeyLayoutMetrics;

/**
 * 数字弹出面板中的数字输入键(包括"."小数点和0整数零)的实现。
 */
public class NumberPopupInputButton extends PopupComponentTemplate {
	/**
	 * Order follows the grid: 1 to 9 fill rows 0 to 2, "." is row 3 column 0 and "0" is row 3
	 * column 1, leaving column 2 for the back key.
	 */
	private final static String[] CONTENT = { "1", "2", "3", "4", "5", "6", "7", "8", "9", ".", "0" };
	private final Rect mRect = new Rect();
	private boolean mIsDown;
	private String mText;

	@Override
	public void initAfterCreate() {
		refreshSize();
		mText = CONTENT[getComponentName().getIndex()];
	}

	@Override
	public void beforeShown() {
	}

	@Override
	public void afterHidden() {
	}

	@Override
	public void refreshSize() {
		// Ordinal 10 gives col 1, row 3.
		int index = ((NumberPopupName) getComponentName()).ordinal();
		int col = index % 3;
		int row = index / 3;
		mRect.set(
				KeyLayoutMetrics.padding + col * KeyLayoutMetrics.keyWidth,
				KeyLayoutMetrics.padding + row * KeyLayoutMetrics.keyHeight,
				KeyLayoutMetrics.padding + (col + 1) * KeyLayoutMetrics.keyWidth,
				KeyLayoutMetrics.padding + (row + 1) * KeyLayoutMetrics.keyHeight);
	}

	@Override
	public Rect getComponentRegion() {
		return mRect;
	}

	@Override
	public void resetInTouchStatus() {
		mIsDown = false;
	}

	@Override
	public void onActionDown(int x, int y, MotionEvent ev) {
		mIsDown = true;
		getPopupPanel().invalidate();
	}

	@Override
	public void onActionMove(int x, int y, MotionEvent ev, SlideDirection dir) {
	}

	@Override
	public void onActionUp(int x, int y, MotionEvent ev, SlideDirection dir) {
		mIsDown = false;
		getPopupPanel().invalidate();
		// A slide in any direction commits nothing.
		if(dir == SlideDirection.NO_DIRECTION){
			onClick();
		}
	}

	private void onClick(){
		getGlobal().getKeyboardManager().getInputInterface().commitStringToScreen(mText);
	}

	@Override
	public void drawComponent(Canvas canvas) {
		KeyStyleTouchType type = mIsDown ? KeyStyleTouchType.PRESSED : KeyStyleTouchType.NORMAL;
		KeyRenderer.drawTextKey(canvas, mRect, false, mText, type, getComponentName().getSizeTag(), getComponentName());
	}
}
