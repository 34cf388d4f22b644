package com.lansano.wi.imp.keyimp.slideAction;

import android.view.MotionEvent;

import com.lansano.wi.core.component.KeyPin;
import com.lansano.wi.core.component.OverlayChangeListener;
import com.lansano.wi.core.key.KeySlideAction;
import com.lansano.wi.define.KeyComponentName;
import com.lansano.wi.define.SlideDirection;
import com.lansano.wi.imp.keyimp.KeyComponentTemplate;
import com.lansano.wi.util.ClassUtils;

/**
 * Up slide of A, E, I, O, U and H on the Chinese keyboard. While a pinyin is being composed
 * (smart status) it inputs the key's smart pinyin, the longest ending that the key starts: ang,
 * eng, ing, ong, uang, and hang (zhang, chang, shang after z, c, s). Otherwise the up slide that it
 * covers acts, the one that the overlay holds now.
 */
public class SmartPinYinSlideAction extends KeyComponentTemplate implements KeySlideAction, OverlayChangeListener {

	private static final String KEYS = "AEIOUH";
	private static final String[] SMART_PINYIN = { "ang", "eng", "ing", "ong", "uang", "hang" };

	/** Null when the overlay has no up slide under this one. */
	private KeySlideAction mCoveredAction;

	public boolean isSmartStatus() {
		return getGlobal().getInputEngine().isComposing();
	}

	public String getSmartPinYin() {
		return SMART_PINYIN[KEYS.indexOf(getKey().getKeyName().getStringName())];
	}

	@Override
	public void initAfterCreate() {
		Class<?> clazz = getKeyboard().getOverlay().getComponentClass(getKey().getKeyName(),
				KeyComponentName.SLIDE_ACTION_UP);
		mCoveredAction = null;
		if (!ClassUtils.isEmpty(clazz)) {
			try {
				mCoveredAction = (KeySlideAction) clazz.newInstance();
			} catch (InstantiationException e) {
				e.printStackTrace();
				return;
			} catch (IllegalAccessException e) {
				e.printStackTrace();
				return;
			}
			mCoveredAction.setInitDirection(SlideDirection.UP);
			mCoveredAction.setKey(getKey());
			mCoveredAction.setKeyboard(getKeyboard());
			mCoveredAction.setGlobal(getGlobal());
			mCoveredAction.initAfterCreate();
		}
	}

	@Override
	public void overlayChanged() {
		initAfterCreate();
	}

	@Override
	public void doSlideAction() {
		if (isSmartStatus()) {
			KeyPin pin = getKey().getUpPin();
			if (pin != null) {
				pin.removePinDelayed();
			}
			getGlobal().getInputEngine().inputLetter(getSmartPinYin());
			getContainer().getEventInterface().onSlide();
		} else if (mCoveredAction != null) {
			mCoveredAction.doSlideAction();
		}
	}

	@Override
	public void leaveSlide() {
		if (isSmartStatus()) {
			KeyPin pin = getKey().getUpPin();
			if (pin != null) {
				pin.removePinNow();
			}
		} else if (mCoveredAction != null) {
			mCoveredAction.leaveSlide();
		}
	}

	@Override
	public void onSlideAt(int x, int y, MotionEvent event) {
		if (isSmartStatus()) {
			KeyPin pin = getKey().getUpPin();
			if (pin != null) {
				pin.doDrawOnSlidePinLayer(y, x);
			}
			getContainer().getViewInterface().invalidatePinLayer();
		} else if (mCoveredAction != null) {
			mCoveredAction.onSlideAt(x, y, event);
		}
	}

	@Override
	public void resetInTouchStatus() {
		if (mCoveredAction != null) {
			mCoveredAction.resetInTouchStatus();
		}
	}
}
