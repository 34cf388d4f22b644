package com.lansano.wi.core.component;

/**
 * A component told when its keyboard's overlay has changed under it.
 */
public interface OverlayChangeListener {
    void overlayChanged();
}
