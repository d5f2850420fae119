/*
 * Wraps the app's private SharedPreferences file named sp_utils. Each getPreferences call makes a
 * new wrapper, and put stores one string value.
 */
package com.cylenex.yasinframe.mvpframe;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 简单封装
 */
public class SpUtils {

    private static final String SP_NAME = "sp_utils";

    private final SharedPreferences preferences;

    private SpUtils(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static SpUtils getPreferences(Context context) {
        return new SpUtils(context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE));
    }

    public void put(String key, String value) {
        // apply updates memory at once and writes to disk in the background; per
        // SharedPreferences, a null value removes the key.
        preferences.edit().putString(key, value).apply();
    }
}
