/*
 * Connects the face grid to FaceContainerView. It draws the bitmap at each index normally or
 * pressed, gives every item one cell and reports no selected index. When a face is selected, it
 * commits a face code built from the index.
 */
package com.lansano.wi.views;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.lansano.wi.draw.BitmapDrawer;
import com.lansano.wi.util.grid.GridAdapter;

class FaceGridAdapter implements GridAdapter {

    final FaceContainerView container;

    FaceGridAdapter(FaceContainerView container) {
        this.container = container;
    }

    public void drawNormalGrid(final Canvas canvas, final int index, final Rect area) {
    	BitmapDrawer.drawNormal(canvas, area, (Bitmap)container.faceBitmaps.get(index));
    }

    public void drawNothing(final Canvas canvas, final Rect area) {

    }

    public void drawPressedGrid(final Canvas canvas, final int index, final Rect area) {
    	BitmapDrawer.drawPressed(canvas, area, (Bitmap)container.faceBitmaps.get(index));
    }

    public int evaluateGridTaken(final int index, final int argc, final int argv) {
        return 1;
    }

    public int getDataSize() {
        return container.faceBitmaps.size();
    }

    public int getSelectedIndex() {
        return -1;
    }

    public void onSelect(final int index) {
        // Splits the index back into page and face, both counted from 1. Index 45 gives page 45 /
        // 20 + 1 = 3 and face 45 % 20 + 1 = 6, so the committed text is \{q3,6.
        container.inputHandler.getInputInterface().commitStringToScreen("\\{q" + (index / 20 + 1) + "," + (index % 20 + 1));
    }
}
