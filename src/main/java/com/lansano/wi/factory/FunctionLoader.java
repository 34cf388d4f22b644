package com.lansano.wi.factory;

import com.lansano.ime.GlobalContext;
import com.lansano.wi.core.Container;
import com.lansano.wi.core.component.OverlayChangeListener;
import com.lansano.wi.core.key.Key;
import com.lansano.wi.core.key.KeyComponent;
import com.lansano.wi.core.keyboard.KeyboardView;
import com.lansano.wi.core.layout.KeyFinder;
import com.lansano.wi.define.KeyComponentName;
import com.lansano.wi.define.KeyboardName;
import com.lansano.wi.define.SlideDirection;
import com.lansano.wi.function.base.AbstractKeyFunction;
import com.lansano.wi.keyboard.feature.DoubleSpaceFunction;
import com.lansano.wi.model.keyboard.KeyboardLayout;

import java.util.ArrayList;

/**
 * Builds keyboards: the key functions that are on put their components into the keyboard's
 * overlay, and every key gets a new instance of each class in its row of the layout, joined to it
 * in the order direction, key, keyboard, global; then the layouts are initialized, so that the
 * other components find their key in place.
 */
public class FunctionLoader {

	public static KeyboardView createKeyboard(GlobalContext global, Container container, KeyboardName name)
			throws IllegalAccessException, InstantiationException {
		KeyboardView keyboard = new KeyboardView(name, container, global);
		KeyFinder finder = keyboard.getOverlay().getKeyFinder();
		for (DoubleSpaceFunction function : global.getFunctions()) {
			if (function instanceof AbstractKeyFunction && function.isEnabled()
					&& ((AbstractKeyFunction) function).supports(name)) {
				((AbstractKeyFunction) function).configureKeys(finder, name);
			}
		}
		load(finder.buildLayout(KeyboardLayoutFactory.createLayout(name)), keyboard, global);
		return keyboard;
	}

	/**
	 * Gives the keyboard's keys the components of the layout: a slot whose class has changed gets
	 * a new instance, or none; the components that stay are told that the overlay has changed.
	 */
	public static void loadFunctions(KeyboardLayout layout, KeyFinder finder, KeyboardView keyboard, GlobalContext global)
			throws ClassNotFoundException, IllegalAccessException, InstantiationException {
		load(layout, keyboard, global);
	}

	private static void load(KeyboardLayout layout, KeyboardView keyboard, GlobalContext global)
			throws IllegalAccessException, InstantiationException {
		ArrayList<KeyComponent> created = new ArrayList<KeyComponent>();
		ArrayList<KeyComponent> kept = new ArrayList<KeyComponent>();
		for (Key key : keyboard.getKeys()) {
			for (KeyComponentName slot : KeyComponentName.values()) {
				Class componentClass = layout.getComponentClass(key.getKeyName().getIndex(), slot);
				KeyComponent component = key.getComponent(slot);
				if (component != null && component.getClass() == componentClass) {
					kept.add(component);
					continue;
				}
				component = componentClass == null ? null : (KeyComponent) componentClass.newInstance();
				if (component != null) {
					component.setInitDirection(getDirection(slot));
					component.setKey(key);
					component.setKeyboard(keyboard);
					component.setGlobal(global);
					created.add(slot == KeyComponentName.LAYOUT ? 0 : created.size(), component);
				}
				key.setComponent(slot, component);
			}
		}
		for (KeyComponent component : created) {
			component.initAfterCreate();
		}
		for (KeyComponent component : kept) {
			if (component instanceof OverlayChangeListener) {
				((OverlayChangeListener) component).overlayChanged();
			}
		}
	}

	/**
	 * The direction of a slide slot; the display, layout and action slots have none.
	 */
	private static SlideDirection getDirection(KeyComponentName slot) {
		int index = slot.ordinal() % KeyComponentName.ACTION.ordinal();
		return slot == KeyComponentName.LAYOUT ? SlideDirection.NO_DIRECTION : SlideDirection.values()[index];
	}
}
