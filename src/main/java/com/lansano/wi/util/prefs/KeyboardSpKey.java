package com.lansano.wi.util.prefs;

import android.content.SharedPreferences;

/**
 * One key of a preference group: its stored name and its default, whose type (Boolean, Integer or
 * String) is the type the value is stored and read as.
 */
public class KeyboardSpKey<T> {

    private final PreferenceGroup2 group;
    private final String key;
    private final T defaultValue;

    KeyboardSpKey(PreferenceGroup2 group, String key, T defaultValue) {
        this.group = group;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    /** The group whose file the key is stored in. */
    public PreferenceGroup2 getGroup() {
        return group;
    }

    public String getKey() {
        return key;
    }

    public T getDefaultValue() {
        return defaultValue;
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
