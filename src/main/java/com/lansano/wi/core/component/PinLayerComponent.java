package com.lansano.wi.core.component;

import android.graphics.Canvas;

/**
 * Something drawn on the pin layer above the keys while it is registered there.
 */
public interface PinLayerComponent {
    void onDraw(Canvas canvas);
}
