package com.lansano.wi.views.shapes;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;

public class CircleView extends View {
    private float size;
    private Paint paint;

    public CircleView(Context context, float size, int color) {
        super(context);
        this.size = size;

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * x and y are the centre of the circle. The parent of buttonIcon must be a FrameLayout, or the
     * cast throws.
     */
    public static void show(View buttonIcon, int x, int y, float size, int color) {
        CircleView circle = new CircleView(buttonIcon.getContext(), size, color);

        circle.setX(x - size / 2);
        circle.setY(y - size / 2);
        ((FrameLayout)buttonIcon.getParent()).addView(circle, (int)size, (int)size);
        buttonIcon.getParent().bringChildToFront(circle);

        circle.playAnimation();
    }

    /**
     * Grows from 20% to full size while fading from opaque to clear over 1000 ms. The listener
     * then hides the view and takes it from its parent.
     */
    public void playAnimation() {
        Animation scale = new ScaleAnimation(0.2f, 1.0f, 0.2f, 1.0f, size / 2, size / 2);
        Animation alpha = new AlphaAnimation(1f, 0f);
        AnimationSet animation = new AnimationSet(false);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.addAnimation(scale);
        animation.addAnimation(alpha);
        animation.setDuration(1000);
        animation.setRepeatMode(0);
        animation.setAnimationListener(new CircleHideListener(this));
        this.startAnimation(animation);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The centre and the radius are both half the size, so the circle fills the view.
        float r = size / 2;

        canvas.drawCircle(r, r, size / 2, paint);
    }
}
