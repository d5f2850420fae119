/*
 * Writes debug and error lines to the Android log under one fixed tag, only while AppConfig.DEBUG
 * is true; otherwise every call does nothing.
 */
package com.cylenex.yasinframe.mvpframe;

import android.util.Log;

import com.cylenex.yasinframe.config.AppConfig;

/**
 * 调试日志，只在 AppConfig.DEBUG 时输出
 */
public class Logger {

    private static final String TAG = "Logger";

    public static void d(String msg) {
        if (AppConfig.DEBUG) {
            // String.valueOf logs a null message as the text "null".
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        if (AppConfig.DEBUG) {
            Log.e(TAG, String.valueOf(msg));
        }
    }

    /**
     * Another name for e, with identical behaviour.
     */
    public static void error(String msg) {
        e(msg);
    }
}
