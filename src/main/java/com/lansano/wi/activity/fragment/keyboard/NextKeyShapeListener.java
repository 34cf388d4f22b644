/*
 * Moves the key shape one step forward in enum order and shows the new shape's name. It then
 * invalidates the display view so the preview redraws with the new shape.
 */
package com.lansano.wi.activity.fragment.keyboard;

import android.view.View;

import com.lansano.wi.draw.style.KeyShape;

//按键形状
class NextKeyShapeListener implements View.OnClickListener {
    final DIYSkinActivity activity;

    NextKeyShapeListener(DIYSkinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        for (KeyShape ks : KeyShape.values()) {
            // Enum compareTo returns the ordinal difference, so 1 picks the shape right after the
            // current one. At the last shape nothing matches and the click changes nothing.
            if (ks.compareTo(activity.keyStyle.shape) == 1) {
                activity.keyStyle.shape = ks;
                activity.keyShapeNameView.setText(activity.keyShapeNames[activity.keyStyle.shape.ordinal()]);
                activity.displayView.invalidate();
                return;
            }
        }
    }
}
