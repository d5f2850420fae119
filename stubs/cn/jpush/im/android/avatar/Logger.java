// Stand-in for the JMessage SDK's logger (the SDK is not served): both of its naming sets
// (debug/info/warn/error/fatal/log and d/i/w/e) write to android.util.Log.
package cn.jpush.im.android.avatar;

import android.util.Log;

/**
 * Passes each message straight to android.util.Log: log is verbose, fatal is wtf, and d/i/w/e call
 * debug/info/warn/error.
 */
public final class Logger {
    private Logger() {
    }

    public static void log(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void warn(String tag, String msg, Throwable t) {
        Log.w(tag, msg, t);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void error(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }

    public static void fatal(String tag, String msg) {
        Log.wtf(tag, msg);
    }

    public static void d(String tag, String msg) {
        debug(tag, msg);
    }

    public static void i(String tag, String msg) {
        info(tag, msg);
    }

    public static void w(String tag, String msg) {
        warn(tag, msg);
    }

    public static void e(String tag, String msg) {
        error(tag, msg);
    }
}
