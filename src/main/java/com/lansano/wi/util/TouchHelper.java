/*
 * Reduces a view's multi-touch events to one followed pointer. The receiver keeps the id of that
 * pointer and a pointer count, which this code uses as a flag: above zero while a press is live,
 * set to zero after an up or a cancel. Positions come from the followed pointer's index in each
 * event and are truncated to ints.
 */
package com.lansano.wi.util;

import android.view.MotionEvent;

public final class TouchHelper {

    private TouchHelper() {
    }

    /**
     * Turns a view's touch events into single-pointer ones for the receiver. Only the latest
     * pointer to go down is followed: a second finger first releases the first one where it is.
     */
    public static boolean handleTouchEvent(TouchReceiver receiver, MotionEvent event) {
        int index = event.getActionIndex();
        // This is -1 when the followed pointer is not in this event; the branches below then send
        // nothing for it.
        int latest = event.findPointerIndex(receiver.getLatestDownPointerId());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                if (latest >= 0 && receiver.getValidPointerNumberOnScreen() > 0) {
                    // Example: finger A is down and finger B lands; A gets an UP at its current
                    // position before B gets a DOWN.
                    dispatch(receiver, MotionEvent.ACTION_UP, event, latest);
                }
                // fall through: the new pointer goes down
            case MotionEvent.ACTION_DOWN:
                receiver.setLatestDownPointerId(event.getPointerId(index));
                receiver.setValidPointerNumberOnScreen(event.getPointerCount());
                dispatch(receiver, MotionEvent.ACTION_DOWN, event, index);
                break;
            case MotionEvent.ACTION_MOVE:
                if (latest >= 0 && receiver.getValidPointerNumberOnScreen() > 0) {
                    dispatch(receiver, MotionEvent.ACTION_MOVE, event, latest);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
                // A lift of any other pointer is ignored; only the followed one ends the press.
                if (index == latest && receiver.getValidPointerNumberOnScreen() > 0) {
                    dispatch(receiver, MotionEvent.ACTION_UP, event, latest);
                    receiver.setValidPointerNumberOnScreen(0);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (latest >= 0 && receiver.getValidPointerNumberOnScreen() > 0) {
                    dispatch(receiver, MotionEvent.ACTION_CANCEL, event, latest);
                    receiver.setValidPointerNumberOnScreen(0);
                }
                break;
            default:
                break;
        }
        return true;
    }

    private static void dispatch(TouchReceiver receiver, int action, MotionEvent event, int index) {
        receiver.dispatchTouch(action, (int) event.getX(index), (int) event.getY(index), event);
    }
}
