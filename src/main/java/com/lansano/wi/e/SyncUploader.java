/*
 * Backs up the user dictionary to a cache file, reads it as UTF-8, and posts it with the given
 * parameters. If the backup or the read fails, the listener hears false at once. Otherwise it
 * hears whether the post returned an answer.
 */
package com.lansano.wi.e;

import android.content.Context;

import com.lansano.wi.jni.DictManager;
import com.lansano.wi.util.network.PostTask;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.HashMap;

/**
 * Uploads the user dictionary: its backup, posted with the account to the url of the parameters.
 */
public class SyncUploader {

	private final Context context;
	private final SyncUploadListener listener;

	public SyncUploader(Context context, SyncUploadListener listener) {
		this.context = context;
		this.listener = listener;
	}

	public void upload(HashMap<String, String> params) {
		File backup = new File(context.getCacheDir(), "sync_upload.bak");
		String data;
		try {
			// DictManager.BackupData returning 0 counts as success. Any other result leaves data
			// null, as an IOException on reading does.
			data = DictManager.BackupData(backup.getPath()) == 0 ? new String(Files.readAllBytes(backup.toPath()), "UTF-8") : null;
		} catch (IOException e) {
			data = null;
		}
		if (data == null) {
			listener.onUploaded(false);
			return;
		}
		// Works on a copy so the caller's map keeps url and method. The remaining entries are
		// posted along with data.
		HashMap<String, String> form = new HashMap<String, String>(params);
		String url = form.remove("url");
		form.remove("method");
		form.put("data", data);
		new PostTask(url, form) {
			@Override
			protected void onPostExecute(String answer) {
				listener.onUploaded(answer != null);
			}
		}.execute();
	}
}
