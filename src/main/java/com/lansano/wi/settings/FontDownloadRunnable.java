package com.lansano.wi.settings;

/**
 * Follows a font download of FontDownloadActivity off the main thread: twice a second it reads how
 * much of the file is on disk and shows it in the progress dialog. At 100 percent it closes the
 * dialog and finishes the activity with result 1, on which FontSelectActivity applies the font.
 */
final class FontDownloadRunnable implements Runnable {

    private final FontDownloadActivity activity;

    FontDownloadRunnable(FontDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        while (activity.downloadProgress < 100) {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                return;
            }
            activity.downloadProgress = activity.getDownloadPercent();
            activity.handler.post(new Runnable() {
                @Override
                public void run() {
                    activity.progressDialog.setProgress(activity.downloadProgress);
                }
            });
        }
        activity.handler.post(new Runnable() {
            @Override
            public void run() {
                activity.progressDialog.dismiss();
                activity.setResult(1);
                activity.exitActivity();
            }
        });
    }
}
