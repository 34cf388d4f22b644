package com.lansano.wi.core.component;

/**
 * A component told when the sizes have changed.
 */
public interface ScreenListener {
    void refreshSize();
}
