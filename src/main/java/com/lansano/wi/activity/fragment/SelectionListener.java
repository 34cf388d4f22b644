package com.lansano.wi.activity.fragment;

import com.lansano.wi.function.HandwritingScreenFunction;

final class SelectionListener implements cn.a.a.b.d {
    public static final SelectionListener INSTANCE = new SelectionListener();

    @Override
    public final void a(int size) {
        HandwritingScreenFunction.getInstance().setCanvasSize(size);
    }
}
