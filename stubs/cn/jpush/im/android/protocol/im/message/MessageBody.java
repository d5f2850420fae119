// Stand-in for the JMessage SDK's generated protobuf message MessageBody (the SDK
// is not served): only the fields the cn.jpush.im.android files use, kept by WireMessage.
package cn.jpush.im.android.protocol.im.message;

import cn.jpush.im.android.core.proto.WireMessage;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.jpush.ByteString;

public final class MessageBody extends WireMessage {
    MessageBody(UnknownFieldSet fields) {
        super(fields);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends WireMessage.Builder<Builder> {
        public Builder setContent(ByteString value) {
            return bytes(1, value);
        }

        public Builder setNotification(Notification value) {
            return message(2, value);
        }

        public MessageBody build() {
            return new MessageBody(fields.build());
        }
    }
}
