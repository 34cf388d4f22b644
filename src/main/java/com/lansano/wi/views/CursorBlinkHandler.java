/*
 * Drives the blink of a CursorView. Each message whose what is 1 flips cursorVisible, redraws the
 * view and posts the next such message 700 ms later, so blinking repeats until stopBlinking
 * removes the pending message.
 */
package com.lansano.wi.views;

import android.os.Handler;
import android.os.Message;

class CursorBlinkHandler implements Handler.Callback {

    final CursorView cursorView;

    CursorBlinkHandler(final CursorView view) {
        cursorView = view;
    }

    public boolean handleMessage(final Message msg) {
        if (msg.what == 1) {
            cursorView.cursorVisible = !cursorView.cursorVisible;
            cursorView.invalidate();
            cursorView.blinkHandler.sendMessageDelayed(Message.obtain(cursorView.blinkHandler, 1), 700L);
        }
        return true;
    }
}
