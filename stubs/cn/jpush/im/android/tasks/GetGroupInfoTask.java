// Stand-in for the JMessage SDK's request for a group's info (the SDK is not served): it needs the IM
// server, which can't be reached here, so the callback (if any) is answered with 871310 (not connected).
package cn.jpush.im.android.tasks;

import cn.jpush.im.android.api.callback.GetGroupInfoCallback;
import cn.jpush.im.android.avatar.CallbackDispatcher;

public class GetGroupInfoTask {
    private final GetGroupInfoCallback callback;

    public GetGroupInfoTask(long groupId, GetGroupInfoCallback callback, boolean isRunInUIThread,
                            boolean saveToLocal, boolean withMembers) {
        this.callback = callback;
    }

    public GetGroupInfoTask(long groupId, GetGroupInfoCallback callback, boolean isRunInUIThread, boolean saveToLocal) {
        this(groupId, callback, isRunInUIThread, saveToLocal, false);
    }

    public void execute() {
        CallbackDispatcher.dispatch(callback, 871310, "IM server not reachable", (Object) null);
    }
}
