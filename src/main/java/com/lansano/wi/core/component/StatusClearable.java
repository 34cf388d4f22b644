package com.lansano.wi.core.component;

/**
 * A component that can drop the state of a touch.
 */
public interface StatusClearable {
    void clearStatus();
}
