/*
 * Downloads a named font file through the system DownloadManager. onCreate stores the context and
 * ends the activity when no network is active. Otherwise, when autoStart is set, it reads the font
 * name from the intent, builds the download URL from it, and ends the activity for names that are
 * not a single plain file name. For a plain name it asks for confirmation in a dialog whose
 * buttons go to separate listener classes. downloadFont queues the request and keeps its id, which
 * getDownloadProgress uses to compare the bytes on disk with the expected total.
 */
package com.lansano.wi.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import com.lansano.wi.R;
import com.lansano.wi.define.value.FontPaths;

import java.io.File;

public class FontDownloadActivity extends Activity {
    String downloadUrl;
    ProgressDialog progressDialog;
    int progressValue;
    int downloadState = 1;
    Handler handler = new Handler();

    private Context context;
    private String fontName;
    private final String fontDir = FontPaths.FONT_DIR;
    private long fileSize;
    private long downloadId;
    public boolean autoStart = true;

    private void setFileSize(long size)
    {
        fileSize = size;
    }

    private void showDownloadToast()
    {
        Toast.makeText(this, fontName + " " + getString(R.string.will_download) + " " + (new StringBuilder(String.valueOf(FontPaths.ROOT_PATH))).append("/").append(FontPaths.FONT_DIR).toString(), Toast.LENGTH_SHORT).show();
    }

    final int getDownloadProgress()
    {
        Cursor cursor = ((DownloadManager)getSystemService("download")).query(new DownloadManager.Query().setFilterById(downloadId));
        long total = cursor.moveToFirst() ? cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES)) : 0L;
        cursor.close();
        // Progress is the local file length as a percentage of the total, computed in long so the
        // multiplication cannot overflow: 50000 of 200000 bytes gives 5000000 / 200000 = 25. An
        // empty cursor or a total of zero or less gives 0.
        return total > 0L ? (int)((getFileLength(buildLocalPath(downloadUrl)) * 100L) / total) : 0;
    }

    private void setFontName(String name)
    {
        fontName = name;
    }

    private String buildLocalPath(String url)
    {
        String fileName = url.substring(url.lastIndexOf("/"));
        return (new StringBuilder(String.valueOf(FontPaths.ROOT_PATH))).append("/").append(FontPaths.FONT_DIR).append("/").append(fileName).toString();
    }

    final void startDownloadThread()
    {
        // The dialog is built on context, so onCreate must have set it first. Its range of 0 to
        // 100 matches the percentage from getDownloadProgress.
        progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage(getString(R.string.is_download_font));
        progressDialog.setCancelable(true);
        progressDialog.setProgress(0);
        progressDialog.setMax(100);
        progressDialog.show();
        progressValue = 0;
        (new Thread(new FontDownloadRunnable(this))).start();
    }

    private long getFileLength(String path)
    {
        try
        {
            File file = new File(path);
            // A missing path, a directory, or any exception while checking all give length 0, so
            // progress reads 0 instead of failing.
            if (file.isFile() && file.exists())
                return file.length();
        }
        catch (Exception exception)
        {
        }
        return 0L;
    }

    private void showConfirmDialog()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.download_font_file_title).setMessage(R.string.confirm_download_font_file).setCancelable(false).setPositiveButton(R.string.confirm_download, new FontConfirmListener(this)).setNegativeButton(R.string.cancel, new FontCancelListener(this));
        builder.create().show();
    }

    private void readIntentExtras()
    {
        setFontName(getIntent().getStringExtra("fontName"));
        // The URL is the fixed font base address with the raw font name appended; the name is only
        // checked later, in startFontCheck.
        setDownloadUrl((new StringBuilder("http://server.example/static/fonts/")).append(fontName).toString());
    }

    private boolean isFontExists(String path)
    {
        return false;
    }

    private static boolean isPlainFileName(String name)
    {
        if (name == null)
            return false;
        // Accepts only a non-empty single path segment. "a.ttf" passes, while "../a.ttf" and
        // "x/a.ttf" fail because File.getName drops everything up to the last separator; "." and
        // ".." are refused explicitly.
        return name.length() > 0 && !".".equals(name) && !"..".equals(name) && name.equals(new File(name).getName());
    }

    final void finishActivity()
    {
        finish();
    }

    private void startFontCheck()
    {
        readIntentExtras();
        setFileSize(30000L);
        // A null or path-like name ends the activity before any dialog or download starts.
        if (!isPlainFileName(fontName))
            finishActivity();
        else
        if (isFontExists(buildLocalPath(downloadUrl)))
            finishActivity();
        else
            showConfirmDialog();
    }

    public void setDownloadUrl(String url)
    {
        downloadUrl = url;
    }

    public boolean isNetworkAvailable()
    {
        ConnectivityManager connectivitymanager = (ConnectivityManager)context.getSystemService("connectivity");
        NetworkInfo networkinfo = connectivitymanager.getActiveNetworkInfo();
        boolean flag;
        if (networkinfo != null && networkinfo.isConnectedOrConnecting())
            flag = true;
        else
            flag = false;
        return flag;
    }

    public void downloadFont(String url)
    {
        DownloadManager downloadmanager = (DownloadManager)getSystemService("download");
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        // The file is saved under fontDir in public external storage, with the font name as its
        // file name, which is why that name must be a plain segment.
        request.setDestinationInExternalPublicDir(fontDir, fontName);
        downloadId = downloadmanager.enqueue(request);
        showDownloadToast();
    }

    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        context = this;
        if (!isNetworkAvailable())
        {
            Toast.makeText(this, getString(R.string.network_is_not_connected), Toast.LENGTH_SHORT).show();
            finishActivity();
        } else
        if (autoStart)
            startFontCheck();
    }

    public void onStop()
    {
        super.onStop();
    }

}
