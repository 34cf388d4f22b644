package com.lansano.wi.e;

import com.lansano.wi.settings.WISettingActivity;
import com.lansano.wi.util.ThemeConfig;

/**
 * Tells the settings screen how an upload of the user dictionary went.
 */
public class SyncUploadListener {

	private final WISettingActivity activity;

	public SyncUploadListener(WISettingActivity activity) {
		this.activity = activity;
	}

	public void onUploaded(boolean uploaded) {
		ThemeConfig.showToast(activity, uploaded ? "词库已上传" : "词库上传失败");
	}
}
