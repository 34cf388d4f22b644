/*
 * Carries out popup and redraw requests from the UI layer on SoftKeyboard's windows and views,
 * which this class shares with SoftKeyboard. Every call returns this, so requests can be chained.
 * showPopupPanelView and updatePopupPanelSize both create popupPanelWindow and coverWindow if they
 * are missing, set the same window flags, and size the cover from the panel's needCoverBackground
 * value. Show acts only on a hidden panel and update only on a visible one. The pinyin popup is
 * shown and removed inside try blocks, and any exception there is printed and dropped.
 */
package com.lansano.ime;

import android.os.Build;
import android.view.Gravity;

import com.lansano.wi.function.DeviceCompat;
import com.lansano.wi.settings.ScreenMetrics;
import com.lansano.wi.settings.KeyboardLayout;
import com.lansano.wi.settings.PopupSizes;
import com.lansano.wi.settings.KeyboardSizes;
import com.lansano.wi.ui.callback.PopupLayerCallbacks;
import com.lansano.wi.core.popup.PopupPanel;
import com.lansano.wi.util.ViewUtils;

class PopupLayerController implements PopupLayerCallbacks {
    final SoftKeyboard keyboard;

    PopupLayerController(SoftKeyboard softKeyboard) {
        this.keyboard = softKeyboard;
    }

    @Override
    public PopupLayerCallbacks hideInputMethod() {
        // Flag value 0 passes no hide flags.
        this.keyboard.requestHideSelf(0);
        return this;
    }

    @Override
    public PopupLayerCallbacks hidePopupPanelView() {
        // Only the panel window is dismissed here; this method leaves coverWindow untouched.
        if (this.keyboard.popupPanelWindow.isShowing()) {
            this.keyboard.popupPanelWindow.dismiss();
        }
        return this;
    }

    @Override
    public PopupLayerCallbacks invalidateCandidateLayer() {
        this.keyboard.candidateView.invalidate();
        return this;
    }

    @Override
    public PopupLayerCallbacks invalidateKeyboardLayer() {
        this.keyboard.keyboardView.invalidate();
        return this;
    }

    @Override
    public PopupLayerCallbacks invalidatePinLayer() {
        this.keyboard.pinLayer.drawPin();
        return this;
    }

    @Override
    public PopupLayerCallbacks invalidatePopupPanel() {
        if (this.keyboard.popupPanelWindow.isShowing()) {
            this.keyboard.popupPanelView.invalidate();
        }
        return this;
    }

    @Override
    public boolean isHardKeyboardOn() {
        // A hard keyboard is reported on exactly when SoftKeyboard decides its input view should
        // not be shown.
        return !this.keyboard.onEvaluateInputViewShown();
    }

    @Override
    public PopupLayerCallbacks redrawPinYinPopup(String str, int cursor) {
        // The text and cursor are set first, so the invalidate redraws with the new values.
        this.keyboard.pinYinPopupView.setText(str, cursor);
        this.keyboard.pinYinPopupView.invalidate();
        return this;
    }

