/*
 * Names each color target a skin picker can write, passed from swatch to callback.
 */
package com.lansano.wi.activity.fragment.keyboard;

enum PickView {
    KEYPRESSED,
    BACKGROUND,
    UPTEXT,
    C_TEXT,
    C_BACKGROUND,
    C_OUTLINE,

    K_OUTLINE,
    K_INLINE,
    K_KEY,
    K_TEXT,
    K_YIN,

    P_PIN,
    P_TEXT,
    P_YIN
}
