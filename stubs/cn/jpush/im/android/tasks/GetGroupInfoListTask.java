// Stand-in for the JMessage SDK's batched group-info request (the SDK is not served): it needs the IM
// server, which can't be reached here, so the callback is answered with 871310 (not connected).
package cn.jpush.im.android.tasks;

import java.util.Map;

public class GetGroupInfoListTask {
    private final GetGroupInfoInBatchCallback callback;

    public abstract static class GetGroupInfoInBatchCallback {
        public abstract void gotResult(int responseCode, String responseMessage,
                                       Map<Long, GetGroupInfoListTaskMng.GroupEntity> groups);
    }

    public GetGroupInfoListTask(long uid, Map<Long, GetGroupInfoListTaskMng.GroupEntity> groups,
                                GetGroupInfoInBatchCallback callback, boolean isRunInUIThread) {
        this.callback = callback;
    }

    public void execute() {
        if (callback != null) {
            callback.gotResult(871310, "IM server not reachable", null);
        }
    }
}
