/*
 * Stateless shared listener that applies each picked color as the handwriting screen's stroke
 * color.
 */
package com.lansano.wi.activity.fragment;

import com.lansano.wi.function.HandwritingScreenFunction;

import cn.ui.widget.colorpicker.OnColorPickedListener;

final class SelectionListener implements OnColorPickedListener {
    public static final SelectionListener INSTANCE = new SelectionListener();

    @Override
    public final void onColorPicked(int color) {
        HandwritingScreenFunction.getInstance().setStrokeColor(color);
    }
}
