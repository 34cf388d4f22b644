package com.lansano.wi.imp.keyimp.action.template;

import android.view.MotionEvent;

import com.lansano.wi.define.SlideDirection;

/**
 * A character key of the top row that moves the cursor: a slide left or right moves it one place
 * for each key width the finger goes, and a tap inputs the key as before.
 */
public class MoveCursorAction extends DfltInputAction {

	private int stepX;

	@Override
	public void onActionDown(int x, int y, MotionEvent event) {
		super.onActionDown(x, y, event);
		stepX = x;
	}

	@Override
	public void onActionMove(int x, int y, SlideDirection direction, MotionEvent event) {
		super.onActionMove(x, y, direction, event);
		int width = getKey().getKeyLayout().getKeyTouchRegion().width();
		if (direction != SlideDirection.LEFT && direction != SlideDirection.RIGHT || width <= 0) {
			return;
		}
		for (; x - stepX >= width; stepX += width) {
			getContainer().getInputInterface().moveCursorRight(false);
		}
		for (; stepX - x >= width; stepX -= width) {
			getContainer().getInputInterface().moveCursorLeft(false);
		}
	}
}
