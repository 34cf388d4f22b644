/*
 * Wraps the up-slide display of a key. While the key's up slide action reports a smart status, it
 * draws that action's smart pinyin itself, on the up side region and as a finger-following pin.
 * Otherwise it hands drawing and pin removal to an inner KeyPin. That inner display is created by
 * reflection from the class the keyboard overlay assigns to this key's SLIDE_DISPLAY_UP slot, and
 * it is rebuilt whenever the overlay changes. Visibility, status, screen and config callbacks are
 * passed on only when the inner display implements the matching interface. The key's up slide
 * action must be a SmartPinYinSlideAction, because every status check casts to it.
 */
package com.lansano.wi.imp.keyimp.slideDisplay;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.lansano.wi.core.component.ConfigListener;
import com.lansano.wi.core.component.KeyPin;
import com.lansano.wi.core.component.KeyVisibilityListener;
import com.lansano.wi.core.component.OverlayChangeListener;
import com.lansano.wi.core.component.ScreenListener;
import com.lansano.wi.core.component.StatusClearable;
import com.lansano.wi.define.FunctionName;
import com.lansano.wi.define.KeyComponentName;
import com.lansano.wi.define.SlideDirection;
import com.lansano.wi.settings.PaddingPrefs;
import com.lansano.wi.draw.KeyRenderer;
import com.lansano.wi.draw.style.KeyStyleTouchType;
import com.lansano.wi.imp.keyimp.KeyComponentTemplate;
import com.lansano.wi.imp.keyimp.slideAction.SmartPinYinSlideAction;
import com.lansano.wi.imp.pin.TextPinComponent;
import com.lansano.wi.util.ClassUtils;

