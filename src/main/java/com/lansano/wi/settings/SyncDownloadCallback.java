package com.lansano.wi.settings;

import com.lansano.wi.jni.DictManager;
import com.lansano.wi.util.FileUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;

/**
 * Restores the user dictionary downloaded by a sync.
 */
public class SyncDownloadCallback {

	private final WISettingActivity activity;

	public SyncDownloadCallback(WISettingActivity activity) {
		this.activity = activity;
	}

	/**
	 * The number of words restored from the data, or -1.
	 */
	public int restore(String data) {
		File file = new File(activity.getCacheDir(), "sync_download.bak");
		try {
			FileUtils.copy(new ByteArrayInputStream(data.getBytes("UTF-8")), file);
		} catch (IOException e) {
			return -1;
		}
		return DictManager.RestoreData(file.getPath());
	}
}
