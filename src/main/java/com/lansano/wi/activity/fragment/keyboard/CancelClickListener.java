/*
 * Negative button of the skin action dialog: a click does nothing beyond the dismissal AlertDialog
 * buttons already perform.
 */
package com.lansano.wi.activity.fragment.keyboard;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final SkinItemLongClickListener parent;

    CancelClickListener(SkinItemLongClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