    @Override
    public PopupLayerCallbacks removePinYinPopup() {
        try {
            // Blinking stops only when the window was showing. A thrown exception is printed, and
            // this is still returned.
            if (this.keyboard.pinYinPopupWindow.isShowing()) {
                this.keyboard.pinYinPopupWindow.dismiss();
                this.keyboard.pinYinPopupView.stopBlinking();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    @Override
    public PopupLayerCallbacks showPopupPanelView(PopupPanel popupPanel) {
        // Both windows are created on first use, so callers need not create them in advance.
        if (this.keyboard.popupPanelWindow == null) {
            this.keyboard.createPopupPanelWindow();
        }
        if (this.keyboard.coverWindow == null) {
            this.keyboard.createCoverWindow();
        }
        // A panel that is already showing is left as it is. updatePopupPanelSize handles the
        // visible case.
        if (!this.keyboard.popupPanelWindow.isShowing()) {
            // No background and no clipping, so the panel may extend past the screen edges. It
            // takes no focus, accepts touches, and ignores touches outside it.
            this.keyboard.popupPanelWindow.setBackgroundDrawable(null);
            this.keyboard.popupPanelWindow.setClippingEnabled(false);
            this.keyboard.popupPanelWindow.setFocusable(false);
            this.keyboard.popupPanelWindow.setTouchable(true);
            this.keyboard.popupPanelWindow.setOutsideTouchable(false);
            // 1: cover the whole screen, 2: cover the keyboard area, 3: cover the area above the keyboard
            switch (popupPanel.needCoverBackground()) {
                case 1:
                    this.keyboard.coverWindow.setHeight(ScreenMetrics.screenHeight);
                    this.keyboard.coverWindow.setWidth(ScreenMetrics.screenWidth);
                    this.keyboard.coverWindow.showAtLocation(this.keyboard.candidateView, Gravity.BOTTOM, 0, 0);
                    break;
                case 2:
                    // Mode 2 covers panelHeight + candidateBarHeight up from the bottom edge. Mode 3
                    // covers the rest and is lifted by that same amount so the two meet. For
                    // example, with screenHeight 1920, panelHeight 600 and candidateBarHeight 120,
                    // mode 2 is 720 tall and mode 3 is 1200 tall, placed 720 up. Any other value
                    // shows no cover.
                    this.keyboard.coverWindow.setHeight(KeyboardLayout.panelHeight + KeyboardSizes.candidateBarHeight);
                    this.keyboard.coverWindow.setWidth(ScreenMetrics.screenWidth);
                    this.keyboard.coverWindow.showAtLocation(this.keyboard.candidateView, Gravity.BOTTOM, 0, 0);
                    break;
                case 3:
                    this.keyboard.coverWindow.setHeight((ScreenMetrics.screenHeight - KeyboardLayout.panelHeight) - KeyboardSizes.candidateBarHeight);
                    this.keyboard.coverWindow.setWidth(ScreenMetrics.screenWidth);
                    // When Build.BRAND equals the one value checked here, DeviceCompat's bottom
                    // offset is added to the lift. Otherwise the cover sits directly above panel
                    // and candidate bar.
                    if (!Build.BRAND.equals("htc")) {
                        this.keyboard.coverWindow.showAtLocation(this.keyboard.candidateView, Gravity.BOTTOM, 0, KeyboardLayout.panelHeight + KeyboardSizes.candidateBarHeight);
                        break;
                    } else {
                        this.keyboard.coverWindow.showAtLocation(this.keyboard.candidateView, Gravity.BOTTOM, 0, (KeyboardLayout.panelHeight + KeyboardSizes.candidateBarHeight) + DeviceCompat.getInstance().getBottomOffset());
                        break;
                    }
            }
            // Style 0 turns off the window's show and hide animation.
            this.keyboard.popupPanelWindow.setAnimationStyle(0);
            // The panel shows itself in popupPanelWindow, anchored to candidateView.
            popupPanel.showPopupWindow(this.keyboard.popupPanelWindow, this.keyboard.candidateView, this.keyboard);
        }
        return this;
    }

    @Override
    public PopupLayerCallbacks tryShowPinYinPopup(boolean readjustPromptPosition) {
        // The popup is shown only when it is hidden. windowLocation is refreshed from
        // candidateView before getPopupY runs.
        if (!this.keyboard.pinYinPopupWindow.isShowing()) {
            try {
                this.keyboard.pinYinPopupWindow.setHeight(PopupSizes.iconSize);
                this.keyboard.pinYinPopupWindow.setWidth(PopupSizes.layoutWidthRef);
                this.keyboard.candidateView.getLocationInWindow(this.keyboard.windowLocation);
                int y = this.keyboard.getPopupY(Gravity.TOP, -PopupSizes.iconSize, PopupSizes.iconSize);
                // The x offset converts 0 dp, so the popup starts at the left edge.
                this.keyboard.pinYinPopupWindow.showAtLocation(this.keyboard.candidateView, Gravity.TOP, ViewUtils.dpToPx(0), y);
                this.keyboard.pinYinPopupView.startBlinking();
            } catch (Exception e) {
                // A failed show is always printed, and pinYinPopupRetry is set only when the
                // caller asked for readjustment.
                if (readjustPromptPosition) {
                    this.keyboard.pinYinPopupRetry = true;
                }
                e.printStackTrace();
            }
        }
        return this;
    }

    @Override
    public PopupLayerCallbacks updatePopupPanelSize(PopupPanel popupPanel) {
        if (this.keyboard.popupPanelWindow == null) {
            this.keyboard.createPopupPanelWindow();
        }
        if (this.keyboard.coverWindow == null) {
            this.keyboard.createCoverWindow();
        }
        // Only a panel that is already visible is resized. A hidden panel is left for
        // showPopupPanelView.
        if (this.keyboard.popupPanelWindow.isShowing()) {
            this.keyboard.popupPanelWindow.setBackgroundDrawable(null);
            this.keyboard.popupPanelWindow.setClippingEnabled(false);
            this.keyboard.popupPanelWindow.setFocusable(false);
            this.keyboard.popupPanelWindow.setTouchable(true);
            this.keyboard.popupPanelWindow.setOutsideTouchable(false);
            // The cover is dismissed first so it can be shown again with the new size. A mode
            // other than 1 to 3 leaves it hidden.
            if (this.keyboard.coverWindow.isShowing()) {
                this.keyboard.coverWindow.dismiss();
            }
            switch (popupPanel.needCoverBackground()) {
                case 1:
                    this.keyboard.coverWindow.setHeight(ScreenMetrics.screenHeight);
                    this.keyboard.coverWindow.setWidth(ScreenMetrics.screenWidth);
                    this.keyboard.coverWindow.showAtLocation(this.keyboard.candidateView, Gravity.BOTTOM, 0, 0);
                    break;
                case 2:
                    this.keyboard.coverWindow.setHeight(KeyboardLayout.panelHeight + KeyboardSizes.candidateBarHeight);
                    this.keyboard.coverWindow.setWidth(ScreenMetrics.screenWidth);
                    this.keyboard.coverWindow.showAtLocation(this.keyboard.candidateView, Gravity.BOTTOM, 0, 0);
                    break;
                case 3:
                    this.keyboard.coverWindow.setHeight((ScreenMetrics.screenHeight - KeyboardLayout.panelHeight) - KeyboardSizes.candidateBarHeight);
                    this.keyboard.coverWindow.setWidth(ScreenMetrics.screenWidth);
                    if (!Build.BRAND.equals("htc")) {
                        this.keyboard.coverWindow.showAtLocation(this.keyboard.candidateView, Gravity.BOTTOM, 0, KeyboardLayout.panelHeight + KeyboardSizes.candidateBarHeight);
                        break;
                    } else {
                        this.keyboard.coverWindow.showAtLocation(this.keyboard.candidateView, Gravity.BOTTOM, 0, (KeyboardLayout.panelHeight + KeyboardSizes.candidateBarHeight) + DeviceCompat.getInstance().getBottomOffset());
                        break;
                    }
            }
            this.keyboard.popupPanelWindow.setAnimationStyle(0);
            // re-show the panel without triggering the dismiss listener
            this.keyboard.popupPanelWindow.setOnDismissListener(null);
            this.keyboard.popupPanelWindow.dismiss();
            popupPanel.showPopupWindow(this.keyboard.popupPanelWindow, this.keyboard.candidateView, this.keyboard);
            // The keyboard's popupDismissListener is set back after the re-show, so any other
            // listener set before this call is replaced.
            this.keyboard.popupPanelWindow.setOnDismissListener(this.keyboard.popupDismissListener);
        }
        return this;
    }

    @Override
    public PopupLayerCallbacks updateViewSize() {
        // Both views are laid out again and redrawn before refreshInputViewSize runs.
        this.keyboard.keyboardView.requestLayout();
        this.keyboard.keyboardView.invalidate();
        this.keyboard.candidateView.requestLayout();
        this.keyboard.candidateView.invalidate();
        this.keyboard.refreshInputViewSize();
        return this;
    }
}
