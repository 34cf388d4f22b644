/*
 * Moves the pin shape one step back in enum order and shows the new shape's name. It then
 * invalidates the display view so the preview redraws with the new shape.
 */
package com.lansano.wi.activity.fragment.keyboard;

import android.view.View;

import com.lansano.wi.draw.style.PinShape;

class PreviousPinShapeListener implements View.OnClickListener {
    final DIYSkinActivity activity;

    PreviousPinShapeListener(DIYSkinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        for (PinShape ps : PinShape.values()) {
            // A difference of -1 picks the shape with the ordinal one below the current one. At
            // the first shape nothing matches and the click leaves the shape unchanged.
            if (ps.compareTo(activity.pinStyle.shape) == -1) {
                activity.pinStyle.shape = ps;
                activity.pinShapeNameView.setText(activity.pinShapeNames[activity.pinStyle.shape.ordinal()]);
                activity.displayView.invalidate();
                return;
            }
        }
    }
}
