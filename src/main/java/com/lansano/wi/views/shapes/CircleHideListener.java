package com.lansano.wi.views.shapes;

import android.view.View;
import android.view.animation.Animation;

class CircleHideListener implements Animation.AnimationListener {
    final CircleView circle;

    CircleHideListener(CircleView circle) {
        this.circle = circle;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Only visibility changes here. The view stays a child of its parent after the animation.
        circle.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
