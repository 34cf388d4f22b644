package com.lansano.wi.imp.pin;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.lansano.wi.core.component.PinLayerComponent;
import com.lansano.wi.draw.KeyRenderer;
import com.lansano.wi.draw.sizetag.SizeTag;

/**
 * A pin with a text, over a key: update sets where and what it shows.
 */
public class TextPinComponent implements PinLayerComponent {

    private final Rect pin = new Rect();
    private final Rect key = new Rect();
    private final boolean sliding;
    private String text = "";
    private SizeTag sizeTag;
    private boolean followsSlide;

    /**
     * @param sliding whether the pin always follows a slide, whatever update says
     */
    public TextPinComponent(boolean sliding) {
        this.sliding = sliding;
    }

    public void update(Rect pinRegion, String text, Rect keyRegion, SizeTag sizeTag, boolean followsSlide) {
        this.pin.set(pinRegion);
        this.key.set(keyRegion);
        this.text = text;
        this.sizeTag = sizeTag;
        this.followsSlide = followsSlide;
    }

    @Override
    public void onDraw(Canvas canvas) {
        KeyRenderer.drawPin(canvas, pin, key, text, sizeTag, sliding || followsSlide);
    }
}
