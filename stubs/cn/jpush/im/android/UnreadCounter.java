// Stand-in for the JMessage SDK's internal holder of the app context and chat state (the SDK is not
// served): context and appContext are the callers' two names for the application context, set when
// the SDK is started; chattingTarget is the conversation now open on screen, if any.
package cn.jpush.im.android;

import android.content.Context;

public final class UnreadCounter {
    public static Context context;
    public static Context appContext;
    /** name and mode the media-key builder is made with (StringUtils.buildImagePath) */
    public static String keyBuilderName;
    public static int keyBuilderMode;
    public static String chattingTarget;

    private UnreadCounter() {
    }

    /**
     * Called when a no-disturb setting changed. Unread counts are read from the conversations each
     * time they are asked for here, so there is no cached total to recount.
     */
    public static void refresh() {
    }
}
