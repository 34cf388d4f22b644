package com.lansano.wi.activity.fragment;

import com.lansano.wi.function.ClickEffectFunction;

final class SlideVolumeListener implements cn.a.a.b.d {
    public static final SlideVolumeListener INSTANCE = new SlideVolumeListener();

    @Override
    public final void a(int volume) {
        ClickEffectFunction.getInstance().saveTypeIndex(volume);
    }
}
