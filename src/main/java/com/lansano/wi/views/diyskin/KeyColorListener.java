/*
 * Color picker callback that writes the picked color into the owning view's key shape color and
 * redraws the view.
 */
package com.lansano.wi.views.diyskin;

import cn.ui.widget.colorpicker.OnColorPickedListener;

class KeyColorListener implements OnColorPickedListener {
    final PinStyleView owner;

    KeyColorListener(PinStyleView view) {
        owner = view;
    }

    @Override
    public void onColorPicked(int color) {
        owner.style.shapeColor.value = color;
        owner.refresh();
    }
}
