package com.lansano.wi.function.base;

import com.lansano.wi.define.FunctionName;

/**
 * Base of the functions that read their state from the settings: reload reads it again.
 */
public abstract class AbstractFunction {

	public abstract FunctionName getFunctionName();

	public abstract void reload();
}
