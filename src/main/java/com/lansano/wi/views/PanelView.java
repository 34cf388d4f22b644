/*
 * Popup panel view that hands all drawing and touches to a PopupManager set through setHandlers;
 * without one it draws nothing and ignores touches. Touch events pass through TouchHelper with
 * this view as the TouchReceiver, and that interface's setters keep the pointer id and pointer
 * count here.
 */
package com.lansano.wi.views;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import com.lansano.ime.GlobalContext;
import com.lansano.wi.imp.popup.PopupManager;
import com.lansano.wi.util.TouchHelper;
import com.lansano.wi.util.TouchReceiver;

public class PanelView extends View implements TouchReceiver {

    private GlobalContext globalContext;

    private PopupManager popupManager;

    private int latestDownPointerId;

    private int validPointerNumber;

    public PanelView(Context context) {
        super(context);
        // Renders this view in a software layer.
        this.setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    public void dispatchTouch(int icode, int x, int y, MotionEvent event) {
        if (popupManager != null) {
            popupManager.onTouchEvent(icode, x, y, event);
        }
    }

    public void setHandlers(PopupManager popupManager, GlobalContext globalContext) {
        this.popupManager = popupManager;
        this.globalContext = globalContext;
    }

    @Override
    public int getLatestDownPointerId() {
        return this.latestDownPointerId;
    }

    @Override
    public int getValidPointerNumberOnScreen() {
        return validPointerNumber;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is not called, so only what the PopupManager draws appears.
        if (popupManager != null)
            popupManager.onDrawPanel(canvas);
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
