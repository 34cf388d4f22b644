/*
 * Shows the slide-input text configured for one key and direction, both on the key's side region
 * and as a pin while sliding. initConfig reads the text and two flags from SlideInputFunction for
 * mDirection. For any direction other than UP, setInitDirection must therefore be called before
 * initAfterCreate. updateConfig reloads the settings on SLIDE_INPUT changes. Depending on the
 * nasal flag, the pin is either a text pin that follows the finger or a wide text bar fixed above
 * the keyboard. mCurrentPin records which of the two is registered, so switching and removal act
 * on the right one.
 */
package com.lansano.wi.imp.keyimp.slideDisplay;

import android.graphics.Rect;

import com.lansano.wi.core.component.ConfigListener;
import com.lansano.wi.core.component.KeyPin;
import com.lansano.wi.core.component.PinLayerComponent;
import com.lansano.wi.define.FunctionName;
import com.lansano.wi.define.SlideDirection;
import com.lansano.wi.settings.KeyboardLayout;
import com.lansano.wi.settings.PaddingPrefs;
import com.lansano.wi.draw.KeyRenderer;
import com.lansano.wi.draw.style.KeyStyleTouchType;
import com.lansano.wi.function.SlideInputFunction;
import com.lansano.wi.imp.keyimp.KeyComponentTemplate;
import com.lansano.wi.imp.pin.TextDisplayPinComponent;
import com.lansano.wi.imp.pin.TextPinComponent;

public class SlideInputStringSlideDisplay extends KeyComponentTemplate
		implements ConfigListener, KeyPin {
	// THESE config READ FROM CONFIG SYSTEM
	private String mInputString;
	private boolean mIsPinYin = false;
	private boolean mIsShowSlideText = true;

	/**
	 * Defaults to UP, and initConfig reads every setting for whichever direction is stored here.
	 */
	private SlideDirection mDirection = SlideDirection.UP;

	// PIN USED IN THIS CLASS
	private TextDisplayPinComponent mTextDisplayPinComponent = new TextDisplayPinComponent(
			false);
	private TextPinComponent mPinComponent = new TextPinComponent(false);

	/**
	 * The pin last registered, or null when none is up. doDrawOnSlidePinLayer swaps it, and both
	 * remove methods clear it.
	 */
	private PinLayerComponent mCurrentPin = null;

	private Rect mTmpRect = new Rect();

	@Override
	public void doDrawOnKeySide(Rect keySideRegion, boolean isHighlight) {
		// When the slide flag is false the side region is left blank, yet the pin path below still
		// shows the text.
		if (mIsShowSlideText)
			KeyRenderer.drawText(getContainer().getKeyLayerBufferCanvas(
					getKeyboard()), keySideRegion,
					mInputString, isHighlight ? KeyStyleTouchType.PRESSED
							: KeyStyleTouchType.NORMAL, getKey().getKeyName()
							.getSizeTag(), getKey().getKeyName(), true);
	}

	@Override
	public void doDrawOnSlidePinLayer(int y, int x) {
		Rect keyRegion = getKey().getKeyLayout()
				.getKeyDrawRegion();
		
		Rect pinRegion = getKey().getKeyLayout().getPinRegion();
		mTmpRect.set(pinRegion);
		// if char is Chinese char, draw on top
		if (mIsPinYin) {
			// If the flag changed since the last draw, the other pin is taken down first so the
			// two pins never show together.
			if (mCurrentPin != null && mCurrentPin != mPinComponent)
				getContainer().removePinComponentNow(mCurrentPin, getKeyboard());
			int startY = getKey().getKeyLayout().getTouchCenterY();
			int dy = y - startY;

			// Same lift as the other finger-following pins. For example, rowHeight 10 and dy -20
			// give an offset of -15 + -20 = -35.
			mTmpRect.offset(0, dy + (-PaddingPrefs.rowHeight * 3 / 2));
			mPinComponent.update(mTmpRect, mInputString, keyRegion, getKey()
					.getKeyName().getSizeTag(), true);
			getContainer().registerPinComponent(mPinComponent, getKeyboard());
			mCurrentPin = mPinComponent;
		} else {
			// draw on code layer
			if (mCurrentPin != null
					&& mCurrentPin != mTextDisplayPinComponent)
				getContainer().removePinComponentNow(mCurrentPin, getKeyboard());

			// Raised by twice rowHeight. The bar is also stretched across the keyboard: with
			// layoutWidth 1080 and keyWidth 8 it spans x 16 to 1064.
			mTmpRect.offset(0, -PaddingPrefs.rowHeight * 2);
			mTmpRect.left = PaddingPrefs.keyWidth * 2;
			mTmpRect.right = KeyboardLayout.layoutWidth - PaddingPrefs.keyWidth * 2;
			mTextDisplayPinComponent.update(mTmpRect, mInputString,
					getKey().getKeyName().getSizeTag());
			getContainer().registerPinComponent(mTextDisplayPinComponent,
					getKeyboard());
			mCurrentPin = mTextDisplayPinComponent;
		}
	}

	@Override
	public void initAfterCreate() {
		initConfig();
	}

	/**
	 * Runs on creation and on each SLIDE_INPUT update, so the three fields follow the current
	 * config for mDirection.
	 */
	protected void initConfig() {
		SlideInputFunction slideFunction = SlideInputFunction.getInstance();
		mInputString = slideFunction.getSlideText(getKey().getKeyName(),
				mDirection);
		mIsPinYin = slideFunction.isNasalSlide(
				getKey().getKeyName(), mDirection);
		mIsShowSlideText = slideFunction.getSlideFlag(getKey().getKeyName(),
				mDirection);
	}

	@Override
	public void updateConfig(FunctionName functionName) {
		if (functionName == FunctionName.SLIDE_INPUT)
			initConfig();
	}

	@Override
	public void removePinDelayed() {
		// mCurrentPin is cleared while the removal is still pending, so a draw before the delay
		// ends does not try to remove that pin again.
		if (mCurrentPin != null)
			getContainer().removePinComponentDelayed(mCurrentPin, 50, getKeyboard());
		mCurrentPin = null;
	}

	@Override
	public void removePinNow() {
		if (mCurrentPin != null) {
			getContainer().removePinComponentNow(mCurrentPin, getKeyboard());
			getContainer().getViewInterface().invalidatePinLayer();
		}
		mCurrentPin = null;
	}

	@Override
	public void setInitDirection(SlideDirection direction) {
		this.mDirection = direction;
	}

	@Override
	public void resetInTouchStatus() {
	}
}
