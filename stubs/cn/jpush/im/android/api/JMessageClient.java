/*
 * Stand-in for the JMessage SDK's JMessageClient (cn.jpush.im.android.api; the chat server and
 * its SDK can't be had here). No server is reached: it keeps the objects registered for chat
 * events (weakly, so a closed screen is not held) and the signed-in chat user of this process.
 * Chat events such as LoginStateChangeEvent are delivered through the default greenrobot
 * EventBus, on which BaseActivity subscribes. Only the members the framework and the
 * application call so far.
 */
package cn.jpush.im.android.api;

import android.content.Context;

import cn.jpush.im.android.api.model.UserInfo;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public class JMessageClient {

    private static final Set<Object> receivers = Collections.synchronizedSet(
            Collections.newSetFromMap(new WeakHashMap<Object, Boolean>()));

    private static volatile UserInfo myInfo;

    /** starts the (absent) chat service */
    public static void init(Context context) {
    }

    public static void registerEventReceiver(Object receiver) {
        receivers.add(receiver);
    }

    /** signs the chat user out of this device */
    public static void logout() {
        myInfo = null;
    }

    public static String getSdkVersionString() {
        return "stand-in";
    }

    public static boolean deleteSingleConversation(String userName, String appKey) {
        return false;
    }

    public static boolean deleteGroupConversation(long groupId) {
        return false;
    }
}
