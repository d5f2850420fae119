// Stand-in for the JMessage SDK's generated protobuf message BinaryMessage (the SDK
// is not served): only the fields the cn.jpush.im.android files use, kept by WireMessage.
package cn.jpush.im.android.protocol.im.message;

import cn.jpush.im.android.core.proto.WireMessage;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.jpush.ByteString;

public final class BinaryMessage extends WireMessage {
    BinaryMessage(UnknownFieldSet fields) {
        super(fields);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends WireMessage.Builder<Builder> {
        public Builder setMsgId(long value) {
            return varint(1, value);
        }

        public Builder setType(int value) {
            return varint(2, value);
        }

        public Builder setBody(ByteString value) {
            return bytes(3, value);
        }

        public BinaryMessage build() {
            return new BinaryMessage(fields.build());
        }
    }
}
