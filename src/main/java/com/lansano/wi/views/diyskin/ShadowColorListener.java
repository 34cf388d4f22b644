/*
 * Color picker callback that writes the picked color into the owning view's shadow color and
 * redraws the view.
 */
package com.lansano.wi.views.diyskin;

import cn.ui.widget.colorpicker.OnColorPickedListener;

class ShadowColorListener implements OnColorPickedListener {
    final PinStyleView owner;

    ShadowColorListener(PinStyleView view) {
        owner = view;
    }

    @Override
    public void onColorPicked(int color) {
        owner.style.shadow.color.value = color;
        owner.refresh();
    }
}
