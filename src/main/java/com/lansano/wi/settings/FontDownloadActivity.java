/*
 * Downloads one font file, named by the "fontName" extra, into the font folder under the app's
 * base path. onCreate checks for a network, then beginDownloadFlow builds the URL and target file
 * name and asks the user to confirm. The listeners and the runnable that receive this activity
 * drive the rest through startDownload, enqueueDownload and getDownloadPercent. downloadId links
 * the queued download to later progress queries, and the local file size measured against the
 * reported total gives the percentage.
 */
package com.lansano.wi.settings;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

import com.lansano.wi.R;
import com.lansano.wi.util.ThemeConfig;
import com.lansano.wi.util.WIPaths;

import java.io.File;

public class FontDownloadActivity extends Activity {
    /**
     * Created in the constructor, so it posts to the looper of the thread that builds the
     * activity.
     */
    Handler handler;
    ProgressDialog progressDialog;
    private final String fontDirectory;
    /**
     * When true, onCreate starts the download flow by itself; the constructor sets it to true.
     */
    public boolean autoStart;
    private long timeout;
    /**
     * The id returned by enqueue; getDownloadPercent filters its query by it, so the id only means
     * something after enqueueDownload has run.
     */
    private long downloadId;
    String downloadUrl;
    private String fontFileName;
    private Context context;
    int downloadProgress;

    int status;

    private void setTimeout(long t) {
        timeout = t;
    }

    private void showDownloadHint() {
        ThemeConfig.showToast(this, fontFileName + " " + getString(R.string.will_download)
                + " " + WIPaths.basePath + "/" + WIPaths.fontDir);
    }

    /**
     * The bytes on disk against the size the download manager reports for the font, or 0 while
     * that size is not known. Example: 15000 bytes of 30000 on disk gives 50.
     */
    final int getDownloadPercent() {
        Cursor cursor = ((DownloadManager) getSystemService(DOWNLOAD_SERVICE)).query(new DownloadManager.Query().setFilterById(downloadId));
        long total = cursor.moveToFirst() ? cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES)) : 0;
        cursor.close();
        return total > 0 ? (int) (getFileSize(buildLocalPath(downloadUrl)) * 100 / total) : 0;
    }

    private void setFontFileName(String fileName) {
        fontFileName = fileName;
    }

    /**
     * Takes everything from the URL's last slash onward, slash included, as the file name and
     * places it in the font folder.
     */
    private String buildLocalPath(String downloadUrl) {
        String fileName = downloadUrl.substring(downloadUrl.lastIndexOf("/"));
        return WIPaths.basePath + "/" + WIPaths.fontDir + "/" + fileName;
    }

    /**
     * Resets the bar to 0 of 100 steps before the worker thread starts; the dialog can be
     * cancelled by the user.
     */
    final void startDownload() {
        progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage(getString(R.string.is_download_font));
        progressDialog.setCancelable(true);
        progressDialog.setProgress(0);
        progressDialog.setMax(100);
        progressDialog.show();

        downloadProgress = 0;
        new Thread(new FontDownloadRunnable(this)).start();
    }

    /**
     * Gives 0 when the path is not a regular file or any error occurs, so a file not yet created
     * reads as no progress.
     */
    private long getFileSize(String filePath) {
        long size = 0;
        try {
            File file = new File(filePath);
            if (file.isFile() && file.exists()) {
                size = file.length();
            }
        }
        catch (Exception ex) {
        }
        return size;
    }

    /**
     * The dialog cannot be cancelled, so the user must pick confirm or cancel; each button's
     * listener receives this activity.
     */
    private void showConfirmDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.download_font_file_title).setMessage(R.string.confirm_download_font_file)
                .setCancelable(false)
                .setPositiveButton(R.string.confirm_download, new FontConfirmListener(this))
                .setNegativeButton(R.string.cancel, new FontCancelListener(this));
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Expects the caller to pass a "fontName" extra, and the URL ends in that name plus ".ttf";
     * e.g. "arial" gives a URL ending in "/fonts/arial.ttf".
     */
    private void prepareDownload() {
        Intent intent = getIntent();
        String fontName = intent.getStringExtra("fontName");
        setFontFileName(fontName + ".ttf");
        setDownloadUrl("http://app-server.example/static/fonts/" + fontFileName);
    }

    private boolean isFontInstalled(String filePath) {
        return false;
    }

    final void exitActivity() {
        finish();
    }

    /**
     * Sets the timeout to 30000, then either leaves or asks the user for confirmation.
     */
    private void beginDownloadFlow() {
        prepareDownload();
        setTimeout(30000);
        if (isFontInstalled(buildLocalPath(downloadUrl)))
            exitActivity();
        else
            showConfirmDialog();
    }

    public void setDownloadUrl(String url) {
        downloadUrl = url;
    }

    /**
     * Treats a connection that is still being set up as available; no active network gives false.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    /**
     * Queues the request with the system download manager, keeps its id for progress queries, then
     * tells the user where the file will go.
     */
    public void enqueueDownload(String downloadUrl) {
        DownloadManager dlManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadUrl));
        // Saves in the folder named by fontDirectory under WIPaths.basePath, where
        // getDownloadPercent reads it, using fontFileName, which prepareDownload sets.
        request.setDestinationUri(Uri.fromFile(new File(WIPaths.basePath + "/" + fontDirectory, fontFileName)));
        downloadId = dlManager.enqueue(request);
        showDownloadHint();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before isNetworkAvailable, which reaches the system service through it.
        context = this;
        // Without a network the activity finishes right after the toast.
        if (!isNetworkAvailable()) {
            ThemeConfig.showToast(this, getString(R.string.network_is_not_connected));
            exitActivity();
        }
        else if (autoStart) {
            beginDownloadFlow();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Sets the font folder, automatic start and an initial status of 1 before onCreate runs.
     */
    public FontDownloadActivity() {
        handler = new Handler();
        fontDirectory = WIPaths.fontDir;
        autoStart = true;
        status = 1;
    }
}
