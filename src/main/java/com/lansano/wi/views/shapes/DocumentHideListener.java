package com.lansano.wi.views.shapes;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

class DocumentHideListener implements Animation.AnimationListener {
    final DocumentView view;

    DocumentHideListener(DocumentView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Hidden at once, then taken from its parent after this frame, so taps add no lasting views.
        view.setVisibility(View.INVISIBLE);
        view.post(new Runnable() {
            @Override
            public void run() {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        });
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
