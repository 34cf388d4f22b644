/*
 * Opens a two-item dialog on click that offers an image or a color background. The list order must
 * match the indices 0 and 1 that BackgroundPickDialogListener switches on, since the dialog
 * reports only the index.
 */
package com.lansano.wi.activity.fragment.keyboard;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

//键盘背景
class BackgroundPickerListener implements View.OnClickListener {
    final DIYSkinActivity activity;

    BackgroundPickerListener(DIYSkinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String[] backgroundItems = new String[]{"选择图片背景", "选择颜色背景"};
        new MaterialDialog.Builder(activity).items(backgroundItems).itemsCallback(new BackgroundPickDialogListener(this)).build().show();
    }
}
