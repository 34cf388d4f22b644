/*
 * Positive button of the skin action dialog: for a custom row (14 to 23) it records the row as
 * skinTypeIndex and opens DIYSkinActivity with id set to the slot number, row minus 14. The intent
 * is built in the constructor, and a new listener is made on each long press, so one instance
 * serves one dialog.
 */
package com.lansano.wi.activity.fragment.keyboard;

import android.content.DialogInterface;
import android.content.Intent;

class EditClickListener implements DialogInterface.OnClickListener {
    final SkinItemLongClickListener parent;
    final int position;
    /**
     * Reused on each click; putExtra replaces any earlier id, so a repeated click starts the
     * editor again with the same id.
     */
    Intent intent;

    EditClickListener(SkinItemLongClickListener parent, int pos) {
        this.parent = parent;
        position = pos;
        intent = new Intent(parent.activity, DIYSkinActivity.class);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The id is the slot number: row 14 gives 0 and row 23 gives 9; row 17, for example, sends
        // id 3.
        switch (position) {
            // skinTypeIndex is set before the editor starts, matching what a tap on the row
            // records.
            case 14:
                parent.activity.skinTypeIndex = position;
                intent.putExtra("id", 0);
                parent.activity.startActivity(intent);
                return;
            case 15:
                parent.activity.skinTypeIndex = position;
                intent.putExtra("id", 1);
                parent.activity.startActivity(intent);
                return;
            case 16:
                parent.activity.skinTypeIndex = position;
                intent.putExtra("id", 2);
                parent.activity.startActivity(intent);
                return;
            case 17:
                parent.activity.skinTypeIndex = position;
                intent.putExtra("id", 3);
                parent.activity.startActivity(intent);
                return;
            case 18:
                parent.activity.skinTypeIndex = position;
                intent.putExtra("id", 4);
                parent.activity.startActivity(intent);
                return;
            case 19:
                parent.activity.skinTypeIndex = position;
                intent.putExtra("id", 5);
                parent.activity.startActivity(intent);
                return;
            case 20:
                parent.activity.skinTypeIndex = position;
                intent.putExtra("id", 6);
                parent.activity.startActivity(intent);
                return;
            case 21:
                parent.activity.skinTypeIndex = position;
                intent.putExtra("id", 7);
                parent.activity.startActivity(intent);
                return;
            case 22:
                parent.activity.skinTypeIndex = position;
                intent.putExtra("id", 8);
                parent.activity.startActivity(intent);
                return;
            case 23:
                parent.activity.skinTypeIndex = position;
                intent.putExtra("id", 9);
                parent.activity.startActivity(intent);
                return;
            // The dialog appears only for rows 14 and up, so this branch is reached only by rows
            // past 23, which start nothing.
            default:
                return;
        }
    }
}
