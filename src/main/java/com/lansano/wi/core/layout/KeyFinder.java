package com.lansano.wi.core.layout;

import com.lansano.wi.define.FunctionName;
import com.lansano.wi.define.KeyComponentName;
import com.lansano.wi.define.key.KeyName;
import com.lansano.wi.model.keyboard.KeyboardLayout;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * A keyboard's overlay, which is also its finder: the components that functions put on its keys
 * over the keyboard's own layout. Each key slot keeps them in the order of their functions
 * (FunctionName's), whenever they were put, and the last covers the others; a component taken
 * away uncovers the one below it. Every method that changes the overlay returns the function it
 * gave way to, or null.
 */
public class KeyFinder {

	private static class Entry {
		final int keyIndex;
		final KeyComponentName slot;
		final Class<?> componentClass;
		final FunctionName function;

		Entry(int keyIndex, KeyComponentName slot, Class<?> componentClass, FunctionName function) {
			this.keyIndex = keyIndex;
			this.slot = slot;
			this.componentClass = componentClass;
			this.function = function;
		}
	}

	private final ArrayList<Entry> entries = new ArrayList<Entry>();
	private KeyboardLayout baseLayout;

	public KeyFinder getKeyFinder() {
		return this;
	}

	/**
	 * Puts the component on the key's slot for the function, over those of the functions before it.
	 */
	public FunctionName putComponent(Class<?> component, KeyName key, KeyComponentName slot, boolean shared, FunctionName function) {
		removeComponent(component, key, slot, shared, function);
		int at = entries.size();
		while (at > 0 && entries.get(at - 1).function.compareTo(function) > 0) {
			at--;
		}
		entries.add(at, new Entry(key.getIndex(), slot, component, function));
		return null;
	}

	/**
	 * Takes the function's component off the key's slot.
	 */
	public FunctionName removeComponent(Class<?> component, KeyName key, KeyComponentName slot, boolean shared, FunctionName function) {
		for (Iterator<Entry> it = entries.iterator(); it.hasNext();) {
			Entry entry = it.next();
			if (entry.keyIndex == key.getIndex() && entry.slot == slot && entry.function == function) {
				it.remove();
			}
		}
		return null;
	}

	/**
	 * Takes every component of the function off the keys.
	 */
	public FunctionName removeFunction(boolean shared, FunctionName function) {
		for (Iterator<Entry> it = entries.iterator(); it.hasNext();) {
			if (it.next().function == function) {
				it.remove();
			}
		}
		return null;
	}

	/**
	 * The keyboard's layout with the overlay on it: the last component of each slot, else the
	 * layout's own.
	 */
	public KeyboardLayout buildLayout(final KeyboardLayout layout) {
		baseLayout = layout;
		return new KeyboardLayout(null) {
			@Override
			public Class getComponentClass(int keyIndex, KeyComponentName slot) {
				Entry top = find(keyIndex, slot, 0);
				return top != null ? top.componentClass : layout.getComponentClass(keyIndex, slot);
			}
		};
	}

	/**
	 * The component that the last one on the key's slot covers: the one before it, else the
	 * layout's own.
	 */
	public Class getComponentClass(KeyName key, KeyComponentName slot) {
		Entry covered = find(key.getIndex(), slot, 1);
		return covered != null ? covered.componentClass : baseLayout.getComponentClass(key.getIndex(), slot);
	}

	/** The entry of the slot that has depth others over it, or null. */
	private Entry find(int keyIndex, KeyComponentName slot, int depth) {
		for (int i = entries.size() - 1; i >= 0; i--) {
			Entry entry = entries.get(i);
			if (entry.keyIndex == keyIndex && entry.slot == slot && depth-- == 0) {
				return entry;
			}
		}
		return null;
	}
}
