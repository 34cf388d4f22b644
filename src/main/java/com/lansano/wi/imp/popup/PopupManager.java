package com.lansano.wi.imp.popup;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.lansano.ime.GlobalContext;
import com.lansano.wi.core.popup.PopupPanel;
import com.lansano.wi.define.PopupPanelName;
import com.lansano.wi.define.popupname.CandidateExtendPopupName;
import com.lansano.wi.define.popupname.ContactsPopupName;
import com.lansano.wi.define.popupname.DIYPopupName;
import com.lansano.wi.define.popupname.HandWriteFullScreenPopupName;
import com.lansano.wi.define.popupname.NumberPopupName;
import com.lansano.wi.define.popupname.SettingPopupName;
import com.lansano.wi.define.spec.PopupNameSpec;
import com.lansano.wi.imp.popup.panel.CandidateExtendPanel;
import com.lansano.wi.imp.popup.panel.ContactsPopupPanel;
import com.lansano.wi.imp.popup.panel.DIYPopupPanel;
import com.lansano.wi.imp.popup.panel.HandWriteFullScreenPanel;
import com.lansano.wi.imp.popup.panel.NumberPopupPanel;
import com.lansano.wi.imp.popup.panel.SettingPopupPanel;
import com.lansano.wi.ui.callback.PopupLayerCallbacks;

import java.util.HashMap;

/**
 * The keyboard's popup panels: each is made on first use from its panel class and the component
 * classes of its name enum, and shown in the popup window, one at a time.
 */
public class PopupManager {

	private final GlobalContext global;
	private final HashMap<String, PopupPanel> panels = new HashMap<String, PopupPanel>();
	private PopupPanel currentPanel;

	public PopupManager(GlobalContext global) {
		this.global = global;
	}

	public PopupLayerCallbacks getViewInterface() {
		return global.getKeyboardManager().getViewInterface();
	}

	public PopupPanel getCurrentPanel() {
		return currentPanel;
	}

	/**
	 * Shows the panel of that name instead of the one showing; a name without a panel shows
	 * nothing. Its components hear of it once its window is up, after what the panel gets ready
	 * there (the contacts' names), and before it is drawn.
	 */
	public void showPanel(String name) {
		PopupPanel panel = getPanel(name);
		if (panel == null) {
			return;
		}
		hideCurrentPanel();
		currentPanel = panel;
		getViewInterface().showPopupPanelView(panel);
		panel.beforeShown();
	}

	/**
	 * The panel of that name, made on first use, or null for a name without a panel.
	 */
	private PopupPanel getPanel(String name) {
		PopupPanel panel = panels.get(name);
		if (panel == null) {
			panel = createPanel(name);
			if (panel != null) {
				panels.put(name, panel);
			}
		}
		return panel;
	}

	/**
	 * The panel that offers all the candidates over the keyboard.
	 */
	public PopupPanel getExtendCandidatePanel() {
		return getPanel(PopupPanelName.CANDIDATE_EXTEND_PANEL.getName());
	}

	public void hideCurrentPanel() {
		PopupPanel panel = currentPanel;
		if (panel != null) {
			currentPanel = null;
			panel.afterHidden();
			getViewInterface().hidePopupPanelView();
		}
	}

	public void onTouchEvent(int action, int x, int y, MotionEvent event) {
		if (currentPanel != null) {
			currentPanel.onTouchEvent(action, x, y, event);
		}
	}

	public void onDrawPanel(Canvas canvas) {
		if (currentPanel != null) {
			currentPanel.onDraw(canvas);
		}
	}

	private PopupPanel createPanel(String name) {
		if (name.equals(PopupPanelName.NUMBER_PANEL.getName())) {
			return createPanel(name, new NumberPopupPanel(), NumberPopupName.values(), NumberPopupName.COMPONENTS);
		}
		if (name.equals(PopupPanelName.SETTING_PANEL.getName())) {
			return createPanel(name, new SettingPopupPanel(), SettingPopupName.values(), SettingPopupName.COMPONENTS);
		}
		if (name.equals(PopupPanelName.CONTACTS_PANEL.getName())) {
			return createPanel(name, new ContactsPopupPanel(), ContactsPopupName.values(), ContactsPopupName.COMPONENTS);
		}
		if (name.equals(PopupPanelName.DIY_PANEL.getName())) {
			return createPanel(name, new DIYPopupPanel(), DIYPopupName.values(), DIYPopupName.COMPONENTS);
		}
		if (name.equals(PopupPanelName.CANDIDATE_EXTEND_PANEL.getName())) {
			return createPanel(name, new CandidateExtendPanel(), CandidateExtendPopupName.values(),
					CandidateExtendPopupName.COMPONENTS);
		}
		if (name.equals(PopupPanelName.HAND_WRITE_PANEL.getName())) {
			return createPanel(name, new HandWriteFullScreenPanel(), HandWriteFullScreenPopupName.values(),
					HandWriteFullScreenPopupName.COMPONENTS);
		}
		return null;
	}

	private PopupPanel createPanel(String name, PopupPanel panel, PopupNameSpec[] names, Class[] components) {
		panel.setGlobal(global);
		panel.setPanelName(name);
		try {
			for (PopupNameSpec componentName : names) {
				PopupComponentTemplate component = (PopupComponentTemplate) components[componentName.getIndex()].newInstance();
				component.setGlobal(global);
				component.setComponentName(componentName);
				component.setPopupPanel(panel);
				component.initAfterCreate();
				panel.addComponent(component);
			}
		} catch (InstantiationException e) {
			throw new IllegalStateException(e);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
		panel.initAfterCreate();
		return panel;
	}
}
