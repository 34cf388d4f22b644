/*
 * Static show centres a new DocumentView on (x, y), tilts it, adds it on top of the FrameLayout
 * holding the icon and starts playAnimation, whose end listener hides the view and removes it.
 * onDraw builds the glyph from tenths of size: a box, a full-width bar and a triangle under the
 * box.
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

/**
 * Folded-document glyph that appears at a point, grows and fades out over one second, then hides
 * itself and leaves its parent.
 */
public class DocumentView extends View {
    private float size;
    private Paint strokePaint;
    private Paint boxPaint;
    private Paint trianglePaint;

    public DocumentView(Context context, float size, int color) {
        super(context);
        this.size = size;

        boxPaint = new Paint();
        strokePaint = new Paint();
        trianglePaint = new Paint();

        boxPaint.setAntiAlias(true);
        strokePaint.setAntiAlias(true);
        trianglePaint.setAntiAlias(true);

        boxPaint.setColor(color);
        strokePaint.setColor(color);
        trianglePaint.setColor(color);

        boxPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        strokePaint.setStyle(Paint.Style.STROKE);
        // The bar is a tenth of the side thick, e.g. 10 px at size 100.
        strokePaint.setStrokeWidth(size/10);
        trianglePaint.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    public static void show(View buttonIcon, int x, int y, float size, int color) {
        DocumentView doc = new DocumentView(buttonIcon.getContext(), size, color);

        // Subtracting half the side puts the view's centre on (x, y): x 200 with size 100 gives a
        // left edge of 150.
        doc.setX(x - size / 2);
        doc.setY(y - size / 2);
        // 315° in-plane plus 345° about X and 15° about Y tilt the glyph; the icon's parent must
        // be a FrameLayout or the cast below throws.
        doc.setRotation(360 - 45);
        doc.setRotationX(360 - 15);
        doc.setRotationY(15);
        ((FrameLayout)buttonIcon.getParent()).addView(doc, (int)size, (int)size);
        buttonIcon.getParent().bringChildToFront(doc);

        doc.playAnimation();
    }


    public void playAnimation() {
        // The pivot at half the side is the view's centre, so it grows outward from (x, y).
        Animation scale = new ScaleAnimation(0.2f, 1.0f, 0.2f, 1.0f, size / 2, size / 2);
        Animation alpha = new AlphaAnimation(1f, 0f);
        AnimationSet animation = new AnimationSet(false);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.addAnimation(scale);
        animation.addAnimation(alpha);
        animation.setDuration(1000);
        animation.setRepeatMode(0);
        animation.setAnimationListener(new DocumentHideListener(this));
        this.startAnimation(animation);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The box spans 0.6–1.0 of the width and 0–0.8 of the height: (60,0)–(100,80) at size 100.
        canvas.drawRect(size / 10 * 6, 0, size, size / 10 * 8, boxPaint);

        // front line
        Path fline = new Path();
        // The bar sits at 0.4 of the height across the full width, y 40 at size 100.
        fline.moveTo(0, size / 10 * 4);
        fline.lineTo(size, size / 10 * 4);
        canvas.drawPath(fline, strokePaint);

        // triangle
        Path path = new Path();

        // The triangle hangs from the box's bottom edge: (60,80), (80,100), (100,80) at size 100.
        path.moveTo(size / 10 * 6, size / 10 * 8);
        path.lineTo(size / 10 * 8, size);
        path.lineTo(size, size / 10 * 8);
        path.close();

        canvas.drawPath(path, trianglePaint);
    }
}
