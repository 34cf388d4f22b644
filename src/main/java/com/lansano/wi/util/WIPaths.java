package com.lansano.wi.util;

import android.os.Environment;

/**
 * Where the app keeps its files: its preferences file, its folder on external storage (fonts and
 * the dictionary backup) and the downloaded fonts.
 */
public final class WIPaths {

    public static final String prefsName = "wi_prefs";
    public static final String externalRoot = Environment.getExternalStorageDirectory().getPath();
    public static final String appDirName = "WI";
    public static final String backupFileName = "wi_user_dict.bak";
    public static final String basePath = externalRoot + "/" + appDirName;
    public static final String fontDir = "fonts";

    private WIPaths() {
    }
}
