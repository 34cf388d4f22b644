package com.lansano.wi.settings;

import android.content.DialogInterface;

/**
 * The download button of FontDownloadActivity's dialog: asks the download manager for the font and
 * shows its progress.
 */
final class FontConfirmListener implements DialogInterface.OnClickListener {

    private final FontDownloadActivity activity;

    FontConfirmListener(FontDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.enqueueDownload(activity.downloadUrl);
        activity.startDownload();
    }
}
