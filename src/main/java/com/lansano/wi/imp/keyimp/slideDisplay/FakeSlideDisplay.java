/*
 * Supplies a KeyPin whose every method is empty. A key configured with it draws nothing on its
 * side region or pin layer, and it ignores pin removal, touch reset and the initial direction.
 */
package com.lansano.wi.imp.keyimp.slideDisplay;

import android.graphics.Rect;

import com.lansano.wi.core.component.KeyPin;
import com.lansano.wi.define.SlideDirection;
import com.lansano.wi.imp.keyimp.KeyComponentTemplate;

public class FakeSlideDisplay extends KeyComponentTemplate implements KeyPin{

	@Override
	public void doDrawOnKeySide(Rect keySideRegion, boolean isHighlight) {
	}

	@Override
	public void doDrawOnSlidePinLayer(int y, int x) {
	}

	@Override
	public void initAfterCreate() {
	}

	@Override
	public void removePinDelayed() {
	}

	@Override
	public void removePinNow() {
	}

	@Override
	public void resetInTouchStatus() {
	}

	@Override
	public void setInitDirection(SlideDirection direction) {
	}

}
