/*
 * Shows the description of a configurable trigger as a pin during a slide, and draws nothing on
 * the key face. initAfterCreate maps the key name to a trigger point through
 * LeftSlideTriggerAction's table, then resolves the trigger from TriggerFactory. updateConfig
 * repeats that resolve when the trigger function changes. While sliding, doDrawOnSlidePinLayer
 * refreshes and registers the single text pin, and the two remove methods take it off the
 * container, with or without delay.
 */
package com.lansano.wi.imp.keyimp.slideDisplay;

import android.graphics.Rect;

import com.lansano.wi.core.KeyTrigger;
import com.lansano.wi.core.component.ConfigListener;
import com.lansano.wi.core.component.KeyPin;
import com.lansano.wi.define.FunctionName;
import com.lansano.wi.define.SlideDirection;
import com.lansano.wi.define.TriggerPoint;
import com.lansano.wi.define.key.KeyName;
import com.lansano.wi.function.TriggerFactory;
import com.lansano.wi.imp.keyimp.KeyComponentTemplate;
import com.lansano.wi.imp.keyimp.slideAction.LeftSlideTriggerAction;
import com.lansano.wi.imp.pin.TextPinComponent;

public class LeftSlideTriggerDisplay extends KeyComponentTemplate
		implements ConfigListener, KeyPin {
	private KeyTrigger mTrigger;
	private TextPinComponent mTextPinComponent = new TextPinComponent(false);

	/**
	 * Cached so that each later refreshTrigger resolves the same point without going back to the
	 * key table.
	 */
	private TriggerPoint mPoint = null;

	@Override
	public void doDrawOnKeySide(Rect keySide, boolean isHighlight) {
		// DO NOTHING
	}

	@Override
	public void doDrawOnSlidePinLayer(int y, int x) {
		// If the key's point resolves to no trigger there is no text to show, so no pin is
		// registered. The remove methods still run against the unregistered pin.
		if (null != mTrigger) {
			Rect keyRegion = getKey().getKeyLayout().getKeyDrawRegion();
			Rect pinRegion = getKey().getKeyLayout().getPinRegion();
			// The pin stays at the layout's pin region and ignores the finger position passed in.
			mTextPinComponent.update(pinRegion, mTrigger.getDescription(),
					keyRegion, getKey().getKeyName().getSizeTag(), true);
			getContainer().registerPinComponent(mTextPinComponent, getKeyboard());
		}
	}

	@Override
	public void initAfterCreate() {
		KeyName keyName = getKey().getKeyName();
		mPoint = LeftSlideTriggerAction.KEY_TO_POINTS.get(keyName);
		refreshTrigger();
	}

	@Override
	public void updateConfig(FunctionName functionName) {
		// Other function changes leave the trigger as it is.
		if (functionName == FunctionName.TRIGGER_FUNCTION)
			refreshTrigger();
	}

	private void refreshTrigger() {
		mTrigger = TriggerFactory.getInstance().getTrigger(mPoint);
	}

	@Override
	public void removePinDelayed() {
		getContainer().removePinComponentDelayed(mTextPinComponent, 50, getKeyboard());
	}

	@Override
	public void removePinNow() {
		// Unlike the delayed path, this path invalidates the pin layer so the pin disappears at
		// once.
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
