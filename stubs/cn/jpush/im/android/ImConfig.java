// Stand-in for the JMessage SDK's internal settings (the SDK is not served): the signed-in IM user,
// sync ids, the global no-disturb flag and notification defaults, held in memory for this process.
// getUid, getUserId and getCurrentUserId are the callers' three names for the signed-in user's id.
package cn.jpush.im.android;

import android.app.Notification;

import cn.jiguang.api.JCoreInterface;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ImConfig {
    private static volatile long userId;
    private static volatile String sdkVersion;
    private static volatile int noDisturbGlobal;
    private static final Map<Long, Long> syncIds = new ConcurrentHashMap<Long, Long>();

    private ImConfig() {
    }

    public static long getUid() {
        return userId;
    }

    public static long getUserId() {
        return getUid();
    }

    public static long getCurrentUserId() {
        return getUid();
    }

    public static void setUserId(long uid) {
        userId = uid;
    }

    public static String getAppKey() {
        return JCoreInterface.getAppKey();
    }

    /** There is no connection to the IM server here (its connection core, JCore, is not served). */
    public static boolean isConnected() {
        return false;
    }

    public static void setSdkVersion(String version) {
        sdkVersion = version;
    }

    /** the last sync id reported for a user */
    public static void setSyncId(long uid, long syncId) {
        syncIds.put(uid, syncId);
    }

    /** global no-disturb: 1 on, 0 off */
    public static void setGlobalFlag(int flag) {
        noDisturbGlobal = flag;
    }

    public static int getNoDisturbGlobal() {
        return noDisturbGlobal;
    }

    /** Notification defaults for new messages: sound, vibration and lights. */
    public static int getNotificationFlags() {
        return Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS;
    }
}
