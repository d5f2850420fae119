// Stand-in for the JMessage SDK's request for the blocked groups (the SDK is not served): it needs the IM server,
// which can't be reached here, so the callback (if any) is answered with 871310 (not connected).
package cn.jpush.im.android.tasks;

import cn.jpush.im.android.avatar.CallbackDispatcher;
import cn.jpush.im.api.BasicCallback;

public class GetBlockedGroupsTask {
    private final BasicCallback callback;

    public GetBlockedGroupsTask(BasicCallback callback, boolean isRunInUIThread) {
        this.callback = callback;
    }

    public void execute() {
        CallbackDispatcher.dispatch(callback, 871310, "IM server not reachable");
    }
}
