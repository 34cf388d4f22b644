package com.lansano.wi.define;

/**
 * The app's server: the dictionary list and files, and the handwriting model list and files; and
 * the sync server's accounts.
 */
public final class ServerUrls {

	public static final String HOST = "server.example:8000";

	public static final String DICT_LIST_URL = "http://" + HOST + "/dynamic/dict/list";

	public static final String fileHost = HOST;

	public static final String listUrl = "http://" + HOST + "/dynamic/handwriting/list";

	/** The accounts of the sync server: register/ and login/ below it. */
	public static final String USER_URL = "http://console.sync-server.example:8000/user/";

	private ServerUrls() {
	}
}
