package com.lansano.wi.views.shapes;

import android.view.View;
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
        // Only visibility changes here. The view stays a child of its parent after the animation.
        polygon.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
