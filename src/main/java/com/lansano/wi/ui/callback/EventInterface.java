package com.lansano.wi.ui.callback;

/**
 * What the keyboard tells its input engine of the touches that do not go through it.
 */
public interface EventInterface {
    /** A slide has put its text or symbol. */
    void onSlide();
}
