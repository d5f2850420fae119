// Stand-in for the JMessage SDK's conversation (the SDK is not served): one chat held in memory with its
// messages, member ids, last-message date and avatar path. Its other names (model.InternalConversation,
// model.Conversation2, impl.Conversation2) are its superclasses; ConversationCache makes and keeps these.
package cn.jpush.im.android.internal;

import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.content.PromptContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.enums.MessageStatus;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import standin.backend.ChatServer;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Keeps one chat's messages, member ids, server message ids and last-message date in memory. Sent
 * text messages and received messages are appended with the local id messages.size() + 1. Prompts
 * are added through createMessage in the same way as received messages. Each received message
 * raises the unread count, which markRead lowers one read message at a time and resetUnreadCount
 * sets to zero. The update methods change the instance passed in and every stored message with the
 * same local id, found by copiesOf. Each of messages, memberIds and messageIds is locked on itself
 * while it is read or changed.
 */
public class Conversation2 extends cn.jpush.im.android.impl.Conversation2 {
    private final Set<Long> memberIds = new LinkedHashSet<Long>();
    private final Set<Long> messageIds = new LinkedHashSet<Long>();
    private long lastMsgDate;
    private String avatarPath;

    public Conversation2(ConversationType type, String targetId, String targetAppKey) {
        this.type = type;
        this.targetId = targetId;
        this.targetAppKey = targetAppKey;
        this.title = targetId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTargetInfo(Object targetInfo) {
        this.targetInfo = targetInfo;
    }

    public void setLastMsgDate(long lastMsgDate) {
        this.lastMsgDate = lastMsgDate;
    }

    @Override
    public long getLastMsgDate() {
        return lastMsgDate;
    }

    /** every received message read, here and on the chat server */
    @Override
    public void resetUnreadCount() {
        synchronized (messages) {
            for (Message message : messages) {
                ((cn.jpush.im.android.models.LocalMessage) message).setHaveRead(1);
            }
        }
        unReadMsgCnt = 0;
        UserInfo me = JMessageClient.getMyInfo();
        if (me != null && type == ConversationType.single) {
            ChatServer.markRead(me.getUserName(), targetId);
        }
    }

    @Override
    public Message createSendTextMessage(String text) {
        UserInfo me = JMessageClient.getMyInfo();
        cn.jpush.im.android.models.LocalMessage m = new cn.jpush.im.android.models.LocalMessage();
        m.init();
        m.setContent(new TextContent(text));
        m.setContentType(ContentType.text);
        m.setDirect(MessageDirect.send);
        m.setStatus(MessageStatus.created);
        m.setHaveRead(1);
        if (me != null) {
            m.setFromID(me.getUserName());
            m.setFromName(me.getNickname());
            m.setFromAppKey(me.getAppKey());
            m.setFromUser(me);
        }
        m.setCreateTime(System.currentTimeMillis());
        m.setTargetType(type);
        m.setTarget(targetId, targetAppKey);
        m.setTargetInfo(targetInfo);
        synchronized (messages) {
            m.setId(messages.size() + 1);
            messages.add(m);
        }
        lastMsgDate = m.getCreateTime();
        return m;
    }

    public void setAvatarPath(String avatarPath) {
        this.avatarPath = avatarPath;
    }

    public void addMembers(List<Long> ids) {
        synchronized (memberIds) {
            memberIds.addAll(ids);
        }
    }

    @Override
    public void updateMembers(Set<Long> ids) {
        synchronized (memberIds) {
            memberIds.clear();
            memberIds.addAll(ids);
        }
    }

    @Override
    public void addMessageIds(List<Long> serverMessageIds) {
        synchronized (messageIds) {
            messageIds.addAll(serverMessageIds);
        }
    }

    @Override
    public void updateLastMessage(Long serverMessageId, long createTime) {
        recordSentMessage(serverMessageId == null ? 0L : serverMessageId, createTime);
    }

    public void recordSentMessage(long serverMessageId, long createTime) {
        synchronized (messageIds) {
            messageIds.add(serverMessageId);
        }
        lastMsgDate = Math.max(lastMsgDate, createTime);
    }

    /** puts this instance of a message in place of the stored one with the same id */
    public void refreshMessage(Message message) {
        synchronized (messages) {
            for (int i = 0; i < messages.size(); i++) {
                if (messages.get(i).getId() == message.getId()) {
                    messages.set(i, message);
                    return;
                }
            }
        }
    }

    @Override
    public void updateMessageContent(Message message, MessageContent content) {
        for (cn.jpush.im.android.models.LocalMessage m : copiesOf(message)) {
            m.setContent(content);
            m.setContentType(content.getContentType());
        }
    }

    public void replaceMessageContent(LocalMessage message, PromptContent content) {
        updateMessageContent(message, content);
    }

    @Override
    public void updateMessageStatus(Message message, MessageStatus status) {
        for (cn.jpush.im.android.models.LocalMessage m : copiesOf(message)) {
            m.setStatus(status);
        }
    }

    public void updateServerMessageId(Message message, Long serverMessageId) {
        for (cn.jpush.im.android.models.LocalMessage m : copiesOf(message)) {
            m.setServerMessageId(serverMessageId);
        }
    }

    public void updateMessageTime(Message message, long createTime) {
        for (cn.jpush.im.android.models.LocalMessage m : copiesOf(message)) {
            m.setCreateTime(createTime);
        }
    }

    public void updateReceiptState(Message message, int unreceiptCount, long mtime) {
        for (cn.jpush.im.android.models.LocalMessage m : copiesOf(message)) {
            m.setUnreceiptCnt(unreceiptCount);
            m.setUnreceiptMtime(mtime);
        }
    }

    @Override
    public void markRead(List<Long> serverMessageIds) {
        synchronized (messages) {
            for (Message message : messages) {
                cn.jpush.im.android.models.LocalMessage m = (cn.jpush.im.android.models.LocalMessage) message;
                if (serverMessageIds.contains(m.getServerMessageId()) && !m.haveRead()) {
                    m.setHaveRead(1);
                    if (m.getDirect() == MessageDirect.receive && unReadMsgCnt > 0) {
                        unReadMsgCnt--;
                    }
                }
            }
        }
    }

    @Override
    public Message createMessage(MessageContent content, String fromID, String fromName, String fromAppKey,
                                 long createTime, long serverMessageId, String extra) {
        cn.jpush.im.android.models.LocalMessage m = new cn.jpush.im.android.models.LocalMessage();
        m.init();
        m.setContent(content);
        m.setContentType(content == null ? ContentType.unknown : content.getContentType());
        m.setDirect(MessageDirect.receive);
        m.setStatus(MessageStatus.receive_success);
        m.setFromID(fromID);
        m.setFromName(fromName);
        m.setFromAppKey(fromAppKey);
        m.setCreateTime(createTime);
        m.setServerMessageId(serverMessageId);
        m.setTargetType(type);
        m.setTarget(targetId, targetAppKey);
        m.setTargetInfo(targetInfo);
        synchronized (messages) {
            m.setId(messages.size() + 1);
            messages.add(m);
        }
        unReadMsgCnt++;
        recordSentMessage(serverMessageId, createTime);
        return m;
    }

    @Override
    public Message createPromptMessage(PromptContent content, String fromID, String fromName, String fromAppKey,
                                       long createTime, long serverMessageId, String extra) {
        return createMessage(content, fromID, fromName, fromAppKey, createTime, serverMessageId, extra);
    }

    /** the given message and the stored message with its id, as the local messages they are */
    private List<cn.jpush.im.android.models.LocalMessage> copiesOf(Message message) {
        List<cn.jpush.im.android.models.LocalMessage> found = new ArrayList<cn.jpush.im.android.models.LocalMessage>();
        if (message instanceof cn.jpush.im.android.models.LocalMessage) {
            found.add((cn.jpush.im.android.models.LocalMessage) message);
        }
        synchronized (messages) {
            for (Message stored : messages) {
                if (stored != message && stored.getId() == message.getId()
                        && stored instanceof cn.jpush.im.android.models.LocalMessage) {
                    found.add((cn.jpush.im.android.models.LocalMessage) stored);
                }
            }
        }
        return found;
    }
}
