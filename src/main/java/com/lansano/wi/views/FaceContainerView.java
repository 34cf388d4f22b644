/*
 * Shows a paged grid of emoji face images and commits a code for the face that is tapped.
 * Construction loads all face bitmaps from assets into faceBitmaps. The first onDraw builds a
 * FacePager with a FaceGridAdapter and a ScrollBarColorProvider, and every later draw goes through
 * that pager. Touch downs, moves and ups are forwarded to the pager, which calls refresh to redraw
 * and the adapter's onSelect to commit. The pager is sized from measuredWidth, so this class
 * expects a measure pass before the first draw and the first draw before any touch.
 */
package com.lansano.wi.views;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lansano.wi.core.Container;
import com.lansano.wi.settings.ScreenMetrics;
import com.lansano.wi.util.TouchHelper;
import com.lansano.wi.util.TouchReceiver;
import com.lansano.wi.util.grid.GridAdapter;
import com.lansano.wi.util.grid.GridPager;
import com.lansano.wi.util.grid.ScrollBarColorSource;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class FaceContainerView extends View implements TouchReceiver {

    private final ScrollBarColorSource scrollBarColorProvider = new ScrollBarColorProvider(this);

    private final GridAdapter adapter = new FaceGridAdapter(this);

    /**
     * Read by FaceGridAdapter.onSelect to commit the chosen face.
     */
    Container inputHandler;

    /**
     * Width from the latest onMeasure; FacePager reads it once, when it is built.
     */
    int measuredWidth;

    private Context context;

    /**
     * Holds the faces in page-major order: face j of page i sits at index (i - 1) * 20 + (j - 1),
     * which FaceGridAdapter.onSelect turns back into page and face.
     */
    ArrayList faceBitmaps;

    private GridPager pager;

    private Rect drawRect;

    private int latestDownPointerId;

    private int validPointerNumber;

    public FaceContainerView(Context context) {
        super(context);
        this.setLayerType(LAYER_TYPE_SOFTWARE, null);
        this.context = context;
        drawRect = new Rect();
        this.loadFaces();
    }

    public FaceContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.setLayerType(LAYER_TYPE_SOFTWARE, null);
        drawRect = new Rect();
        this.loadFaces();
    }

    @SuppressWarnings("unchecked")
    private void loadFaces() {
        // Recycles the bitmaps of any earlier load before the list is replaced.
        if (this.faceBitmaps != null) {
            this.recycleFaces();
        }

        try {
            this.faceBitmaps = new ArrayList();
            final AssetManager assets = this.context.getAssets();
            // 7 pages of 20 faces each
            for (int i = 1; i <= 7; ++i) {
                for (int j = 1; j <= 20; ++j) {
                    final InputStream input = assets.open("qq_emoji/" + i + "_" + j + ".png");
                    final Bitmap bitmap = BitmapFactory.decodeStream(input);
                    input.close();
                    this.faceBitmaps.add(bitmap);
                }
            }

        } catch (final IOException e) {
            // On an IOException, the bitmaps loaded so far are recycled and faceBitmaps is left
            // null.
            e.printStackTrace();
            this.recycleFaces();
        }
    }

    private void recycleFaces() {
        for (final Object bitmap : this.faceBitmaps) {
            ((Bitmap)bitmap).recycle();
        }
        this.faceBitmaps = null;
    }

    final void refresh() {
        this.invalidate();
    }

    @Override
    public void dispatchTouch(final int icode, final int x, final int y, final MotionEvent event) {
        if (icode == MotionEvent.ACTION_DOWN) {
            pager.onKeyDown(x, y, event);
        } else if (icode == MotionEvent.ACTION_MOVE) {
            pager.onKeyMove(x, y, event);
        } else if (icode ==MotionEvent.ACTION_UP) {
            pager.onKeyUp(x, y, event);
        }
    }

    public void setInputHandler(final Container container) {
        inputHandler = container;
    }

    @Override
    public int getLatestDownPointerId() {
        return latestDownPointerId;
    }

    @Override
    public int getValidPointerNumberOnScreen() {
        return validPointerNumber;
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        // The pager is built on the first draw rather than in the constructor because FacePager
        // takes measuredWidth, which stays 0 until onMeasure has run.
        if (pager == null) {
            pager = new FacePager(this);
            pager.setIsSlideOffLimits(true);
            pager.setIsSlideOffFinger(true);
            pager.setAdapter(adapter);
            pager.setShowScrollBar(true, scrollBarColorProvider);
            pager.initData();
        }

        // Insets the rect 2 px at the top and left, with the bottom at a quarter of the screen
        // height minus 2. With screenHeight 1920 the rect spans y 2 to 478, matching the pager
        // height of 480 - 4.
        drawRect.set(2, 2, measuredWidth, ScreenMetrics.screenHeight / 4 - 2);
        pager.drawOnTargetCanvas(canvas, drawRect);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        // Limits the height to at most a quarter of the screen height; the width is taken from the
        // parent's spec as given.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(ScreenMetrics.screenHeight / 4, MeasureSpec.AT_MOST));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return TouchHelper.handleTouchEvent(this, event);
    }

    @Override
    public void setLatestDownPointerId(int id) {
        this.latestDownPointerId = id;
    }

    @Override
    public void setValidPointerNumberOnScreen(int number) {
        this.validPointerNumber = number;
    }
}
