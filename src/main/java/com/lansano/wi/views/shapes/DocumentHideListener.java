package com.lansano.wi.views.shapes;

import android.view.View;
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
        // Only visibility changes here. The view stays a child of its parent after the animation.
        view.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
