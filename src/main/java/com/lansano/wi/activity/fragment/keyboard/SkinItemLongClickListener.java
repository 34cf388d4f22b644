/*
 * Long press on a skin row: for custom rows, 14 and up, it shows a dialog with edit, delete and
 * cancel buttons; the edit and delete listeners are given the row.
 */
package com.lansano.wi.activity.fragment.keyboard;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

class SkinItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final SkinPickerActivity activity;

    SkinItemLongClickListener(SkinPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView parent, View view, int pos, long id) {
        // only custom skins (from position 14 on) can be edited or deleted
        if (pos >= 14) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage("对此皮肤进行操作").setPositiveButton("修改", new EditClickListener(this, pos))
                    .setNeutralButton("删除", new DeleteClickListener(this, pos)).setNegativeButton("取消", new CancelClickListener(this))
                    .create().show();
        }
        // Returns true for every row, so the long press is consumed and no item click follows it.
        return true;
    }
}
