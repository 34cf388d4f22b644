package com.lansano.wi.views.shapes;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

class PolygonHideListener implements Animation.AnimationListener {
    final PolygonView polygon;

    PolygonHideListener(PolygonView polygon) {
        this.polygon = polygon;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Hidden at once, then taken from its parent after this frame, so taps add no lasting views.
        polygon.setVisibility(View.INVISIBLE);
        polygon.post(new Runnable() {
            @Override
            public void run() {
                ((ViewGroup) polygon.getParent()).removeView(polygon);
            }
        });
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
