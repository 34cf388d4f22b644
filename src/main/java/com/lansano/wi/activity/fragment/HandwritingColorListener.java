package com.lansano.wi.activity.fragment;

import com.lansano.wi.function.HandwritingScreenFunction;

import cn.ui.widget.colorpicker.OnColorPickedListener;

final class HandwritingColorListener implements OnColorPickedListener {
    public static final HandwritingColorListener INSTANCE = new HandwritingColorListener();

    @Override
    public final void onColorPicked(int color) {
        HandwritingScreenFunction.getInstance().setCanvasSize(color);
    }
}
