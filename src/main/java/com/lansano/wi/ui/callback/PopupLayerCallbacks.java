/*
 * Declares what the keyboard asks of the window holding it: hiding the input method, showing,
 * resizing and hiding a popup panel, the pinyin popup, and redrawing its separate layers. Every
 * method but isHardKeyboardOn returns a PopupLayerCallbacks, so calls can be chained.
 */
package com.lansano.wi.ui.callback;

import com.lansano.wi.core.popup.PopupPanel;

/**
 * What the keyboard asks of its window: hide, show and resize popups, redraw its layers.
 */
public interface PopupLayerCallbacks {
    PopupLayerCallbacks hideInputMethod();
    PopupLayerCallbacks hidePopupPanelView();
    PopupLayerCallbacks invalidateCandidateLayer();
    PopupLayerCallbacks invalidateKeyboardLayer();
    PopupLayerCallbacks invalidatePinLayer();
    PopupLayerCallbacks invalidatePopupPanel();
    /**
     * The only query here; the rest are requests.
     */
    boolean isHardKeyboardOn();
    PopupLayerCallbacks redrawPinYinPopup(String pinyin, int cursor);
    PopupLayerCallbacks removePinYinPopup();
    PopupLayerCallbacks showPopupPanelView(PopupPanel popupPanel);
    PopupLayerCallbacks tryShowPinYinPopup(boolean readjustPromptPosition);
    PopupLayerCallbacks updatePopupPanelSize(PopupPanel popupPanel);
    PopupLayerCallbacks updateViewSize();
}
