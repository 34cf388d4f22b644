package com.lansano.wi.core.key;

import android.view.MotionEvent;

/**
 * What a slide in one direction on a key does: onSlideAt while the finger is there, doSlideAction
 * when it is lifted there, leaveSlide when it moves to another direction.
 */
public interface KeySlideAction extends KeyComponent {
    void doSlideAction();
    void leaveSlide();
    void onSlideAt(int x, int y, MotionEvent event);
}
