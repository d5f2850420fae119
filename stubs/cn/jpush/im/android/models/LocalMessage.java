// Stand-in for the JMessage SDK's local message (the SDK is not served): one chat message as the local
// store keeps it, held in memory. The other names of this class (internal.LocalMessage,
// model.LocalMessage) are its superclasses.
package cn.jpush.im.android.models;

import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.enums.MessageStatus;
import cn.jpush.im.android.api.options.MessageSendingOptions;

import java.util.ArrayList;
import java.util.List;

public class LocalMessage extends cn.jpush.im.android.model.LocalMessage {
    /** the message as the server sent it */
    public String originalJson;
    private String contentTypeString;
    private Integer messageFlag = 0;
    private boolean haveRead;
    private int unreceiptCnt;
    private long unreceiptMtime;
    private List<Long> idList;
    private int fromNameFlag;
    private int senderUserInfoMTime;
    private MessageSendingOptions messageOptions;

    /** Gives a message made or read back its defaults (sending options, id list) where it has none. */
    public void init() {
        if (messageOptions == null) {
            messageOptions = new MessageSendingOptions();
        }
        if (idList == null) {
            idList = new ArrayList<Long>();
        }
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setServerMessageId(Long serverMessageId) {
        this.serverMessageId = serverMessageId;
    }

    public void setContent(MessageContent content) {
        this.content = content;
    }

    public void setContentType(ContentType contentType) {
        this.contentType = contentType;
    }

    public void setContentTypeString(String contentTypeString) {
        this.contentTypeString = contentTypeString;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDirect(MessageDirect direct) {
        this.direct = direct;
    }

    public void setStatus(MessageStatus status) {
        this.status = status;
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

    public void setFromID(String fromID) {
        this.fromID = fromID;
    }

    public void setFromAppKey(String fromAppKey) {
        this.fromAppKey = fromAppKey;
    }

    public void setFromUser(cn.jpush.im.android.api.model.UserInfo fromUser) {
        this.fromUser = fromUser;
    }

    public void setTargetInfo(Object targetInfo) {
        this.targetInfo = targetInfo;
    }

    public void setTargetType(ConversationType targetType) {
        this.targetType = targetType;
    }

    /** the conversation this message belongs to */
    public void setTarget(String targetID, String targetAppKey) {
        this.targetID = targetID;
        this.targetAppKey = targetAppKey;
    }

    public Integer getMessageFlag() {
        return messageFlag;
    }

    public void setMessageFlag(Integer messageFlag) {
        this.messageFlag = messageFlag;
    }

    public boolean haveRead() {
        return haveRead;
    }

    public void setHaveRead(int haveRead) {
        this.haveRead = haveRead != 0;
    }

    public int getUnreceiptCnt() {
        return unreceiptCnt;
    }

    public void setUnreceiptCnt(int unreceiptCnt) {
        this.unreceiptCnt = unreceiptCnt;
    }

    public long getUnreceiptMtime() {
        return unreceiptMtime;
    }

    public void setUnreceiptMtime(long unreceiptMtime) {
        this.unreceiptMtime = unreceiptMtime;
    }

    public List<Long> getIdList() {
        return idList;
    }

    public void setIdList(List<Long> idList) {
        this.idList = idList;
    }

    @Override
    public int getFromNameFlag() {
        return fromNameFlag;
    }

    @Override
    public MessageSendingOptions getMessageOptions() {
        return messageOptions;
    }

    @Override
    public int getSenderUserInfoMTime() {
        return senderUserInfoMTime;
    }
}
