/*
 * Builds a Key for every KeyName of its keyboard, placed at that name's index, and passes drawing,
 * hit testing, resizing and config changes on to the keys' components. Touch handling keeps state
 * across calls in pressedKey, downX, downY and slideDirection: a down sets them, and later move,
 * up or other events read them. The end of a touch clears pressedKey, so events before the next
 * down do nothing. The KeyFinder overlay starts empty and is handed out through getOverlay.
 */
package com.lansano.wi.core.keyboard;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.lansano.ime.GlobalContext;
import com.lansano.wi.core.Container;
import com.lansano.wi.core.component.ConfigListener;
import com.lansano.wi.core.key.Key;
import com.lansano.wi.core.key.KeyComponent;
import com.lansano.wi.core.key.KeySlideAction;
import com.lansano.wi.core.layout.KeyFinder;
import com.lansano.wi.define.FunctionName;
import com.lansano.wi.define.KeyComponentName;
import com.lansano.wi.define.KeyboardName;
import com.lansano.wi.define.SlideDirection;
import com.lansano.wi.define.key.KeyName;
import com.lansano.wi.function.KeyFeedbackFunction;
import com.lansano.wi.util.MotionUtils;

/**
 * One keyboard: its keys, drawn in order, and the touch on them. A touch belongs to the key it
 * went down on; moving away from the down point turns it into a slide, which the key's slide
 * action for that direction follows, and lifting the finger ends it. A key pressed sounds and
 * vibrates as the key feedback is set.
 */
public class KeyboardView {

    private final KeyboardName keyboardName;
    private final Key[] keys;
    private final Container container;
    private final GlobalContext global;
    private final KeyFinder overlay = new KeyFinder();
    private Key pressedKey;
    private int downX;
    private int downY;
    private SlideDirection slideDirection = SlideDirection.NO_DIRECTION;

    public KeyboardView(KeyboardName keyboardName, Container container, GlobalContext global) {
        this.keyboardName = keyboardName;
        this.container = container;
        this.global = global;
        // Each key lands at its KeyName index, so the indexes must run from 0 to length minus 1
        // without repeats; a repeat leaves a null entry that the loops over all keys would call
        // into.
        KeyName[] names = keyboardName.getKeyNames();
        keys = new Key[names.length];
        for (KeyName name : names) {
            keys[name.getIndex()] = new Key(name);
        }
    }

    public KeyboardName getKeyboardName() {
        return keyboardName;
    }

    public Key getKey(KeyName keyName) {
        return keys[keyName.getIndex()];
    }

    public Key[] getKeys() {
        return keys;
    }

    /**
     * The components that the key functions put over the keyboard's layout.
     */
    public KeyFinder getOverlay() {
        return overlay;
    }

    public Container getContainer() {
        return container;
    }

    public GlobalContext getGlobal() {
        return global;
    }

    public void onDraw(Canvas canvas) {
        // Keys are drawn in array order, so a later key paints over an earlier one where they
        // overlap.
        for (Key key : keys) {
            key.getKeyView().drawKey(canvas);
        }
    }

    /**
     * The first key in index order whose layout contains the point wins; null when the point hits
     * no key.
     */
    public Key findKey(int x, int y) {
        for (Key key : keys) {
            if (key.getKeyLayout().contains(x, y)) {
                return key;
            }
        }
        return null;
    }

    public void onTouchEvent(int action, int x, int y, MotionEvent event) {
        if (action == MotionEvent.ACTION_DOWN) {
            pressedKey = findKey(x, y);
            downX = x;
            downY = y;
            slideDirection = SlideDirection.NO_DIRECTION;
            if (pressedKey != null) {
                KeyFeedbackFunction feedback = KeyFeedbackFunction.getInstance();
                if (!feedback.isEnabled()) {
                    feedback.getFeedbackSettings().playKeySound();
                }
                feedback.getVibrateSettings().perform();
                pressedKey.getKeyAction().onActionDown(x, y, event);
            }
            return;
        }
        // Moves and ups of a touch that went down off every key stop here.
        if (pressedKey == null) {
            return;
        }
        Key key = pressedKey;
        // Direction is measured from the down point, not from the previous move event.
        SlideDirection direction = MotionUtils.computeMovement(downX, downY, x, y, false);
        // At the first change the old direction is NO_DIRECTION, for which getSlideAction returns
        // null, so nothing is left. Example: down at (100, 200), then a move to (100, 150) yields
        // some direction D; D differs from NO_DIRECTION, so slideDirection becomes D and D's slide
        // action, if any, gets onSlideAt.
        if (direction != slideDirection) {
            KeySlideAction previous = key.getSlideAction(slideDirection);
            if (previous != null) {
                previous.leaveSlide();
            }
            slideDirection = direction;
        }
        KeySlideAction slide = key.getSlideAction(direction);
        if (action == MotionEvent.ACTION_MOVE) {
            if (slide != null) {
                slide.onSlideAt(x, y, event);
            }
            key.getKeyAction().onActionMove(x, y, direction, event);
            return;
        }
        // Cleared before the callbacks, so every later event is ignored until the next down.
        pressedKey = null;
        if (action == MotionEvent.ACTION_UP) {
            if (slide != null) {
                slide.doSlideAction();
            }
            key.getKeyAction().onActionUp(x, y, direction, event);
        } else if (slide != null) {
            slide.leaveSlide();
        }
        key.resetInTouchStatus();
    }

    public void refreshSize() {
        for (Key key : keys) {
            key.getKeyLayout().refreshSize();
        }
    }

    /**
     * Every slot of every key is checked; only ConfigListener components hear of the change, and
     * null slots fail instanceof.
     */
    public void notifyConfigChanged(FunctionName name) {
        for (Key key : keys) {
            for (KeyComponentName slot : KeyComponentName.values()) {
                KeyComponent component = key.getComponent(slot);
                if (component instanceof ConfigListener) {
                    ((ConfigListener) component).updateConfig(name);
                }
            }
        }
    }
}
