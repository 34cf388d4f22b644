package com.lansano.wi.view.widget;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.lansano.wi.define.keyname.QKEnglishKeyName;
import com.lansano.wi.draw.KeyRenderer;
import com.lansano.wi.draw.style.KeyStyleTouchType;

/**
 * A row of a setting list: cells side by side, drawn as the keyboard's function keys, a selected
 * one pressed. A tap on a cell goes to onCellTapped and the row is drawn again.
 */
public abstract class SettingView {

    private int width;
    private int height;
    private Invalidator invalidator;
    private Rect[] cells = new Rect[0];

    protected SettingView(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setInvalidator(Invalidator invalidator) {
        this.invalidator = invalidator;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }

    public void prepare() {
        relayout();
    }

    /**
     * Divides the row into its cells at its size.
     */
    public void relayout() {
        int count = getCellCount();
        cells = new Rect[count];
        for (int i = 0; i < count; i++) {
            cells[i] = new Rect(i * width / count, 0, (i + 1) * width / count, height);
        }
    }

    public void draw(Canvas canvas, int top) {
        for (int i = 0; i < cells.length; i++) {
            Rect cell = new Rect(cells[i]);
            cell.offset(0, top);
            KeyRenderer.drawKey(canvas, cell, getCellText(i),
                    isCellSelected(i) ? KeyStyleTouchType.PRESSED : KeyStyleTouchType.NORMAL, QKEnglishKeyName.SHIFT);
        }
    }

    /**
     * A tap at x, y in the row.
     */
    public void onTap(int x, int y) {
        for (int i = 0; i < cells.length; i++) {
            if (cells[i].contains(x, y)) {
                onCellTapped(i);
                invalidator.invalidate();
            }
        }
    }

    protected abstract int getCellCount();

    protected abstract String getCellText(int index);

    protected abstract boolean isCellSelected(int index);

    protected abstract void onCellTapped(int index);
}
