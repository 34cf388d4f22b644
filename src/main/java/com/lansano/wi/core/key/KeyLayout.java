package com.lansano.wi.core.key;

import android.graphics.Rect;

import com.lansano.wi.define.SlideDirection;

/**
 * Where a key is: the region it is touched in, the one it is drawn in, the one its pin shows in,
 * and the regions on its sides where slide texts are drawn.
 */
public interface KeyLayout extends KeyComponent {
    Rect EMPTY_REGION = new Rect();

    boolean contains(int x, int y);
    Rect getKeyDrawRegion();
    Rect getKeySideRegion(SlideDirection direction);
    Rect getKeyTouchRegion();
    Rect getPinRegion();
    int getTouchCenterX();
    int getTouchCenterY();
    void refreshSize();
}
