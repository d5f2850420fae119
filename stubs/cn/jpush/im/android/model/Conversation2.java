// Stand-in for the JMessage SDK's conversation under the name cn.jpush.im.android.model.Conversation2
// (the SDK is not served): see InternalConversation; internal.Conversation2 does the work.
package cn.jpush.im.android.model;

import java.util.List;

public abstract class Conversation2 extends InternalConversation {
    /** server ids of messages known to belong to the conversation */
    public abstract void addMessageIds(List<Long> serverMessageIds);

    public abstract void updateLastMessage(Long serverMessageId, long createTime);
}
