/*
 * Creates the keyboard container, registers it as the global keyboard manager and wires it to the
 * input engine. It then builds one keyboard per input type from the configured keyboard name and
 * starts in English; reflection failures propagate to the caller.
 */
package com.lansano.wi.factory;

import com.lansano.ime.GlobalContext;
import com.lansano.wi.core.Container;
import com.lansano.wi.define.InputType;
import com.lansano.wi.function.AppConfig;
import com.lansano.wi.imp.keyboard.ContainerImp;

public class ContainerFactory {

	public static Container createContainer(GlobalContext global) throws IllegalAccessException, InstantiationException {
		Container container = new ContainerImp();
		
		global.setKeyboardManager(container);
		container.setEventInterface(global.getInputEngine());
		
		AppConfig config = AppConfig.getInstance();
		for (InputType type : InputType.getValues()) {
			container.setKeyboard(type, FunctionLoader.createKeyboard(global, container, config.getKeyboardName(type)));
		}
		
		container.setCurrentInputType(InputType.ENGLISH);
		return container;
	}
}
