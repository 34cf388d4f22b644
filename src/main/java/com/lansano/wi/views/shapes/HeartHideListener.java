package com.lansano.wi.views.shapes;

import android.view.View;
import android.view.ViewGroup;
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
        // Hidden at once, then taken from its parent after this frame, so taps add no lasting views.
        heart.setVisibility(View.INVISIBLE);
        heart.post(new Runnable() {
            @Override
            public void run() {
                ((ViewGroup) heart.getParent()).removeView(heart);
            }
        });
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
