/*
 * Stand-in for the JPush SDK's JPushInterface (cn.jpush.android.api; the push service and its SDK
 * can't be had here). No push server is reached: it keeps whether push has been started or
 * stopped in this process. Only the members the app's set-up calls so far.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    // What the push service broadcasts to the app's receiver (the actions its manifest entry
    // lists) and the extras it puts in them.
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String ACTION_RICHPUSH_CALLBACK = "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK";
    public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";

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
