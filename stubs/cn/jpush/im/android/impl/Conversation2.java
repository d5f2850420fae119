// Stand-in for the JMessage SDK's conversation under the name cn.jpush.im.android.impl.Conversation2
// (the SDK is not served): see model.InternalConversation; internal.Conversation2 does the work.
package cn.jpush.im.android.impl;

import cn.jpush.im.android.api.content.PromptContent;
import cn.jpush.im.android.api.model.Message;

import java.util.List;

public abstract class Conversation2 extends cn.jpush.im.android.model.Conversation2 {
    /** marks the messages with these server ids as read */
    public abstract void markRead(List<Long> serverMessageIds);

    /** adds a prompt (a notice in place of a message) to the conversation */
    public abstract Message createPromptMessage(PromptContent content, String fromID, String fromName,
                                                String fromAppKey, long createTime, long serverMessageId,
                                                String extra);
}
