// Stand-in for the JMessage SDK's Message (the SDK is not served): one chat message held in memory;
// the SDK's local-message classes fill it.
package cn.jpush.im.android.api.model;

import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.enums.MessageStatus;

public abstract class Message {
    protected int id;
    protected Long serverMessageId = 0L;
    protected MessageContent content;
    protected ContentType contentType;
    protected MessageDirect direct;
    protected MessageStatus status;
    protected long createTime;
    protected String fromID;
    protected String fromName;
    protected String fromAppKey;
    protected UserInfo fromUser;
    protected ConversationType targetType;
    protected String targetID;
    protected String targetAppKey;
    protected Object targetInfo;
    protected boolean atMe;
    protected boolean atAll;

    public int getId() {
        return id;
    }

    public Long getServerMessageId() {
        return serverMessageId;
    }

    public MessageContent getContent() {
        return content;
    }

    public ContentType getContentType() {
        return contentType;
    }

    public MessageDirect getDirect() {
        return direct;
    }

    public MessageStatus getStatus() {
        return status;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getFromID() {
        return fromID;
    }

    public String getFromName() {
        return fromName;
    }

    public String getFromAppKey() {
        return fromAppKey;
    }

    public UserInfo getFromUser() {
        return fromUser;
    }

    public ConversationType getTargetType() {
        return targetType;
    }

    public String getTargetID() {
        return targetID;
    }

    public String getTargetAppKey() {
        return targetAppKey;
    }

    public Object getTargetInfo() {
        return targetInfo;
    }

    public boolean isAtMe() {
        return atMe;
    }

    public boolean isAtAll() {
        return atAll;
    }

    /** how many recipients have not yet read this sent message */
    public abstract int getUnreceiptCnt();
}
