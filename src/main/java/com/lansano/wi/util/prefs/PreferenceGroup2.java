/*
 * Subclasses name the file and make their keys with createKey, which ties each key to this group.
 * Reads open the file and let the key choose the typed getter by its default; writes go through
 * the key's put and are saved with apply, which writes in the background.
 */
package com.lansano.wi.util.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A group of preference keys kept in one SharedPreferences file, named by getName().
 */
public abstract class PreferenceGroup2 {

    public abstract String getName();

    protected <T> KeyboardSpKey<T> createKey(String key, T defaultValue) {
        return new KeyboardSpKey<T>(this, key, defaultValue);
    }

    public SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(getName(), Context.MODE_PRIVATE);
    }

    public SharedPreferences.Editor edit(Context context) {
        return getPreferences(context).edit();
    }

    public boolean getBoolean(Context context, KeyboardSpKey<?> key) {
        // The cast throws ClassCastException when the key's default has another type, e.g. getInt
        // on a key with a Boolean default.
        return (Boolean) key.get(getPreferences(context));
    }

    public int getInt(Context context, KeyboardSpKey<?> key) {
        return (Integer) key.get(getPreferences(context));
    }

    public String getString(Context context, KeyboardSpKey<?> key) {
        return (String) key.get(getPreferences(context));
    }

    public void setBoolean(Context context, KeyboardSpKey<?> key, boolean value) {
        SharedPreferences.Editor editor = edit(context);
        // The boxed value, not the key's default, decides which put method is used.
        key.put(editor, value);
        editor.apply();
    }

    public void setInt(Context context, KeyboardSpKey<?> key, int value) {
        SharedPreferences.Editor editor = edit(context);
        key.put(editor, value);
        editor.apply();
    }

    public void setString(Context context, KeyboardSpKey<?> key, String value) {
        SharedPreferences.Editor editor = edit(context);
        key.put(editor, value);
        editor.apply();
    }
}
