package com.lansano.wi.views.shapes;

import android.view.View;
import android.view.ViewGroup;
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
        // Hidden at once, then taken from its parent after this frame, so taps add no lasting views.
        circle.setVisibility(View.INVISIBLE);
        circle.post(new Runnable() {
            @Override
            public void run() {
                ((ViewGroup) circle.getParent()).removeView(circle);
            }
        });
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
