package com.lansano.wi.imp.keyimp.action.template;

import android.view.MotionEvent;

import com.lansano.wi.key.action.KeyActionListener;
import com.lansano.wi.define.SlideDirection;
import com.lansano.wi.imp.keyimp.KeyComponentTemplate;

public class DfltNKCHZeroAction extends KeyComponentTemplate implements KeyActionListener {

	@Override
	public void initAfterCreate() {
	}

	@Override
	public void resetInTouchStatus() {
	}

	@Override
	public void onActionDown(int i, int i1, MotionEvent motionEvent) {
		// Colour is reversed on press and restored on release; each change invalidates the
		// keyboard layer so it is redrawn.
		getKey().getKeyView().goReverseColor();
		getContainer().getViewInterface().invalidateKeyboardLayer();
	}

	@Override
	public void onActionMove(int i, int i1, SlideDirection slideDirection, MotionEvent motionEvent) {
		getKey().getKeyView().refreshPinWhileMove(i, i1, slideDirection);
	}

	@Override
	public void onActionUp(int i, int i1, SlideDirection slideDirection, MotionEvent motionEvent) {
		getKey().getKeyView().removePinDelayed();
		getKey().getKeyView().goNormalColor();
		getContainer().getViewInterface().invalidateKeyboardLayer();
		
		// A plain tap types "0", an upward slide types ".".
		switch (slideDirection) {
		case NO_DIRECTION:
			getContainer().getInputInterface().commitStringToScreen("0");
			break;
		case UP:
			getContainer().getInputInterface().commitStringToScreen(".");
			break;
		}
	}

}
