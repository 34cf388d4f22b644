package com.lansano.wi.core.key;

import android.graphics.Canvas;

import com.lansano.wi.define.SlideDirection;

/**
 * How a key looks: drawn normal or pressed, with its pin while it is pressed.
 */
public interface KeyView extends KeyComponent {
    void drawKey(Canvas canvas);
    void goReverseColor();
    void goNormalColor();
    void refreshPinWhileMove(int x, int y, SlideDirection direction);
    void removePinDelayed();
}
