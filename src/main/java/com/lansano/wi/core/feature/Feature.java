package com.lansano.wi.core.feature;

import android.content.SharedPreferences;

import org.json.JSONObject;

/**
 * A function whose state is saved with the settings and can be exported and restored as JSON.
 */
public interface Feature {
	void saveState(SharedPreferences.Editor editor);

	void loadFromJson(JSONObject data);

	JSONObject toJson();
}
