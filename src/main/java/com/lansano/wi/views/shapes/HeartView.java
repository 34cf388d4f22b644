/*
 * Static show centres a new HeartView on (x, y), turns it 180°, adds it on top of the FrameLayout
 * holding the icon and starts playAnimation, whose end listener hides the view and removes it.
 * drawHeart traces a closed 28-point outline from two paired offset tables and fills it.
 */
package com.lansano.wi.views.shapes;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;

public class HeartView extends View {
    private float size;
    private Paint paint;

    public HeartView(Context context, float size, int color) {
        super(context);
        this.size = size;

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(5);
    }

    public static void show(View buttonIcon, int x, int y, float size, int color){
        HeartView heart = new HeartView(buttonIcon.getContext(), size, color);

        heart.setX(x - size / 2);
        heart.setY(y - size / 2);
        // The outline is traced with its point at the top and its lobes below, so the half turn
        // sets it upright.
        heart.setRotation(180);
        ((FrameLayout)buttonIcon.getParent()).addView(heart, (int)size, (int)size);
        buttonIcon.getParent().bringChildToFront(heart);

        heart.playAnimation();
    }

    public void playAnimation() {
        Animation scale = new ScaleAnimation(0.2f, 1.0f, 0.2f, 1.0f, size / 2, size / 2);
        Animation alpha = new AlphaAnimation(1f, 0f);
        AnimationSet animation = new AnimationSet(false);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.addAnimation(scale);
        animation.addAnimation(alpha);
        animation.setDuration(1000);
        animation.setRepeatMode(0);
        animation.setAnimationListener(new HeartHideListener(this));
        this.startAnimation(animation);
    }

    public void drawHeart(Canvas canvas) {
        float rx = size / 2;
        float ry = size / 2;
        Path path = new Path();

        // tx and ty are paired offsets from the centre in units of half the side; both hold 28
        // entries, mirror each other across tx 0, and put the notch between the lobes at (0, 1).
        final float[] tx = {0, 1/8f, 1/4f, 3/8f, 1/2f, 3/4f, 7/8f, 1f,  95/100f, 7/8f, 3/4f, 1/2f, 1/4f, 1/8f,
                0, -1/8f, -1/4f, -1/2f, -3/4f, -7/8f, -95/100f, -1f, -7/8f, -3/4f, -1/2f, -3/8f, -1/4f, -1/8f};
        final float[] ty = {-1, -742/1000f, -5714/10000f, -407/1000f, -236/1000f, 164/1000f, 431/1000f, 1, 1279/1000f,
                1399/1000f, 1487/1000f, 1496/1000f, 1365/1000f, 1242/1000f, 1, 1242/1000f, 1365/1000f, 1496/1000f, 1487/1000f, 1399/1000f, 1279/1000f,
                1, 431/1000f, 164/1000f, -236/1000f, -407/1000f, -5714/10000f, -742/1000f};

        // x maps -1..1 onto 0..size; y takes an extra 1/1.5, so ty -1..1.496 lands on
        // 0..0.832·size. At size 100 the first point is (50, 0).
        path.moveTo((tx[0] + 1) * rx, (float) ((ty[0] + 1) * (ry / 1.5)));
        path.lineTo((tx[1] + 1) * rx, (float) ((ty[1] + 1) * ry / 1.5));

        // The loop bound comes from tx alone, so ty must be at least as long.
        for (int i = 2; i < tx.length; i++) {
            path.lineTo((tx[i] + 1) * rx, (float) ((ty[i] + 1) * ry / 1.5));
        }

        // Closing joins the last point back to the tip.
        path.close();

        canvas.drawPath(path, paint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        drawHeart(canvas);
    }
}
