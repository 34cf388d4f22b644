package com.lansano.wi.util;

import android.view.MotionEvent;

/**
 * A view that takes its touches one pointer at a time from TouchHelper: dispatchTouch gets
 * ACTION_DOWN, ACTION_MOVE, ACTION_UP or ACTION_CANCEL with that pointer's position.
 */
public interface TouchReceiver {
    void dispatchTouch(int action, int x, int y, MotionEvent event);
    int getLatestDownPointerId();
    void setLatestDownPointerId(int id);
    int getValidPointerNumberOnScreen();
    void setValidPointerNumberOnScreen(int number);
}
