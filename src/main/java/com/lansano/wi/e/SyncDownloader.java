package com.lansano.wi.e;

import android.content.Context;

import com.lansano.wi.settings.SyncDownloadCallback;
import com.lansano.wi.util.network.PostTask;

import java.util.HashMap;

/**
 * Downloads the user dictionary uploaded for the account of the parameters, from their url, and
 * hands it to the callback to restore.
 */
public class SyncDownloader {

	private final SyncDownloadListener listener;

	public SyncDownloader(Context context, SyncDownloadListener listener) {
		this.listener = listener;
	}

	public void download(HashMap<String, String> params, final SyncDownloadCallback callback) {
		HashMap<String, String> form = new HashMap<String, String>(params);
		String url = form.remove("url");
		form.remove("method");
		new PostTask(url, form) {
			@Override
			protected void onPostExecute(String answer) {
				listener.onDownloaded(answer == null ? -1 : callback.restore(answer));
			}
		}.execute();
	}
}
