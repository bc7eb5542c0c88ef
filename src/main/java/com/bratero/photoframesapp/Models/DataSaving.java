package com.bratero.photoframesapp.Models;

import android.content.Context;

import com.bratero.photoframesapp.Utils.SharedPreferenceManager;

/**
 * Int values kept in the app's "data_saving" preferences; a missing key reads as 0.
 */
public class DataSaving {
    /**
     * Renaming this file starts from an empty file, so every stored value would read back as 0.
     */
    private static final String PREF_NAME = "data_saving";

    public void setIntPrefValue(Context context, String key, int value) {
        // Each call opens the preferences again; reads after this see the value at once, even
        // before it reaches disk.
        new SharedPreferenceManager(context, PREF_NAME).setIntValue(key, value);
    }

    public int getIntPrefValue(Context context, String key) {
        return new SharedPreferenceManager(context, PREF_NAME).getIntValue(key, 0);
    }
}
