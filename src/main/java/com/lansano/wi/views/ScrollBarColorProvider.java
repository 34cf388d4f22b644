/*
 * Gives the face grid's scroll bar the current skin's style colour at alpha 127 out of 255,
 * keeping its red, green and blue; for example, 0xFF3366CC becomes 0x7F3366CC.
 */
package com.lansano.wi.views;

import android.graphics.Color;

import com.lansano.wi.draw.KeyRenderer;
import com.lansano.wi.util.grid.ScrollBarColorSource;

class ScrollBarColorProvider implements ScrollBarColorSource {

    final FaceContainerView container;

    ScrollBarColorProvider(final FaceContainerView container) {
        this.container = container;
    }

    public int getScrollBarColor() {
        final int color = KeyRenderer.theme.skin.style.color;
        return Color.argb(127, Color.red(color), Color.green(color), Color.blue(color));
    }
}
