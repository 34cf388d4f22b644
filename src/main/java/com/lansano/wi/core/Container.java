package com.lansano.wi.core;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.lansano.wi.core.component.PinLayerComponent;
import com.lansano.wi.core.keyboard.KeyboardView;
import com.lansano.wi.define.InputType;
import com.lansano.wi.ui.callback.EventInterface;
import com.lansano.wi.ui.callback.InputInterface;
import com.lansano.wi.ui.callback.PopupLayerCallbacks;

import java.util.Collection;

/**
 * The keyboards of the input method, one per InputType, and the one in use: it draws it and its
 * pins and hands it the touches. The input engine hears of its slides (EventInterface); the service
 * gives it the editor (InputInterface) and the window (PopupLayerCallbacks).
 */
public interface Container extends KeyboardTouchHandler {
    void onTouchEvent(int action, int x, int y, MotionEvent event);
    void onDrawKeyboard(Canvas canvas);
    void onDrawPin(Canvas canvas);
    InputInterface getInputInterface();
    void setInputInterface(InputInterface inputInterface);
    EventInterface getEventInterface();
    void setEventInterface(EventInterface eventInterface);
    PopupLayerCallbacks getViewInterface();
    void setViewInterface(PopupLayerCallbacks viewInterface);
    KeyboardView getCurrentKeyboard();
    KeyboardView getKeyboardByInputType(InputType type);
    Collection<KeyboardView> getAllKeyboard();
    void setKeyboard(InputType type, KeyboardView keyboard);
    InputType getCurrentInputType();
    void setCurrentInputType(InputType type);
    /** The language in use, ENGLISH or CHINESE, which the number and symbol keyboards return to. */
    InputType getCurrentMainInputType();
    /** Shows the keyboard of the type; returnType is where its return key leads, null for the language in use. */
    void switchToInputType(InputType type, InputType returnType);
    /** The type the return key of the number and symbol keyboards leads to. */
    InputType getReturnInputType();
    void redrawCurrent();
    void refreshSize();
    void registerPinComponent(PinLayerComponent pin, KeyboardView keyboard);
    void removePinComponentDelayed(PinLayerComponent pin, int delay, KeyboardView keyboard);
    void removePinComponentNow(PinLayerComponent pin, KeyboardView keyboard);
    Canvas getKeyLayerBufferCanvas(KeyboardView keyboard);
}
