package com.lansano.wi.settings;

import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.lansano.ime.KeyboardManagerProvider;
import com.lansano.wi.util.ThemeConfig;
import com.lansano.wi.util.WIPaths;
import com.lansano.wi.view.LoadingDialog;

import java.io.File;

/**
 * First run of a version: copies the fonts to the app's folder and opens the dictionaries, with
 * the loading dialog showing, then stores the version as done.
 */
final class GlobalInitTask extends AsyncTask<Void, Void, Void> {

	private final WISettingActivity activity;
	private final SharedPreferences prefs;
	private final LoadingDialog dialog;

	GlobalInitTask(WISettingActivity activity, SharedPreferences prefs, LoadingDialog dialog) {
		this.activity = activity;
		this.prefs = prefs;
		this.dialog = dialog;
	}

	@Override
	protected void onPreExecute() {
		dialog.show();
		KeyboardManagerProvider.get(activity);
	}

	@Override
	protected Void doInBackground(Void... nothing) {
		new File(WIPaths.basePath, WIPaths.fontDir).mkdirs();
		activity.copyFonts();
		return null;
	}

	@Override
	protected void onPostExecute(Void nothing) {
		prefs.edit().putInt("GLOBAL_INIT_UNDER", ThemeConfig.getVersionCode(activity)).apply();
		dialog.dismiss();
	}
}
