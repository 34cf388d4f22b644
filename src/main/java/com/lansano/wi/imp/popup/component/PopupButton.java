package com.lansano.wi.imp.popup.component;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.lansano.wi.define.SlideDirection;
import com.lansano.wi.draw.KeyRenderer;
import com.lansano.wi.draw.style.KeyStyleTouchType;
import com.lansano.wi.imp.popup.PopupComponentTemplate;

/**
 * A key of a popup, drawn as the keyboard's keys: pressed while touched, it acts on a tap.
 */
public abstract class PopupButton extends PopupComponentTemplate {

	private final Rect mRect = new Rect();
	private boolean mIsDown;

	/**
	 * Sets region to the row of the index, of count rows, of the column from left to right and
	 * top to bottom.
	 */
	protected static void setRow(Rect region, int left, int top, int right, int bottom, int index, int count) {
		region.set(left, top + (bottom - top) * index / count, right, top + (bottom - top) * (index + 1) / count);
	}

	/** Sets the button's region at the sizes in use. */
	protected abstract void layout(Rect region);

	protected abstract String getText();

	protected abstract void onClick();

	@Override
	public void initAfterCreate() {
		refreshSize();
	}

	@Override
	public void refreshSize() {
		layout(mRect);
	}

	@Override
	public void beforeShown() {
	}

	@Override
	public void afterHidden() {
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
		if (mRect.contains(x, y)) {
			onClick();
		}
	}

	@Override
	public void drawComponent(Canvas canvas) {
		KeyRenderer.drawTextKey(canvas, mRect, false, getText(),
				mIsDown ? KeyStyleTouchType.PRESSED : KeyStyleTouchType.NORMAL, getComponentName().getSizeTag(),
				getComponentName());
	}
}
