package com.lansano.wi.imp.pin;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.lansano.wi.core.component.PinLayerComponent;
import com.lansano.wi.draw.KeyRenderer;
import com.lansano.wi.draw.sizetag.SizeTag;

/**
 * A bar with a text, which a slide shows over the keyboard: update sets where and what it shows.
 */
public class TextDisplayPinComponent implements PinLayerComponent {

    private final Rect region = new Rect();
    private final boolean sliding;
    private String text = "";
    private SizeTag sizeTag;

    /**
     * @param sliding whether the bar follows a slide
     */
    public TextDisplayPinComponent(boolean sliding) {
        this.sliding = sliding;
    }

    public void update(Rect region, String text, SizeTag sizeTag) {
        this.region.set(region);
        this.text = text;
        this.sizeTag = sizeTag;
    }

    @Override
    public void onDraw(Canvas canvas) {
        KeyRenderer.drawPin(canvas, region, region, text, sizeTag, sliding);
    }
}
