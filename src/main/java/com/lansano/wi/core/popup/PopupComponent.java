/*
 * Declares what each part of a popup panel offers: its name and region, drawing, down, move and up
 * touch callbacks with the slide direction on move and up, a touch-state reset, hooks around
 * showing and hiding, resizing, and setup after creation.
 */
package com.lansano.wi.core.popup;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.lansano.wi.define.SlideDirection;
import com.lansano.wi.define.spec.PopupNameSpec;

/**
 * One part of a popup panel, drawn in and touched through its region.
 */
public interface PopupComponent {
    PopupNameSpec getComponentName();
    Rect getComponentRegion();
    void drawComponent(Canvas canvas);
    void onActionDown(int x, int y, MotionEvent ev);
    void onActionMove(int x, int y, MotionEvent ev, SlideDirection dir);
    void onActionUp(int x, int y, MotionEvent ev, SlideDirection dir);
    void resetInTouchStatus();
    void beforeShown();
    void afterHidden();
    void refreshSize();
    void initAfterCreate();
}
