package com.lansano.wi.views.shapes;

import android.view.View;
import android.view.animation.Animation;

class HeartHideListener implements Animation.AnimationListener {
    final HeartView heart;

    HeartHideListener(HeartView heart) {
        this.heart = heart;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Only visibility changes here. The view stays a child of its parent after the animation.
        heart.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
