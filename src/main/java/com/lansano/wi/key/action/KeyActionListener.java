package com.lansano.wi.key.action;

import android.view.MotionEvent;

import com.lansano.wi.core.key.KeyComponent;
import com.lansano.wi.define.SlideDirection;

/**
 * What a key does when it is pressed, moved on and released; the direction is that of the slide
 * since the press, NO_DIRECTION for a tap.
 */
public interface KeyActionListener extends KeyComponent {
    void onActionDown(int x, int y, MotionEvent event);
    void onActionMove(int x, int y, SlideDirection direction, MotionEvent event);
    void onActionUp(int x, int y, SlideDirection direction, MotionEvent event);
}
