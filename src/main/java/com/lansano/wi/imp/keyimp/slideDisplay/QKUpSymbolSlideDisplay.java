/*
 * Shows a per-key symbol from SymbolProvider in two places: as text on the key's side region, and
 * as a pin that follows the finger vertically during a slide. initAfterCreate loads the symbol
 * that both drawing methods read, so it must run before either of them. The side text switches to
 * the pressed style when highlighted. The pin sits one and a half rows above the pin region,
 * shifted by the finger's vertical distance from the touch centre.
 */
package com.lansano.wi.imp.keyimp.slideDisplay;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.lansano.wi.core.component.KeyPin;
import com.lansano.wi.define.SlideDirection;
import com.lansano.wi.settings.PaddingPrefs;
import com.lansano.wi.draw.KeyRenderer;
import com.lansano.wi.draw.style.KeyStyleTouchType;
import com.lansano.wi.function.SymbolProvider;
import com.lansano.wi.imp.keyimp.KeyComponentTemplate;
import com.lansano.wi.imp.pin.TextPinComponent;

public class QKUpSymbolSlideDisplay extends KeyComponentTemplate implements KeyPin {

	private TextPinComponent mTextPinComponent = new TextPinComponent(false);
	private String mSymbol;
	
	/**
	 * Scratch rect that receives a copy of the pin region on each draw, so the layout's own rect
	 * is never offset.
	 */
	private Rect mTmpRect = new Rect();

	@Override
	public void doDrawOnKeySide(Rect keySideRegion, boolean isHighlight) {
		// GET THE KEY LAYER DRAW CANVAS
		Canvas canvas = getContainer().getKeyLayerBufferCanvas(getKeyboard());

		// Kept false here, whereas SlideInputStringSlideDisplay passes true for the same drawText
		// argument.
		boolean filpUpDownLocation = false;
		// DRAW TEXT IN SIDE REGION
		KeyRenderer.drawText(canvas, keySideRegion, mSymbol,
				isHighlight ? KeyStyleTouchType.PRESSED : KeyStyleTouchType.NORMAL,
				getKey().getKeyName().getSizeTag(), getKey().getKeyName(), filpUpDownLocation);
	}

	@Override
	public void doDrawOnSlidePinLayer(int y, int x) {
		//calculate y diff
		int startY = getKey().getKeyLayout().getTouchCenterY();
		// dy is negative when the finger is above the touch centre, so the pin tracks the finger.
		// For example, y 40 with a centre of 100 gives dy -60.
		int dy = y - startY;

		Rect keyRegion = getKey().getKeyLayout().getKeyDrawRegion();
		//this not include top height
		Rect pinRegion = getKey().getKeyLayout().getPinRegion();
		mTmpRect.set(pinRegion);
		// Integer math truncates toward zero. With rowHeight 10 the extra lift is -15, and with 5
		// it is -7. dy is added on top.
		mTmpRect.offset(0, dy + (-PaddingPrefs.rowHeight * 3 / 2));
		mTextPinComponent.update(mTmpRect, mSymbol, keyRegion, getKey().getKeyName().getSizeTag(), true);
		getContainer().registerPinComponent(mTextPinComponent, getKeyboard());
	}

	@Override
	public void initAfterCreate() {
		mSymbol = SymbolProvider.getInstance().getSymbol(getKeyboard().getKeyboardName(), getKey().getKeyName());
	}

	@Override
	public void removePinDelayed() {
		// The delayed removal lets the pin linger for 50 before the container drops it.
		// removePinNow drops it immediately and redraws the pin layer.
		getContainer().removePinComponentDelayed(mTextPinComponent, 50, getKeyboard());
	}

	@Override
	public void removePinNow() {
		getContainer().removePinComponentNow(mTextPinComponent, getKeyboard());
		getContainer().getViewInterface().invalidatePinLayer();
	}

	@Override
	public void setInitDirection(SlideDirection direction) {
		// DO NOTHING
	}

	@Override
	public void resetInTouchStatus() {
		// DO NOTHING
	}
}
