// Stand-in for the JMessage SDK's manager of message-content requests (the SDK is not served): fetching
// the content of synced messages needs the IM server, which can't be reached here, so a request is
// answered with 871310 (not connected).
package cn.jpush.im.android.tasks;

import java.util.Collection;
import java.util.List;

public final class GetChatMsgTaskMng {
    private static final GetChatMsgTaskMng INSTANCE = new GetChatMsgTaskMng();

    private GetChatMsgTaskMng() {
    }

    public static GetChatMsgTaskMng getInstance() {
        return INSTANCE;
    }

    /** Told how fetching a conversation's message contents went. */
    public abstract static class GetMessageContentCallback {
        public abstract void gotResult(int responseCode, String responseMessage, ConvEntity result);
    }

    /** the messages fetched for one conversation */
    public static final class ConvEntity {
    }

    /** nothing is kept between syncs here */
    public void clearCache() {
    }

    public void prepareToRequest(long uid, long requestId, String conversationId, GetMessageContentCallback callback,
                                 List<Long> messageIds, List<Long> extraMessageIds, Collection<Long> contentIds) {
        callback.gotResult(871310, "IM server not reachable", null);
    }
}
