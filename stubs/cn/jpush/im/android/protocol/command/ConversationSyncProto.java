// Stand-in for the JMessage SDK's generated protobuf messages ConversationSyncProto (SyncResponse, SyncData, ConversationInfo, MessageInfo) (the SDK
// is not served): only the fields the cn.jpush.im.android files use, kept by WireMessage.
package cn.jpush.im.android.protocol.command;

import cn.jpush.im.android.core.proto.WireMessage;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.jpush.ByteString;
import java.util.List;

/**
 * Only getters are offered, with no builders and no parseFrom, unlike protobuf-generated classes,
 * which have both; each message here can be made only from a field set inside this package.
 */
public final class ConversationSyncProto {
    private ConversationSyncProto() {
    }

    public static final class SyncResponse extends WireMessage {
        SyncResponse(UnknownFieldSet fields) {
            super(fields);
        }

        public int getCode() {
            return getInt(1);
        }

        public long getVersion() {
            return getLong(2);
        }

        public SyncData getData() {
            return getMessage(3, SyncData::new);
        }
    }

    public static final class SyncData extends WireMessage {
        SyncData(UnknownFieldSet fields) {
            super(fields);
        }

        public List<ConversationInfo> getConversationsList() {
            return getMessageList(1, ConversationInfo::new);
        }

        public int getTotalCount() {
            return getInt(2);
        }
    }

    public static final class ConversationInfo extends WireMessage {
        ConversationInfo(UnknownFieldSet fields) {
            super(fields);
        }

        public ByteString getConversationId() {
            return getBytes(1);
        }

        public List<MessageInfo> getMessagesList() {
            return getMessageList(2, MessageInfo::new);
        }

        public List<MessageInfo> getExtraMessagesList() {
            return getMessageList(3, MessageInfo::new);
        }
    }

    public static final class MessageInfo extends WireMessage {
        MessageInfo(UnknownFieldSet fields) {
            super(fields);
        }

        public long getMessageId() {
            return getLong(1);
        }

        public long getSenderUid() {
            return getLong(2);
        }

        public long getOwnerUid() {
            return getLong(3);
        }
    }
}
