package com.lansano.wi.define;

import com.lansano.wi.util.WIPaths;

/**
 * Where the user dictionary is backed up on external storage.
 */
public final class PathConfig {

	public static final String BACKUP_DIR = WIPaths.basePath;

	public static final String BACKUP_FILE_NAME = WIPaths.backupFileName;

	private PathConfig() {
	}
}
