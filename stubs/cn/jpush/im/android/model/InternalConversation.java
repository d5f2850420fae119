// Stand-in for the JMessage SDK's conversation under the name cn.jpush.im.android.model.InternalConversation
// (the SDK is not served). The conversation classes form one line, api Conversation <-
// InternalConversation <- model.Conversation2 <- impl.Conversation2 <- internal.Conversation2, each
// naming what its callers use; internal.Conversation2 does the work.
package cn.jpush.im.android.model;

import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.enums.MessageStatus;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;

import java.util.Set;

public abstract class InternalConversation extends Conversation {
    public abstract void updateMembers(Set<Long> memberIds);

    public abstract void updateMessageContent(Message message, MessageContent content);

    public abstract void updateMessageStatus(Message message, MessageStatus status);

    /** adds a received message with this content to the conversation */
    public abstract Message createMessage(MessageContent content, String fromID, String fromName, String fromAppKey,
                                          long createTime, long serverMessageId, String extra);
}
