/*
 * Moves the key shape one step back in enum order and shows the new shape's name. It then
 * invalidates the display view so the preview redraws with the new shape.
 */
package com.lansano.wi.activity.fragment.keyboard;

import android.view.View;

import com.lansano.wi.draw.style.KeyShape;

class PreviousKeyShapeListener implements View.OnClickListener {
    final DIYSkinActivity activity;

    PreviousKeyShapeListener(DIYSkinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        for (KeyShape ks : KeyShape.values()) {
            // A difference of -1 picks the shape with the ordinal one below the current one. At
            // the first shape nothing matches and the click leaves the shape unchanged.
            if (ks.compareTo(activity.keyStyle.shape) == -1) {
                activity.keyStyle.shape = ks;
                activity.keyShapeNameView.setText(activity.keyShapeNames[activity.keyStyle.shape.ordinal()]);
                activity.displayView.invalidate();
                return;
            }
        }
    }
}
