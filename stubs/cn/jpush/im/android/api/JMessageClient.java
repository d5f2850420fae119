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

import android.os.Handler;
import android.os.Looper;

import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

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

    /** signs a chat user in on this device: any non-empty name and password are taken (no chat server) */
    public static void login(String userName, String password, final BasicCallback callback) {
        final boolean ok = userName != null && !userName.isEmpty() && password != null && !password.isEmpty();
        if (ok) myInfo = new UserInfo();
        Runnable answer = new Runnable() {
            @Override
            public void run() {
                callback.gotResult(ok ? 0 : 801003, ok ? "Success" : "user not exist");
            }
        };
        if (callback == null) return;
        if (callback.isRunInUIThread()) new Handler(Looper.getMainLooper()).post(answer);
        else answer.run();
    }

    /** the signed-in chat user, null when none */
    public static UserInfo getMyInfo() {
        return myInfo;
    }

    /** unread messages over all conversations: this stand-in holds no messages */
    public static int getAllUnReadMsgCount() {
        return 0;
    }
}
