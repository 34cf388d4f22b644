/*
 * Single-method callback; WordSelectFunction calls refresh whenever its candidate mode toggles.
 */
package com.lansano.wi.function;

public interface RefreshListener {
	public void refresh();
}
