package com.lansano.wi.factory;

import com.lansano.ime.GlobalContext;
import com.lansano.wi.core.Container;
import com.lansano.wi.core.key.Key;
import com.lansano.wi.core.key.KeyComponent;
import com.lansano.wi.core.keyboard.KeyboardView;
import com.lansano.wi.define.KeyComponentName;
import com.lansano.wi.define.KeyboardName;
import com.lansano.wi.define.SlideDirection;
import com.lansano.wi.model.keyboard.KeyboardLayout;

/**
 * Builds keyboards: every key gets a new instance of each class in its row of the keyboard's
 * layout table, joined to it in the order direction, key, keyboard, global; then the layouts are
 * initialized, so that the other components find their key in place.
 */
public class FunctionLoader {

	public static KeyboardView createKeyboard(GlobalContext global, Container container, KeyboardName name)
			throws IllegalAccessException, InstantiationException {
		KeyboardLayout layout = KeyboardLayoutFactory.createLayout(name);
		KeyboardView keyboard = new KeyboardView(name, container, global);
		for (Key key : keyboard.getKeys()) {
			for (KeyComponentName slot : KeyComponentName.values()) {
				Class componentClass = layout.getComponentClass(key.getKeyName().getIndex(), slot);
				if (componentClass != null) {
					KeyComponent component = (KeyComponent) componentClass.newInstance();
					component.setInitDirection(getDirection(slot));
					component.setKey(key);
					component.setKeyboard(keyboard);
					component.setGlobal(global);
					key.setComponent(slot, component);
				}
			}
		}
		for (Key key : keyboard.getKeys()) {
			key.getKeyLayout().initAfterCreate();
		}
		for (Key key : keyboard.getKeys()) {
			for (KeyComponentName slot : KeyComponentName.values()) {
				if (slot != KeyComponentName.LAYOUT && key.getComponent(slot) != null) {
					key.getComponent(slot).initAfterCreate();
				}
			}
		}
		return keyboard;
	}

	/**
	 * The direction of a slide slot; the display, layout and action slots have none.
	 */
	private static SlideDirection getDirection(KeyComponentName slot) {
		int index = slot.ordinal() % KeyComponentName.ACTION.ordinal();
		return slot == KeyComponentName.LAYOUT ? SlideDirection.NO_DIRECTION : SlideDirection.values()[index];
	}
}
