package com.lansano.wi.imp.popup;

import android.graphics.Canvas;

import com.lansano.ime.GlobalContext;
import com.lansano.wi.core.popup.PopupComponent;
import com.lansano.wi.core.popup.PopupPanel;
import com.lansano.wi.define.spec.PopupNameSpec;

/**
 * Base of the popup components: the panel it belongs to, its name in that panel and the global
 * context, set when the popup manager makes it.
 */
public abstract class PopupComponentTemplate implements PopupComponent {

	private GlobalContext global;
	private PopupNameSpec componentName;
	private PopupPanel popupPanel;

	public GlobalContext getGlobal() {
		return global;
	}

	public void setGlobal(GlobalContext global) {
		this.global = global;
	}

	@Override
	public PopupNameSpec getComponentName() {
		return componentName;
	}

	public void setComponentName(PopupNameSpec componentName) {
		this.componentName = componentName;
	}

	public PopupPanel getPopupPanel() {
		return popupPanel;
	}

	public void setPopupPanel(PopupPanel popupPanel) {
		this.popupPanel = popupPanel;
	}

	@Override
	public abstract void drawComponent(Canvas canvas);
}
