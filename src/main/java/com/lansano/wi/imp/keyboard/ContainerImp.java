/*
 * Routes touches and drawing to the keyboard registered for the current input type, and tracks the
 * current, main and return input types that keyboard switches move between. In right-hand one-hand
 * mode, touch x values and both draw passes are shifted by the same offset, so keyboards always
 * work in their own coordinates. Pins are stored with the keyboard that registered them. Delayed
 * pin removals run on a main-looper handler, with each pin as the token for its own removal. A
 * keyboard must be set with setKeyboard for the current type before touches or draws arrive, since
 * every path looks it up first.
 */
package com.lansano.wi.imp.keyboard;

import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.lansano.wi.core.Container;
import com.lansano.wi.core.component.PinLayerComponent;
import com.lansano.wi.core.keyboard.KeyboardView;
import com.lansano.wi.define.InputType;
import com.lansano.wi.define.SingleHandType;
import com.lansano.wi.draw.KeyRenderer;
import com.lansano.wi.function.SingleHandFunction;
import com.lansano.wi.settings.KeyboardLayout;
import com.lansano.wi.settings.ScreenMetrics;
import com.lansano.wi.ui.callback.EventInterface;
import com.lansano.wi.ui.callback.InputInterface;
import com.lansano.wi.ui.callback.PopupLayerCallbacks;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The container of the keyboards. Pins are kept per keyboard and only the current keyboard's are
 * drawn; the key layer is drawn straight onto the keyboard view's canvas, which is also the canvas
 * slide displays draw their side texts on. In right-hand mode the keyboard stands at the right of
 * the screen, moved by the side strip's width; in one-hand mode the strip's controls take their
 * touches first and are drawn over the strip. Until the service gives its window, redraws and
 * popups have nowhere to go.
 */
public class ContainerImp implements Container {

    /**
     * One keyboard per input type; a second setKeyboard call for the same type replaces the first.
     */
    private final EnumMap<InputType, KeyboardView> keyboards =
            new EnumMap<InputType, KeyboardView>(InputType.class);
    /**
     * Insertion order is kept, so pins draw in the order they were first registered;
     * re-registering a pin already present keeps its place and only changes its keyboard.
     */
    private final Map<PinLayerComponent, KeyboardView> pins =
            new LinkedHashMap<PinLayerComponent, KeyboardView>();
    /**
     * Each pin is the token of its own delayed removal, so removeCallbacksAndMessages(pin) cancels
     * only that pin's pending removal.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private InputType currentType = InputType.ENGLISH;
    /**
     * Only ENGLISH or CHINESE is ever stored here; it is the language that other keyboards fall
     * back to.
     */
    private InputType mainType = InputType.ENGLISH;
    /**
     * The type that RETURN, or a committed symbol, switches back to.
     */
    private InputType returnType = InputType.ENGLISH;
    private InputInterface inputInterface;
    private EventInterface eventInterface;
    /**
     * Until setViewInterface is called, every call on this object does nothing, and any boolean
     * method answers false.
     */
    private PopupLayerCallbacks viewInterface = (PopupLayerCallbacks) Proxy.newProxyInstance(
            PopupLayerCallbacks.class.getClassLoader(), new Class[] { PopupLayerCallbacks.class },
            (proxy, method, args) -> method.getReturnType() == boolean.class ? (Object) false : proxy);
    /**
     * Non-null only while onDrawKeyboard is inside keyboard.onDraw; getKeyLayerBufferCanvas hands
     * it out.
     */
    private Canvas keyLayerCanvas;

    @Override
    public void onTouchEvent(int action, int x, int y, MotionEvent event) {
        // In one-hand mode the keyboard gets the touch only when the strip's handleTouch returns
        // true.
        if (isOneHand() && !SingleHandFunction.getInstance().handleTouch(x, y, event)) {
            return;
        }
        // Screen x becomes keyboard x: with a spacing of 60 in right-hand mode, a touch at 100
        // reaches the keyboard at 40.
        getCurrentKeyboard().onTouchEvent(action, x - getOffsetX(), y, event);
    }

    @Override
    public boolean isTouchDownAcceptable(int x, int y, MotionEvent event) {
        // A touch-down is accepted only when it lands on a key, after the same offset shift as in
        // onTouchEvent.
        return getCurrentKeyboard().findKey(x - getOffsetX(), y) != null;
    }

    @Override
    public void onDrawKeyboard(Canvas canvas) {
        KeyboardView keyboard = getCurrentKeyboard();
        canvas.save();
        // Background and keys draw in keyboard coordinates; the restore comes before drawControls,
        // so the strip's controls draw in screen coordinates.
        canvas.translate(getOffsetX(), 0);
        KeyRenderer.drawKeyboardBackground(keyboard.getGlobal().getContext(), canvas,
                KeyboardLayout.layoutWidth, KeyboardLayout.panelHeight, keyboard.getKeyboardName());
        keyLayerCanvas = canvas;
        keyboard.onDraw(canvas);
        // Cleared so any call outside this draw gets null instead of a canvas that is no longer
        // being drawn.
        keyLayerCanvas = null;
        canvas.restore();
        if (isOneHand()) {
            SingleHandFunction.getInstance().drawControls(canvas);
        }
    }

