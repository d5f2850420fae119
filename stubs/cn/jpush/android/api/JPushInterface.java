/*
 * Stand-in for the JPush SDK's JPushInterface (cn.jpush.android.api; the push service and its SDK
 * can't be had here). No push server is reached: it keeps whether push has been started or
 * stopped in this process. Only the members the app's set-up calls so far.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    private static volatile boolean stopped = true;

    /** starts the (absent) push service */
    public static void init(Context context) {
        stopped = false;
    }

    /** stops push, as on logout; logging in resumes it */
    public static void stopPush(Context context) {
        stopped = true;
    }
}
