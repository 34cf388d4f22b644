package com.lansano.wi.util.prefs;

import android.content.SharedPreferences;

/**
 * One key of a preference group: its stored name and its default, whose type (Boolean, Integer or
 * String) is the type the value is stored and read as.
 */
public class KeyboardSpKey<T> {

    private final String key;
    private final T defaultValue;

    KeyboardSpKey(String key, T defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public String getKey() {
        return key;
    }

    @SuppressWarnings("unchecked")
    public T get(SharedPreferences sp) {
        if (defaultValue instanceof Boolean) {
            return (T) Boolean.valueOf(sp.getBoolean(key, (Boolean) defaultValue));
        } else if (defaultValue instanceof Integer) {
            return (T) Integer.valueOf(sp.getInt(key, (Integer) defaultValue));
        }
        return (T) sp.getString(key, (String) defaultValue);
    }

    public void put(SharedPreferences.Editor editor, Object value) {
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else {
            editor.putString(key, (String) value);
        }
    }
}
