/*
 * Handles a key that types "0" on a tap and "." on an upward slide. On touch down it inverts the
 * key colour and redraws the keyboard layer. On move it updates the pin popup. On release it
 * removes the pin, restores the colour, redraws and commits the text.
 */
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
		
		// A plain tap types "0", an upward slide types ".".
		switch (direction) {
		// Any direction other than NO_DIRECTION or UP falls out of the switch and commits nothing.
		case NO_DIRECTION:
			getContainer().getInputInterface().commitStringToScreen("0");
			break;
		case UP:
			getContainer().getInputInterface().commitStringToScreen(".");
			break;
		}
	}

}
