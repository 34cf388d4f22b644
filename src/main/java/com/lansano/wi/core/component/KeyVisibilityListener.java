package com.lansano.wi.core.component;

/**
 * A component told before its key or keyboard shows and after it hides.
 */
public interface KeyVisibilityListener {
    void afterKeyHidden();
    void afterKeyboardHidden();
    void beforeKeyShown();
    void beforeKeyboardShown();
}
