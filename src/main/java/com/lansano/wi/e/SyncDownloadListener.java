package com.lansano.wi.e;

import com.lansano.wi.settings.WISettingActivity;
import com.lansano.wi.util.ThemeConfig;

/**
 * Tells the settings screen how a download of the user dictionary went: the words restored, or
 * -1 when it failed.
 */
public class SyncDownloadListener {

	private final WISettingActivity activity;

	public SyncDownloadListener(WISettingActivity activity) {
		this.activity = activity;
	}

	public void onDownloaded(int words) {
		ThemeConfig.showToast(activity, words >= 0 ? "同步" + words + "个用户词" : "词库同步失败");
	}
}
