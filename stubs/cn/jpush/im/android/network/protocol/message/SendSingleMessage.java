// Stand-in for the JMessage SDK's generated protobuf message SendSingleMessage (the SDK
// is not served): only the fields the cn.jpush.im.android files use, kept by WireMessage.
package cn.jpush.im.android.network.protocol.message;

import cn.jpush.im.android.core.proto.WireMessage;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.jpush.ByteString;

public final class SendSingleMessage extends WireMessage {
    SendSingleMessage(UnknownFieldSet fields) {
        super(fields);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends WireMessage.Builder<Builder> {
        public Builder setText(ByteString value) {
            return bytes(1, value);
        }

        public Builder setMessageId(long value) {
            return varint(2, value);
        }

        public SendSingleMessage build() {
            return new SendSingleMessage(fields.build());
        }
    }
}
