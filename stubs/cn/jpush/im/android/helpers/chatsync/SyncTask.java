// Stand-in for the JMessage SDK's sync task base (the SDK is not served): a sync of the signed-in user
// (uid) whose answers (responses, by request id) are split into items; when every item has told
// itemCallback it is done, the newest version is recorded (syncConversation) and the sync's callback is
// answered. The SDK's connection core (not here) feeds it the server's answers.
package cn.jpush.im.android.helpers.chatsync;

import cn.jpush.im.android.ImConfig;
import cn.jpush.im.android.avatar.CallbackDispatcher;
import cn.jpush.im.android.protocol.command.ConversationSyncProto.SyncResponse;
import cn.jpush.im.android.protocol.command.Packet;
import cn.jpush.im.android.tasks.GetChatMsgTaskMng;
import cn.jpush.im.api.BasicCallback;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public abstract class SyncTask {
    protected final GetChatMsgTaskMng taskManager;
    protected long uid = ImConfig.getUid();
    protected final AtomicLong requestId = new AtomicLong();
    protected final Map<Long, SyncResponse> responses = new ConcurrentHashMap<Long, SyncResponse>();
    protected final AtomicInteger finishedCount = new AtomicInteger();
    protected long maxVersion;
    private volatile int totalCount;
    private volatile BasicCallback resultCallback;

    protected final Callback itemCallback = new Callback() {
        @Override
        public void onFinish(int code) {
            if (finishedCount.incrementAndGet() >= totalCount) {
                finish();
            }
        }
    };

    protected SyncTask(GetChatMsgTaskMng taskManager) {
        this.taskManager = taskManager;
    }

    protected abstract int getResponseCode(Packet packet);

    protected abstract void syncConversation(long syncId);

    protected abstract int getConversationCount();

    protected abstract int getRemoteCount(Packet packet);

    protected abstract long getMaxVersion(Packet packet);

    /** the answers are all in: the subclass splits them into items; callback is told when they are done */
    protected void onSyncResult(BasicCallback callback) {
        this.resultCallback = callback;
    }

    protected void setTotalCount(int count) {
        totalCount = count;
        if (count == 0) {
            finish();
        }
    }

    private void finish() {
        syncConversation(maxVersion);
        CallbackDispatcher.dispatch(resultCallback, 0, "");
    }

    public void reset() {
        uid = ImConfig.getUid();
        responses.clear();
        finishedCount.set(0);
        maxVersion = 0L;
        totalCount = 0;
    }
}
