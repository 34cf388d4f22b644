package com.lansano.wi.core;

import android.view.MotionEvent;

/**
 * Tells whether a touch that starts at x, y lands on something this layer handles.
 */
public interface KeyboardTouchHandler {
    boolean isTouchDownAcceptable(int x, int y, MotionEvent event);
}
