/*
 * Shows a key's letter from KeyboardLetterFunction as a pin raised one row above the key's pin
 * region during a slide, and leaves the key face unchanged. initAfterCreate must run before
 * drawing, because it fills the letter that the pin shows. The pin does not follow the finger,
 * since the x and y passed to the draw method are ignored. The two remove methods take the single
 * pin down either after a delay or at once with a pin-layer redraw.
 */
package com.lansano.wi.imp.keyimp.slideDisplay;

import android.graphics.Rect;

import com.lansano.wi.core.component.KeyPin;
import com.lansano.wi.define.SlideDirection;
import com.lansano.wi.settings.PaddingPrefs;
import com.lansano.wi.function.KeyboardLetterFunction;
import com.lansano.wi.imp.keyimp.KeyComponentTemplate;
import com.lansano.wi.imp.pin.TextPinComponent;

public class QKDownCapitalSlideDisplay extends KeyComponentTemplate implements KeyPin {
	
	private TextPinComponent mPinComponent = new TextPinComponent(false);
	private String mCapitalLetter;
	
	/**
	 * Scratch rect reused on every draw. The layout's pin region is copied into it rather than
	 * moved, and no Rect is allocated per touch event.
	 */
	private Rect mTmpRect = new Rect();

	@Override
	public void doDrawOnKeySide(Rect keySideRegion, boolean isHighlight) {
		// 由于是QK下划，因此side region实际上是整个key的region，不需要更改
	}

	@Override
	public void doDrawOnSlidePinLayer(int y, int x) {
		//include top height
		Rect keyRegion = getKey().getKeyLayout().getKeyDrawRegion();
		//this not include top height
		Rect pinRegion = getKey().getKeyLayout().getPinRegion();
		mTmpRect.set(pinRegion);
		// Raises the pin by rowHeight pixels above the pin region. For example, with rowHeight
		// 12 the rect moves up by 12.
		mTmpRect.offset(0, -PaddingPrefs.rowHeight);
		mPinComponent.update(mTmpRect, mCapitalLetter, keyRegion, getKey().getKeyName().getSizeTag(), true);
		getContainer().registerPinComponent(mPinComponent, getKeyboard());
	}

	@Override
	public void initAfterCreate() {
		// Looked up once per keyboard name and key name, so a different letter needs a new
		// instance or a new initAfterCreate call.
		mCapitalLetter = KeyboardLetterFunction.getInstance().getLetter(getKeyboard().getKeyboardName(), getKey().getKeyName());
	}

	@Override
	public void removePinDelayed() {
		// The container removes the pin after a delay of 50. Only removePinNow also invalidates
		// the pin layer.
		getContainer().removePinComponentDelayed(mPinComponent, 50, getKeyboard());
	}

	@Override
	public void removePinNow() {
		getContainer().removePinComponentNow(mPinComponent, getKeyboard());
		getContainer().getViewInterface().invalidatePinLayer();
	}

	@Override
	public void setInitDirection(SlideDirection direction) {
		// DO NOTHING
	}

	@Override
	public void resetInTouchStatus() {
	}

}
