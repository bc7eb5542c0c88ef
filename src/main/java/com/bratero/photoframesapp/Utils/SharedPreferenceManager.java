/*
 * Wraps one named preferences file opened in private mode, with typed getters and setters for int,
 * boolean and String values. Setters commit with apply, so the value is in memory at once and
 * written to disk in the background.
 */
package com.bratero.photoframesapp.Utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes one named preferences file; values written are visible at once to any new
 * instance for the same name.
 */
public class SharedPreferenceManager {
    private final SharedPreferences preferences;

    public SharedPreferenceManager(Context context, String fileName) {
        preferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public void setIntValue(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public int getIntValue(String key, int defaultValue) {
        // Returns defaultValue when the key is absent; a key stored with another type throws
        // ClassCastException.
        return preferences.getInt(key, defaultValue);
    }

    public void setBooleanValue(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public boolean getBooleanValue(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void setValue(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    /**
     * Returns defaultValue only when the key is missing.
     */
    public String getValue(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }
}
