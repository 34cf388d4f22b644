/*
 * Shows a line of text with a blinking cursor and turns taps into cursor moves. setText measures
 * each character and stores cumulative right edges in widths. onDraw draws each character into a
 * cell between those edges and draws a cursor bar at cursorIndex, while dispatchTouch maps a tap's
 * x to an insertion index through the same edges. A tap does not move the cursor itself: it only
 * reports the new index to the MonkeyMachine, and cursorIndex changes when setText is called
 * again. Blinking runs through blinkHandler and CursorBlinkHandler.
 */
package com.lansano.wi.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;

import com.lansano.wi.draw.KeyRenderer;
import com.lansano.wi.imp.MonkeyMachine;
import com.lansano.wi.settings.PopupSizes;
import com.lansano.wi.util.TouchHelper;
import com.lansano.wi.util.TouchReceiver;
import com.lansano.wi.util.datastruct.IntArrayList;

public class CursorView extends View implements TouchReceiver {

    private String text;

    private int cursorIndex;

    /**
     * Holds the cumulative right edge of each character. Character widths 10, 12 and 8 give 10, 22
     * and 30, so widths.get(i) is the x where character i ends.
     */
    private IntArrayList widths;

    private int textSize;

    /**
     * Package-private because CursorBlinkHandler flips this flag on each blink tick; blinkHandler
     * is shared with it the same way.
     */
    boolean cursorVisible;

    private Rect cursorRect;

    private MonkeyMachine monkeyMachine;

    private int latestDownPointerId;

    private int validPointerNumber;

    Handler blinkHandler;

    public CursorView(Context context) {
        super(context);
        this.widths = new IntArrayList(30);
        this.cursorVisible = false;
        this.cursorRect = new Rect();
        this.blinkHandler = new Handler(new CursorBlinkHandler(this));
    }

    private void updateCursor(int x, int min, int max, int index) {
        // Reports only when x lies in (min, max] and the index differs from the current one, so a
        // tap at the cursor's own position reports nothing.
        if (index != cursorIndex && x > min && x <= max && monkeyMachine != null) {
            monkeyMachine.cursorChanged(index);
        }
    }

    public void clearMonkeyMachine() {
        monkeyMachine = null;
    }
    @Override
    public void dispatchTouch(final int icode, final int x, final int y, final MotionEvent event) {
        if (icode == MotionEvent.ACTION_DOWN) {
            // Ranges split at midpoints between edges; with no text every x gives 0. With widths
            // 10, 22, 30: x≤5 gives 0, 5<x≤16 gives 1, 16<x≤26 gives 2, and beyond that gives 3.
            int boundary = widths.size() == 0 ? 0 : widths.get(0) / 2;
            updateCursor(x, -1, boundary, 0);
            for (int index = 1; index < widths.size(); ++index) {
                final int mid = (widths.get(index - 1) + widths.get(index)) / 2;
                updateCursor(x, boundary, mid, index);
                boundary = mid;
            }
            // The last range runs up to layoutWidthRef + 1. A tap beyond that, or at a negative x,
            // matches no range and reports nothing.
            updateCursor(x, boundary, PopupSizes.layoutWidthRef + 1, widths.size());
        }
    }

    public void setMonkeyMachine(final MonkeyMachine machine) {
        monkeyMachine = machine;
    }

    public void setText(final String code, final int cursorPos) {
        cursorIndex = cursorPos;
        // Each setText shows the cursor and restarts the 700 ms blink timer, so the cursor is
        // visible right after an edit. Removing pending messages before posting keeps a single
        // blink chain.
        cursorVisible = true;
        stopBlinking();
        startBlinking();
        // When the text is unchanged, measuring is skipped and only the cursor position and
        // visibility change.
        if ((text != null) && (text.equals(code))) {
            invalidate();
        } else {
            text = code;
            // textSize is computed once per new text and is used both for measuring here and for
            // drawing in onDraw, so the stored edges match the drawn characters.
            textSize = KeyRenderer.fitTextSize(code, PopupSizes.labelSize, PopupSizes.layoutWidthRef);
            widths.clear();
            int width = 0;
            for (int i = 0; i < code.length(); ++i) {
                width += KeyRenderer.measureCharWidth(code, i, this.textSize);
                widths.add(width);
            }
            invalidate();
        }
    }

    public void startBlinking() {
        blinkHandler.sendMessageDelayed(Message.obtain(blinkHandler, 1), 700L);
    }

    public void stopBlinking() {
        blinkHandler.removeMessages(1);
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
    protected void onDraw(Canvas canvas) {
        // Background width follows the text plus 10 px (10 px with no text), capped at layoutWidthRef.
        final int desiredWidth = Math.min(PopupSizes.layoutWidthRef, (widths.size() == 0 ? 0 : widths.get(widths.size() - 1)) + 10);
        KeyRenderer.drawBackground(canvas, desiredWidth);
        // cursorRect is reused for each character cell and then for the cursor, always with top 0
        // and bottom PopupSizes.iconSize.
        cursorRect.top = 0;
        cursorRect.bottom = PopupSizes.iconSize;
        int left = 0;
        int index = 0;
        for (int i = 0; i < widths.size(); ++i) {
            final int right = widths.get(i);
            cursorRect.left = left;
            cursorRect.right = right;
            KeyRenderer.drawText(canvas, cursorRect, textSize, text, index, index + 1);
            left = right;
            ++index;
        }
        if (cursorVisible) {
            // The cursor sits at the left edge of the character at cursorIndex. With edges 10, 22
            // and 30, index 0 gives x 0, index 2 gives 22, and index 3 or more gives 30, after the
            // last character; the bar is 3 px wide.
            int cursorLeft = 0;
            if (cursorIndex != 0) {
                if (cursorIndex >= widths.size()) {
                    cursorLeft = widths.get(widths.size() - 1);
                } else {
                    cursorLeft = widths.get(cursorIndex - 1);
                }
            }
            int cursorRight = cursorLeft + 3;
            cursorRect.left = cursorLeft;
            cursorRect.right = cursorRight;
            KeyRenderer.drawCursor(canvas, cursorRect);
        }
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
