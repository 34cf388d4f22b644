/*
 * Draws a key's body with its label or icon, and the side texts of each slide pin, in pressed or
 * normal style. The label is worked out from the keyboard, the engine's shift and prefix state,
 * and stored preferences. A press sets the pressed flag and may show a one-character pin through
 * the container. A slide removes that pin at once, and a release removes it after a short delay.
 */
package com.lansano.wi.imp.keyimp.display;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.lansano.wi.core.component.KeyPin;
import com.lansano.wi.core.key.KeyView;
import com.lansano.wi.define.Icon;
import com.lansano.wi.define.KeyboardName;
import com.lansano.wi.define.SlideDirection;
import com.lansano.wi.define.key.KeyName;
import com.lansano.wi.draw.KeyRenderer;
import com.lansano.wi.draw.style.KeyStyleTouchType;
import com.lansano.wi.imp.MonkeyMachine;
import com.lansano.wi.imp.keyimp.KeyComponentTemplate;
import com.lansano.wi.imp.keyimp.KeyTexts;
import com.lansano.wi.imp.pin.TextPinComponent;
import com.lansano.wi.settings.KeyTextPrefs;
import com.lansano.wi.settings.KeyboardMiscPrefs;

/**
 * The default look of a key: its body and label (or icon) in the theme, pressed while touched,
 * the texts of its slides on its sides, and, for a one-character key, a pin with its label while
 * it is pressed when pin preview is on. Letters show in capitals while shift is on, and the
 * nine-key keyboard's list shows the spellings offered while digits are composed.
 */
public class DfltKeyView extends KeyComponentTemplate implements KeyView {

    /**
     * One pin is reused for every press of this key; the same object is the container's token for
     * its delayed removal.
     */
    private final TextPinComponent pin = new TextPinComponent(false);
    /**
     * Chooses the PRESSED style in drawKey. goReverseColor sets it; goNormalColor and
     * resetInTouchStatus clear it.
     */
    private boolean pressed;

    @Override
    public void initAfterCreate() {
    }

    @Override
    public void resetInTouchStatus() {
        pressed = false;
    }

    @Override
    public void drawKey(Canvas canvas) {
        KeyName name = getKey().getKeyName();
        Rect region = getKey().getKeyLayout().getKeyDrawRegion();
        KeyStyleTouchType type = pressed ? KeyStyleTouchType.PRESSED : KeyStyleTouchType.NORMAL;
        Icon icon = KeyTexts.getIcon(name);
        // The shift icon changes to its locked form only in the SHIFT_LOCKED state.
        if (icon == Icon.UNLOCKED_SHIFT_ARROW && getGlobal().getInputEngine().getShiftState() == MonkeyMachine.SHIFT_LOCKED) {
            icon = Icon.LOCKED_SHIFT_ARROW;
        }
        if (icon != null) {
            KeyRenderer.drawKey(canvas, region, icon, type, name);
        } else {
            KeyRenderer.drawKey(canvas, region, getLabel(), type, name);
        }
        // Each direction that has a slide pin draws that pin's text in its side region, following
        // the key's pressed state.
        for (SlideDirection direction : SlideDirection.values()) {
            KeyPin slidePin = getKey().getSlidePin(direction);
            if (slidePin != null) {
                slidePin.doDrawOnKeySide(getKey().getKeyLayout().getKeySideRegion(direction), pressed);
            }
        }
    }

    private String getLabel() {
        KeyboardName keyboard = getKeyboard().getKeyboardName();
        KeyName name = getKey().getKeyName();
        if (name.getStringName().equals("SPACE")) {
            Context context = getGlobal().getContext();
            KeyTextPrefs prefs = KeyTextPrefs.instance;
            boolean chinese = keyboard == KeyboardName.QK_CHINESE || keyboard == KeyboardName.NK_CHINESE;
            // The space text comes from preferences: the Chinese setting on QK_CHINESE and
            // NK_CHINESE, the English one elsewhere.
            return prefs.getString(context, chinese ? prefs.getSpaceTextCh() : prefs.getSpaceTextEn());
        }
        MonkeyMachine engine = getGlobal().getInputEngine();
        int cell = KeyTexts.getListCell(name);
        if (keyboard == KeyboardName.NK_CHINESE && cell >= 0 && engine.getPrefixCount() > 0) {
            // With two prefixes composed, cells 0 and 1 show them and cell 2 onward shows an empty
            // label.
            return cell < engine.getPrefixCount() ? engine.getPrefix(cell) : "";
        }
        if (name.getStringName().equals("LOCK")) {
            KeyboardMiscPrefs prefs = KeyboardMiscPrefs.instance;
            // The label follows the stored symbol-locked flag; the first text is shown while it is
            // set.
            return prefs.getBoolean(getGlobal().getContext(), KeyboardMiscPrefs.getSymbolLocked()) ? "解锁" : "锁定";
        }
        String label = KeyTexts.getLabel(keyboard, name);
        // Only single-character labels on QK_ENGLISH turn upper case, and only when shift is in
        // any state other than SHIFT_OFF.
        if (keyboard == KeyboardName.QK_ENGLISH && label.length() == 1
                && engine.getShiftState() != MonkeyMachine.SHIFT_OFF) {
            return label.toUpperCase();
        }
        return label;
    }

    @Override
    public void goReverseColor() {
        pressed = true;
        // Icon keys get an empty label, so they never get a pin.
        String label = KeyTexts.getIcon(getKey().getKeyName()) == null ? getLabel() : "";
        KeyboardMiscPrefs prefs = KeyboardMiscPrefs.instance;
        // A pin appears only for a one-character label with pin preview on: "a" gets one, "123"
        // does not.
        if (label.length() == 1 && prefs.getBoolean(getGlobal().getContext(), prefs.getPinPreview())) {
            pin.update(getKey().getKeyLayout().getPinRegion(), label, getKey().getKeyLayout().getKeyDrawRegion(),
                    getKey().getKeyName().getSizeTag(), false);
            // Registering also cancels any removal of this pin still pending from an earlier
            // release.
            getContainer().registerPinComponent(pin, getKeyboard());
            getContainer().getViewInterface().invalidatePinLayer();
        }
    }

    @Override
    public void goNormalColor() {
        pressed = false;
    }

    @Override
    public void refreshPinWhileMove(int x, int y, SlideDirection direction) {
        if (direction != SlideDirection.NO_DIRECTION) {
            // Any slide direction removes the pin immediately.
            getContainer().removePinComponentNow(pin, getKeyboard());
        }
    }

    @Override
    public void removePinDelayed() {
        // The pin stays 50 milliseconds after release unless the key is pressed again first.
        getContainer().removePinComponentDelayed(pin, 50, getKeyboard());
    }
}
