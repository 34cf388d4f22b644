/*
 * Keeps one key's components in an array with a slot per KeyComponentName ordinal, filled through
 * setComponent and read back either by slot or through getters that cast the slot to the interface
 * it is expected to hold. Slide pins and slide actions are reached by adding a SlideDirection
 * ordinal to the DISPLAY or ACTION ordinal, so the two enums' orders must stay lined up for those
 * lookups to land on slide slots.
 */
package com.lansano.wi.core.key;

import com.lansano.wi.core.component.KeyPin;
import com.lansano.wi.define.KeyComponentName;
import com.lansano.wi.define.SlideDirection;
import com.lansano.wi.define.key.KeyName;
import com.lansano.wi.key.action.KeyActionListener;

/**
 * A key of a keyboard and its components, one per slot of KeyComponentName; the slide slots are
 * indexed by SlideDirection after the DISPLAY and ACTION slots.
 */
public class Key {

    private final KeyName keyName;
    /**
     * Slots start null and only setComponent fills them, so any getter below returns null for a
     * slot never set.
     */
    private final KeyComponent[] components = new KeyComponent[KeyComponentName.SIZE];

    public Key(KeyName keyName) {
        this.keyName = keyName;
    }

    public KeyName getKeyName() {
        return keyName;
    }

    public KeyComponent getComponent(KeyComponentName name) {
        return components[name.ordinal()];
    }

    public void setComponent(KeyComponentName name, KeyComponent component) {
        components[name.ordinal()] = component;
    }

    public KeyView getKeyView() {
        return (KeyView) getComponent(KeyComponentName.DISPLAY);
    }

    public KeyLayout getKeyLayout() {
        return (KeyLayout) getComponent(KeyComponentName.LAYOUT);
    }

    public KeyActionListener getKeyAction() {
        return (KeyActionListener) getComponent(KeyComponentName.ACTION);
    }

    /**
     * With DISPLAY at 0 and ACTION at 6, a direction of ordinal 3 reads slot 3,
     * SLIDE_DISPLAY_DOWN, here and slot 9, SLIDE_ACTION_DOWN, in getSlideAction; NO_DIRECTION
     * returns null before any index is formed.
     */
    public KeyPin getSlidePin(SlideDirection direction) {
        return direction == SlideDirection.NO_DIRECTION ? null
                : (KeyPin) components[KeyComponentName.DISPLAY.ordinal() + direction.ordinal()];
    }

    public KeySlideAction getSlideAction(SlideDirection direction) {
        return direction == SlideDirection.NO_DIRECTION ? null
                : (KeySlideAction) components[KeyComponentName.ACTION.ordinal() + direction.ordinal()];
    }

    public KeyPin getUpPin() {
        return getSlidePin(SlideDirection.UP);
    }

    public KeyPin getDownPin() {
        return getSlidePin(SlideDirection.DOWN);
    }

    public KeyPin getLeftPin() {
        return getSlidePin(SlideDirection.LEFT);
    }

    public KeySlideAction getUpSlideAction() {
        return getSlideAction(SlideDirection.UP);
    }

    public void resetInTouchStatus() {
        for (KeyComponent component : components) {
            // Unset slots stay null and are skipped.
            if (component != null) {
                component.resetInTouchStatus();
            }
        }
    }
}
