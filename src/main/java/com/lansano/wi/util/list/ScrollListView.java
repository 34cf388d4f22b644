/*
 * Lays out an adapter's rows top to bottom and scrolls them by one offset, scroll, the number of
 * content pixels hidden above the area. The caller feeds touches in order: onTouchDown records the
 * start, onTouchMove turns a move past the slide threshold into a drag, and onTouchUp taps the row
 * under the point only when no drag happened. Row heights are read from the adapter each time they
 * are needed, not cached.
 */
package com.lansano.wi.util.list;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.lansano.wi.util.MotionUtils;
import com.lansano.wi.define.SlideDirection;
import com.lansano.wi.view.widget.Invalidator;
import com.lansano.wi.view.widget.SettingView;

/**
 * The rows of an adapter one under another in an area of a width and height, scrolled by
 * dragging; a touch that does not drag is a tap on the row under it.
 */
public class ScrollListView {

    private final int width;
    private final int height;
    private final Invalidator invalidator;
    private ScrollListener scrollListener;
    private ListAdapter2 adapter;
    private int scroll;
    private int downY;
    private int downScroll;
    private boolean dragging;

    public ScrollListView(int width, int height, Invalidator invalidator) {
        this.width = width;
        this.height = height;
        this.invalidator = invalidator;
    }

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public void setAdapter(ListAdapter2 adapter) {
        this.adapter = adapter;
    }

    private int getContentHeight() {
        int total = 0;
        for (int i = 0; i < adapter.getViewNumber(); i++) {
            total += adapter.getView(i).getHeight();
        }
        return total;
    }

    /**
     * Keeps the scroll within the rows, as they are now.
     */
    public void refresh() {
        // Clamps to 0 through content height minus area height; when the rows are shorter than the
        // area that bound is negative and max makes it 0. Example: rows of 500 in an area of 300
        // allow 0 to 200.
        scroll = Math.max(0, Math.min(scroll, getContentHeight() - height));
    }

    public void draw(Canvas canvas, Rect region) {
        canvas.save();
        canvas.clipRect(region);
        // Shifting up by scroll lets each row draw at its own content offset, counted from 0.
        canvas.translate(region.left, region.top - scroll);
        int top = 0;
        for (int i = 0; i < adapter.getViewNumber(); i++) {
            adapter.getView(i).draw(canvas, top);
            top += adapter.getView(i).getHeight();
        }
        canvas.restore();
    }

    public void onTouchDown(int x, int y, MotionEvent event) {
        downY = y;
        downScroll = scroll;
        dragging = false;
    }

    public void onTouchMove(int x, int y, MotionEvent event) {
        // Passing x twice leaves only vertical movement to count, so a sideways move never starts
        // a drag.
        if (!dragging && MotionUtils.computeMovement(x, downY, x, y, false) == SlideDirection.NO_DIRECTION) {
            return;
        }
        dragging = true;
        int last = scroll;
        // Example: down at y 400 with scroll 0 and the finger now at 340 gives scroll 60, before
        // clamping.
        scroll = downScroll + downY - y;
        refresh();
        invalidator.invalidate();
        if (scroll != last) {
            scrollListener.onScroll();
            if (scroll == 0) {
                scrollListener.onScrollToTop();
            } else if (scroll == Math.max(0, getContentHeight() - height)) {
                scrollListener.onScrollToBottom();
            }
        }
    }

    public void onTouchUp(int x, int y, MotionEvent event) {
        if (dragging || x < 0 || x >= width) {
            resetTouchStatus();
            return;
        }
        // Starts at the first row's position on screen, so y is matched against the rows as they
        // are drawn.
        int top = -scroll;
        for (int i = 0; i < adapter.getViewNumber(); i++) {
            SettingView row = adapter.getView(i);
            if (y >= top && y < top + row.getHeight()) {
                row.onTap(x, y - top);
                break;
            }
            top += row.getHeight();
        }
    }

    public void resetTouchStatus() {
        dragging = false;
    }
}
