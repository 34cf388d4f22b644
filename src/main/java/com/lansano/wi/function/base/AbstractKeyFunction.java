package com.lansano.wi.function.base;

import com.lansano.ime.GlobalContext;
import com.lansano.wi.core.keyboard.KeyboardView;
import com.lansano.wi.core.layout.KeyFinder;
import com.lansano.wi.define.FunctionName;
import com.lansano.wi.define.KeyboardName;
import com.lansano.wi.factory.FunctionLoader;
import com.lansano.wi.factory.KeyboardLayoutFactory;
import com.lansano.wi.keyboard.feature.DoubleSpaceFunction;

/**
 * Base of the functions that put their own components on keys: configureKeys puts them into a
 * keyboard's overlay and removeKeys takes them off, each returning the function that had to
 * give way, if any. The keyboards are built with the components of the functions that are on.
 */
public abstract class AbstractKeyFunction implements DoubleSpaceFunction {

	public abstract FunctionName configureKeys(KeyFinder finder, KeyboardName name);

	protected abstract FunctionName removeKeys(KeyFinder finder, KeyboardName name);

	public abstract boolean supports(KeyboardName name);

	/**
	 * Puts the components on, or takes them off, every keyboard that the function supports, and
	 * loads the keyboard's components again; stops at the first keyboard where a function had to
	 * give way and returns it.
	 */
	protected FunctionName applyToKeyboards(boolean on, Iterable<KeyboardView> keyboards, GlobalContext global)
			throws IllegalAccessException, InstantiationException, ClassNotFoundException {
		for (KeyboardView keyboard : keyboards) {
			KeyboardName name = keyboard.getKeyboardName();
			if (!supports(name)) {
				continue;
			}
			KeyFinder finder = keyboard.getOverlay().getKeyFinder();
			FunctionName failed = on ? configureKeys(finder, name) : removeKeys(finder, name);
			if (failed != null) {
				return failed;
			}
			FunctionLoader.loadFunctions(finder.buildLayout(KeyboardLayoutFactory.createLayout(name)), finder, keyboard, global);
		}
		return null;
	}
}
