package com.lansano.wi.core.component;

import android.graphics.Rect;

import com.lansano.wi.core.key.KeyComponent;

/**
 * The display of a slide on a key: its text on the key's side, and its pin while the slide
 * lasts. doDrawOnSlidePinLayer takes the finger's y first, then its x.
 */
public interface KeyPin extends KeyComponent {
    void doDrawOnKeySide(Rect keySide, boolean isHighlight);
    void doDrawOnSlidePinLayer(int y, int x);
    void removePinDelayed();
    void removePinNow();
}
