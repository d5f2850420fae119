// Stand-in for the JMessage SDK's Conversation (the SDK is not served): one chat (single, group or
// chat room) held in memory with its messages in the order they came; cn.jpush.im.android.internal.
// Conversation2 does the work.
package cn.jpush.im.android.api.model;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.enums.ConversationType;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public abstract class Conversation {
    protected final String id = UUID.randomUUID().toString();
    protected ConversationType type;
    protected String targetId;
    protected String targetAppKey;
    protected String title;
    protected Object targetInfo;
    protected int unReadMsgCnt;
    protected String extra = "";
    protected final List<Message> messages = new ArrayList<Message>();

    /** the single conversation with the user of this app, made when there is none; null with nobody signed in */
    public static Conversation createSingleConversation(String userName) {
        return createSingleConversation(userName, null);
    }

    public static Conversation createSingleConversation(String userName, String appKey) {
        return JMessageClient.singleConversation(userName, appKey);
    }

    /** this conversation's own id, the same for as long as it is kept */
    public String getId() {
        return id;
    }

    public ConversationType getType() {
        return type;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getTargetAppKey() {
        return targetAppKey;
    }

    public String getTitle() {
        return title;
    }

    public Object getTargetInfo() {
        return targetInfo;
    }

    public int getUnReadMsgCnt() {
        return unReadMsgCnt;
    }

    public void setUnReadMessageCnt(int count) {
        unReadMsgCnt = Math.max(0, count);
    }

    /** the text the app keeps with the conversation, "" when none */
    public String getExtra() {
        return extra;
    }

    public void updateConversationExtra(String extra) {
        this.extra = extra == null ? "" : extra;
    }

    /** the time of the last message, or of the conversation's making; 0 when not known */
    public abstract long getLastMsgDate();

    /** marks every message read; the count goes to 0 */
    public abstract void resetUnreadCount();

    /** a text message to the target, added to the conversation; JMessageClient.sendMessage sends it */
    public abstract Message createSendTextMessage(String text);

    public Message getLatestMessage() {
        synchronized (messages) {
            return messages.isEmpty() ? null : messages.get(messages.size() - 1);
        }
    }

    /** the messages, oldest first */
    public List<Message> getAllMessage() {
        synchronized (messages) {
            return new ArrayList<Message>(messages);
        }
    }
}
