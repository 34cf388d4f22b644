/*
 * Item click handler for a choice dialog: the clicked position indexes ChoiceItems.ITEMS, so the
 * list's adapter must show that array in the same order; the chosen text is displayed and the
 * dialog closed.
 */
package com.lansano.wi.activity.fragment;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.lansano.wi.define.ChoiceItems;
import com.lansano.wi.function.TextDisplay;

/**
 * 自定义点击事件监听器
 */
final class ChoiceItemClickListener implements AdapterView.OnItemClickListener {
    final AlertDialog dialog;

    ChoiceItemClickListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        TextDisplay.getInstance().showText(ChoiceItems.ITEMS[position]);
        dialog.dismiss();
    }
}
