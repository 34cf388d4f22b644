/*
 * Moves the pin shape one step forward in enum order and shows the new shape's name. It then
 * invalidates the display view so the preview redraws with the new shape.
 */
package com.lansano.wi.activity.fragment.keyboard;

import android.view.View;

import com.lansano.wi.draw.style.PinShape;

//气泡形状
class NextPinShapeListener implements View.OnClickListener {
    final DIYSkinActivity activity;

    NextPinShapeListener(DIYSkinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        for (PinShape ps : PinShape.values()) {
            // Enum compareTo returns the ordinal difference, so 1 picks the shape right after the
            // current one. At the last shape nothing matches and the click changes nothing.
            if (ps.compareTo(activity.pinStyle.shape) == 1) {
                activity.pinStyle.shape = ps;
                activity.pinShapeNameView.setText(activity.pinShapeNames[activity.pinStyle.shape.ordinal()]);
                activity.displayView.invalidate();
                return;
            }
        }
    }
}
