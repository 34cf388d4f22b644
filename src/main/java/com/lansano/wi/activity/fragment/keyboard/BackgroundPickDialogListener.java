/*
 * Handles the choice made in the background dialog, using the owning picker listener to reach the
 * activity. Index 0 opens a single-image gallery whose result goes to the activity's gallery
 * listener, and index 1 opens the activity's color picker.
 */
package com.lansano.wi.activity.fragment.keyboard;

import android.view.View;

import cn.finalteam.galleryfinal.GalleryFinal;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lansano.wi.draw.style.BackgroundStyleType;

class BackgroundPickDialogListener implements MaterialDialog.ListCallback {
    final BackgroundPickerListener picker;

    BackgroundPickDialogListener(BackgroundPickerListener backgroundPickerListener) {
        this.picker = backgroundPickerListener;
    }

    @Override
    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
        // Any other index does nothing.
        switch (which) {
            case 0:
                GalleryFinal.openGallerySingle(1001, picker.activity.galleryListener);
                return;
            case 1:
                // A color background reuses its stored color, so the picker starts from it. An
                // image or other background starts from a fixed default color.
                int nKeyboardBackgroundColor = picker.activity.backgroundStyle.type == BackgroundStyleType.COLOR ? picker.activity.backgroundStyle.color.value : 0xFF123456;
                picker.activity.showColorPicker(picker.activity.backgroundColorView, nKeyboardBackgroundColor, PickView.BACKGROUND);
                return;
            default:
                return;
        }
    }
}
