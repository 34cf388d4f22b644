/*
 * Color picker callback that writes the picked color into the owning view's text color and redraws
 * the view.
 */
package com.lansano.wi.views.diyskin;

import cn.ui.widget.colorpicker.OnColorPickedListener;

class TextColorListener implements OnColorPickedListener {
    final PinStyleView owner;

    TextColorListener(PinStyleView view) {
        owner = view;
    }

    @Override
    public void onColorPicked(int color) {
        owner.style.textColor.value = color;
        owner.refresh();
    }
}
