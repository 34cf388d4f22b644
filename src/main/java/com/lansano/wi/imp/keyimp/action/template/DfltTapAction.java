package com.lansano.wi.imp.keyimp.action.template;

import android.view.MotionEvent;

import com.lansano.wi.define.SlideDirection;
import com.lansano.wi.imp.keyimp.KeyComponentTemplate;
import com.lansano.wi.key.action.KeyActionListener;

/**
 * A key action that shows the key pressed while it is touched and acts on a tap; a slide is left
 * to the key's slide actions.
 */
public abstract class DfltTapAction extends KeyComponentTemplate implements KeyActionListener {

	@Override
	public void initAfterCreate() {
	}

	@Override
	public void resetInTouchStatus() {
	}

	@Override
	public void onActionDown(int x, int y, MotionEvent event) {
		getKey().getKeyView().goReverseColor();
		getContainer().getViewInterface().invalidateKeyboardLayer();
	}

	@Override
	public void onActionMove(int x, int y, SlideDirection direction, MotionEvent event) {
		getKey().getKeyView().refreshPinWhileMove(x, y, direction);
	}

	@Override
	public void onActionUp(int x, int y, SlideDirection direction, MotionEvent event) {
		getKey().getKeyView().removePinDelayed();
		getKey().getKeyView().goNormalColor();
		getContainer().getViewInterface().invalidateKeyboardLayer();
		if (direction == SlideDirection.NO_DIRECTION) {
			onTap();
		}
	}

	protected abstract void onTap();
}
