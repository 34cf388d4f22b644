/*
 * Static show centres a new PolygonView on (x, y), adds it on top of the FrameLayout holding the
 * icon and starts playAnimation, whose end listener hides the view and removes it. onDraw fills a
 * five-pointed star drawn as one closed stroke through its tips.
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

public class PolygonView extends View {
    private float size;
    private Paint paint;

    public PolygonView(Context context, float size, int color) {
        super(context);
        this.size = size;

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    public static void show(View buttonIcon, int x, int y, float size, int color) {
        PolygonView star = new PolygonView(buttonIcon.getContext(), size, color);

        star.setX(x - size / 2);
        star.setY(y - size / 2);
        ((FrameLayout)buttonIcon.getParent()).addView(star, (int)size, (int)size);
        buttonIcon.getParent().bringChildToFront(star);

        star.playAnimation();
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
        animation.setAnimationListener(new PolygonHideListener(this));
        this.startAnimation(animation);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The cast binds to size before the division, so R is integer half the side: size 101
        // gives 50.
        int R = (int) size / 2;
        // With sin 18° ≈ 0.309, R 50 gives r 38, then lcy and Pcx 36, rcx 24 and gcx 76 at size
        // 100.
        int r = (int) (R / (1 + Math.sin(Math.PI / 10)));

        int lcy = (int) (r * Math.cos(Math.PI / 10));
        int Pcx = (int) (r * Math.cos(Math.PI / 10));
        int lcx = (int) (size - r * Math.cos(Math.PI / 10));
        int rcx = (int) (Pcx - r * Math.sin(Math.PI / 10));
        int Pcy = (int) size;
        int gcx = (int) (size - rcx);
        int gcy = (int) size;
        int rcy = (int) size;

        // five-pointed star: top, lower left, right, left, lower right
        Path path = new Path();

        // At size 100 the tips run (50,0), (24,100), (100,36), (0,36), (76,100); the third takes
        // rcy, which equals size, as its x, putting that tip on the right edge.
        path.moveTo(R, 0);
        path.lineTo(rcx, Pcy);
        path.lineTo(rcy, lcy);
        path.lineTo(0, lcy);
        path.lineTo(gcx, gcy);

        path.close();

        // The crossing edges wind round the centre pentagon twice, and Path's default winding fill
        // rule fills it, so the star is solid.
        canvas.drawPath(path, paint);
    }
}
