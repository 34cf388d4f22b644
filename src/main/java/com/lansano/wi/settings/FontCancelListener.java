/*
 * Closes FontDownloadActivity through its exitActivity when the dialog's cancel button is pressed,
 * so no download is started.
 */
package com.lansano.wi.settings;

import android.content.DialogInterface;

/**
 * The cancel button of FontDownloadActivity's dialog: leaves without downloading.
 */
final class FontCancelListener implements DialogInterface.OnClickListener {

    private final FontDownloadActivity activity;

    FontCancelListener(FontDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.exitActivity();
    }
}
