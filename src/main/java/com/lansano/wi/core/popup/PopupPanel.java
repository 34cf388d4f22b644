package com.lansano.wi.core.popup;

import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.lansano.ime.GlobalContext;
import com.lansano.ime.SoftKeyboard;
import com.lansano.wi.define.FunctionName;
import com.lansano.wi.define.spec.PopupNameSpec;

/**
 * A popup panel of the keyboard: its components, how it shows in the popup window and what it
 * covers behind it (0 nothing, 1 the screen, 2 the keyboard, 3 the area above the keyboard).
 */
public interface PopupPanel {
    int needCoverBackground();
    void showPopupWindow(PopupWindow window, View parentView, SoftKeyboard ime);
    void addComponent(PopupComponent comp);
    void removeComponent(PopupComponent comp);
    void afterHidden();
    void beforeShown();
    PopupComponent getComponent(PopupNameSpec name);
    GlobalContext getGlobal();
    void setGlobal(GlobalContext global);
    String getPanelName();
    void setPanelName(String name);
    void initAfterCreate();
    void invalidate();
    void notifyConfigChanged(FunctionName name);
    void onDraw(Canvas canvas);
    void onTouchEvent(int action, int x, int y, MotionEvent me);
    void refreshSize();
}
