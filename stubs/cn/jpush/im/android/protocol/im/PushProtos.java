// Stand-in for the JMessage SDK's generated protobuf messages PushProtos (PushMessage, MessageContent, Header) (the SDK
// is not served): only the fields the cn.jpush.im.android files use, kept by WireMessage.
package cn.jpush.im.android.protocol.im;

import cn.jpush.im.android.core.proto.WireMessage;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.jpush.ByteString;

public final class PushProtos {
    private PushProtos() {
    }

    public static final class PushMessage extends WireMessage {
        PushMessage(UnknownFieldSet fields) {
            super(fields);
        }

        public Header getHeader() {
            return getMessage(1, Header::new);
        }

        public MessageContent getContent() {
            return getMessage(2, MessageContent::new);
        }
    }

    public static final class MessageContent extends WireMessage {
        MessageContent(UnknownFieldSet fields) {
            super(fields);
        }

        public ByteString getBody() {
            return getBytes(1);
        }
    }

    public static final class Header extends WireMessage {
        Header(UnknownFieldSet fields) {
            super(fields);
        }

        public long getMsgId() {
            return getLong(1);
        }

        public long getSeqId() {
            return getLong(2);
        }

        public long getCreateTime() {
            return getLong(3);
        }
    }
}
