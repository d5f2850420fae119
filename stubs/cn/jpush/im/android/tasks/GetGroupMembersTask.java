// Stand-in for the JMessage SDK's request for a group's members (the SDK is not served): it needs the
// IM server, which can't be reached here, so the callback (if any) is answered with 871310.
package cn.jpush.im.android.tasks;

import cn.jpush.im.android.avatar.CallbackDispatcher;
import cn.jpush.im.api.BasicCallback;

public class GetGroupMembersTask {
    private final BasicCallback callback;

    public GetGroupMembersTask(long groupId, BasicCallback callback, boolean isRunInUIThread, boolean saveToLocal) {
        this.callback = callback;
    }

    public void execute() {
        CallbackDispatcher.dispatch(callback, 871310, "IM server not reachable", (Object) null);
    }
}
