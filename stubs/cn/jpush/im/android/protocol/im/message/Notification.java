// Stand-in for the JMessage SDK's generated protobuf message Notification (the SDK
// is not served): only the fields the cn.jpush.im.android files use, kept by WireMessage.
package cn.jpush.im.android.protocol.im.message;

import cn.jpush.im.android.core.proto.WireMessage;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.jpush.ByteString;

public final class Notification extends WireMessage {
    Notification(UnknownFieldSet fields) {
        super(fields);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends WireMessage.Builder<Builder> {
        public Builder setCustomEnabled(boolean value) {
            return varint(1, value);
        }

        public Builder setText(ByteString value) {
            return bytes(2, value);
        }

        public Builder setTitle(ByteString value) {
            return bytes(3, value);
        }

        public Notification build() {
            return new Notification(fields.build());
        }
    }
}
