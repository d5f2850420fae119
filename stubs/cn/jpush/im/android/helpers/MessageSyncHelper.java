// Stand-in for the JMessage SDK's message-sync helper (the SDK is not served): report tells the IM
// server how far this device has synced. There is no server here to tell; ImConfig keeps the sync id.
package cn.jpush.im.android.helpers;

import android.content.Context;

import cn.jpush.im.android.avatar.CallbackDispatcher;

public final class MessageSyncHelper {
    private MessageSyncHelper() {
    }

    public static void report(Context context, long syncId, CallbackDispatcher dispatcher) {
    }
}