    @Override
    public void onDrawPin(Canvas canvas) {
        KeyboardView keyboard = getCurrentKeyboard();
        canvas.save();
        canvas.translate(getOffsetX(), 0);
        // Looping over a copy lets pins be registered or removed while drawing without disturbing
        // the iteration.
        for (PinLayerComponent pin : new ArrayList<PinLayerComponent>(pins.keySet())) {
            // Compared by identity: pins of other keyboards stay stored but are not drawn.
            if (pins.get(pin) == keyboard) {
                pin.onDraw(canvas);
            }
        }
        canvas.restore();
    }

    private static int getOffsetX() {
        // Left-hand and normal layouts keep the keyboard at x 0.
        return isOneHand() && KeyboardLayout.handType == SingleHandType.RIGHTHAND
                ? KeyboardLayout.keyboardSpacing : 0;
    }

    /** The one-hand layout is portrait's alone: in landscape the keyboard takes the whole width. */
    private static boolean isOneHand() {
        return ScreenMetrics.isPortrait && KeyboardLayout.handType != SingleHandType.NORMAL;
    }

    @Override
    public InputInterface getInputInterface() {
        return inputInterface;
    }

    @Override
    public void setInputInterface(InputInterface inputInterface) {
        this.inputInterface = inputInterface;
    }

    @Override
    public EventInterface getEventInterface() {
        return eventInterface;
    }

    @Override
    public void setEventInterface(EventInterface eventInterface) {
        this.eventInterface = eventInterface;
    }

    @Override
    public PopupLayerCallbacks getViewInterface() {
        return viewInterface;
    }

    @Override
    public void setViewInterface(PopupLayerCallbacks viewInterface) {
        this.viewInterface = viewInterface;
    }

    /**
     * Null when no keyboard has been set for the current type.
     */
    @Override
    public KeyboardView getCurrentKeyboard() {
        return keyboards.get(currentType);
    }

    @Override
    public KeyboardView getKeyboardByInputType(InputType type) {
        return keyboards.get(type);
    }

    @Override
    public Collection<KeyboardView> getAllKeyboard() {
        return keyboards.values();
    }

    @Override
    public void setKeyboard(InputType type, KeyboardView keyboard) {
        keyboards.put(type, keyboard);
    }

    @Override
    public InputType getCurrentInputType() {
        return currentType;
    }

    @Override
    public void setCurrentInputType(InputType type) {
        // A null return type makes the return type fall back to the main type.
        switchToInputType(type, null);
    }

    @Override
    public InputType getCurrentMainInputType() {
        return mainType;
    }

    @Override
    public InputType getReturnInputType() {
        return returnType;
    }

    @Override
    public void switchToInputType(InputType type, InputType returnType) {
        // For example, going from CHINESE to SYMBOL with a null return type leaves mainType as
        // CHINESE and sets returnType to CHINESE.
        if (type == InputType.ENGLISH || type == InputType.CHINESE) {
            mainType = type;
        }
        this.returnType = returnType != null ? returnType : mainType;
        currentType = type;
        // Pins of the previous keyboard are dropped. Delayed removals still pending later find
        // nothing and do not invalidate.
        pins.clear();
        redrawCurrent();
    }

    @Override
    public void redrawCurrent() {
        if (viewInterface != null) {
            viewInterface.invalidateKeyboardLayer();
            viewInterface.invalidatePinLayer();
        }
    }

    @Override
    public void refreshSize() {
        // Every keyboard is resized, not just the current one, so a later switch shows the new
        // size.
        for (KeyboardView keyboard : keyboards.values()) {
            keyboard.refreshSize();
        }
        redrawCurrent();
    }

    @Override
    public void registerPinComponent(PinLayerComponent pin, KeyboardView keyboard) {
        // Cancels a pending delayed removal, so a key pressed again within the delay keeps its
        // pin.
        handler.removeCallbacksAndMessages(pin);
        pins.put(pin, keyboard);
    }

    @Override
    public void removePinComponentDelayed(final PinLayerComponent pin, int delay, KeyboardView keyboard) {
        // The keyboard argument is unused. The removal is queued with the pin as its token and
        // runs on the main thread after delay milliseconds.
        handler.postAtTime(new Runnable() {
            @Override
            public void run() {
                removePinComponentNow(pin, null);
            }
        }, pin, SystemClock.uptimeMillis() + delay);
    }

    @Override
    public void removePinComponentNow(PinLayerComponent pin, KeyboardView keyboard) {
        // Also cancels any queued delayed removal. The pin layer is invalidated only when the pin
        // was actually stored.
        handler.removeCallbacksAndMessages(pin);
        if (pins.remove(pin) != null && viewInterface != null) {
            viewInterface.invalidatePinLayer();
        }
    }

    @Override
    public Canvas getKeyLayerBufferCanvas(KeyboardView keyboard) {
        // The keyboard argument is unused; it returns the same canvas whichever keyboard asks.
        return keyLayerCanvas;
    }
}
