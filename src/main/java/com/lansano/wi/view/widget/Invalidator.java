package com.lansano.wi.view.widget;

/**
 * What a drawn widget asks to be drawn again through.
 */
public interface Invalidator {
    void invalidate();
}