public class SmartPinYinSlideDisplay extends KeyComponentTemplate
		implements ConfigListener, KeyVisibilityListener, OverlayChangeListener, ScreenListener, KeyPin, StatusClearable {
	/**
	 * Stays null when the overlay assigns no class to the up slot or when instantiating that class
	 * throws.
	 */
	private KeyPin mOverridedSlideDisplay;

	private Rect mTmpRect = new Rect();
	private TextPinComponent mPinComponent = new TextPinComponent(false);

	/**
	 * Re-read from the key on each call rather than cached, so it always reflects the key's
	 * current up slide action.
	 */
	private SmartPinYinSlideAction getUpSlideAction() {
		return (SmartPinYinSlideAction) getKey().getUpSlideAction();
	}

	@Override
	public void afterKeyHidden() {
		// This class does nothing of its own on visibility changes, and it only forwards them.
		if (mOverridedSlideDisplay != null && mOverridedSlideDisplay instanceof KeyVisibilityListener) {
			((KeyVisibilityListener) mOverridedSlideDisplay).afterKeyHidden();
		}
	}

	@Override
	public void afterKeyboardHidden() {
		if (mOverridedSlideDisplay != null && mOverridedSlideDisplay instanceof KeyVisibilityListener) {
			((KeyVisibilityListener) mOverridedSlideDisplay).afterKeyboardHidden();
		}
	}

	@Override
	public void beforeKeyShown() {
		if (mOverridedSlideDisplay != null && mOverridedSlideDisplay instanceof KeyVisibilityListener) {
			((KeyVisibilityListener) mOverridedSlideDisplay).beforeKeyShown();
		}
	}

	@Override
	public void beforeKeyboardShown() {
		if (mOverridedSlideDisplay != null && mOverridedSlideDisplay instanceof KeyVisibilityListener) {
			((KeyVisibilityListener) mOverridedSlideDisplay).beforeKeyboardShown();
		}
	}

	@Override
	public void clearStatus() {
		if (mOverridedSlideDisplay != null && mOverridedSlideDisplay instanceof StatusClearable) {
			((StatusClearable) mOverridedSlideDisplay).clearStatus();
		}
	}

	@Override
	public void doDrawOnKeySide(Rect keySideRegion, boolean isHighlight) {
		// In smart status the text goes into the layout's UP side region, not the keySideRegion
		// argument, which only the inner display receives.
		if(getUpSlideAction().isSmartStatus()) {
			Canvas canvas = getContainer().getKeyLayerBufferCanvas(getKeyboard());
			KeyRenderer.drawText(canvas, getKey().getKeyLayout().getKeySideRegion(SlideDirection.UP)
					, getUpSlideAction().getSmartPinYin(), isHighlight ? KeyStyleTouchType.PRESSED : KeyStyleTouchType.NORMAL
					, getKey().getKeyName().getSizeTag(), getKey().getKeyName(), false);
		} else if(mOverridedSlideDisplay != null) {
			mOverridedSlideDisplay.doDrawOnKeySide(keySideRegion, isHighlight);
		}
	}

	@Override
	public void doDrawOnSlidePinLayer(int y, int x) {
		Rect keyRegion = getKey().getKeyLayout().getKeyDrawRegion();
		Rect pinRegion = getKey().getKeyLayout().getPinRegion();
		mTmpRect.set(pinRegion);

		// Smart status is checked on every draw, so entering or leaving it mid-slide changes which
		// pin gets registered.
		if(getUpSlideAction().isSmartStatus()) {
			int startY = getKey().getKeyLayout().getTouchCenterY();
			int dy = y - startY;
			// Integer math truncates toward zero. With rowHeight 10 the extra lift is -15. dy is
			// added on top.
			mTmpRect.offset(0, dy + (-PaddingPrefs.rowHeight * 3 / 2));
			mPinComponent.update(mTmpRect, getUpSlideAction().getSmartPinYin(), keyRegion, getKey().getKeyName().getSizeTag(), true);
			getContainer().registerPinComponent(mPinComponent, getKeyboard());
		} else if(mOverridedSlideDisplay != null) {
			mOverridedSlideDisplay.doDrawOnSlidePinLayer(y, x);
		}
	}

	@Override
	public void initAfterCreate() {
		// INIT USING COVERED DISPLAY
		initCoveredOverlay();
	}

	@SuppressWarnings("unchecked")
	protected void initCoveredOverlay() {
		// The overlay decides, per key, which class fills the up slot. The unchecked cast assumes
		// that class implements KeyPin.
		Class<? extends KeyPin> clazz = (Class<? extends KeyPin>) getKeyboard()
				.getOverlay().getComponentClass(
						getKey().getKeyName(), KeyComponentName.SLIDE_DISPLAY_UP);
		if (!ClassUtils.isEmpty(clazz))
			try {
				mOverridedSlideDisplay = clazz.newInstance();
				// The inner instance is set up like a freshly created component: direction, key,
				// keyboard and global come first, then initAfterCreate. In
				// SlideInputStringSlideDisplay, for example, initAfterCreate reads its settings
				// for the direction set here.
				mOverridedSlideDisplay.setInitDirection(SlideDirection.UP);
				mOverridedSlideDisplay.setKey(getKey());
				mOverridedSlideDisplay.setKeyboard(getKeyboard());
				mOverridedSlideDisplay.setGlobal(getGlobal());
				mOverridedSlideDisplay.initAfterCreate();
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		else
			mOverridedSlideDisplay = null;
	}

	@Override
	public void overlayChanged() {
		// The old inner display receives its hide and clear callbacks before a new one replaces
		// it.
		if(mOverridedSlideDisplay != null) {
			if (mOverridedSlideDisplay instanceof KeyVisibilityListener)
				((KeyVisibilityListener)mOverridedSlideDisplay).afterKeyHidden();
			if (mOverridedSlideDisplay instanceof StatusClearable)
				((StatusClearable)mOverridedSlideDisplay).clearStatus();
		}
		mOverridedSlideDisplay = null;
		initCoveredOverlay();
	}

	@Override
	public void refreshSize() {
		if(mOverridedSlideDisplay != null && mOverridedSlideDisplay instanceof ScreenListener)
			((ScreenListener)mOverridedSlideDisplay).refreshSize();
	}

	@Override
	public void removePinDelayed() {
		// The pin to remove is chosen by the smart status at removal time, not by the status at
		// draw time.
		if(getUpSlideAction().isSmartStatus()) {
			getContainer().removePinComponentDelayed(mPinComponent, 50, getKeyboard());
		} else if(mOverridedSlideDisplay != null){
			mOverridedSlideDisplay.removePinDelayed();
		}
	}

	@Override
	public void removePinNow() {
		if(getUpSlideAction().isSmartStatus()) {
			getContainer().removePinComponentNow(mPinComponent, getKeyboard());
			getContainer().getViewInterface().invalidatePinLayer();
		} else if(mOverridedSlideDisplay != null){
			mOverridedSlideDisplay.removePinNow();
		}
	}

	@Override
	public void setInitDirection(SlideDirection direction) {
		// DO NOTHING
	}

	@Override
	public void resetInTouchStatus() {
		// Touch reset goes only to the inner display, because the smart path keeps no touch state.
		if(mOverridedSlideDisplay != null){
			mOverridedSlideDisplay.resetInTouchStatus();
		}
	}

	@Override
	public void updateConfig(FunctionName functionName) {
		// Config changes are only forwarded, since this class reads no configuration itself.
		if(mOverridedSlideDisplay != null && mOverridedSlideDisplay instanceof ConfigListener) {
			((ConfigListener)mOverridedSlideDisplay).updateConfig(functionName);
		}
	}
}
