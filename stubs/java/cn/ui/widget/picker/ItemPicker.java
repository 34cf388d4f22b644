package cn.ui.widget.picker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.List;

/**
 * Stand-in for the option picker widget (not served by any registry): a dialog listing the items;
 * a tap on one tells the listener which and closes the dialog.
 */
public class ItemPicker {

    /** Told of the item picked: its index and text. */
    public interface OnItemPickListener {
        void onItemPicked(int index, String item);
    }

    private final Context context;
    private List<String> items;
    private OnItemPickListener listener;

    public ItemPicker(Context context) {
        this.context = context;
    }

    public void setItems(List<String> items) {
        this.items = items;
    }

    public void setOnItemPickListener(OnItemPickListener listener) {
        this.listener = listener;
    }

    public void show() {
        new AlertDialog.Builder(context).setItems(items.toArray(new String[0]), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onItemPicked(which, items.get(which));
            }
        }).show();
    }
}
