// Stand-in for the JMessage SDK's generated protobuf message SendFlags (the SDK
// is not served): only the fields the cn.jpush.im.android files use, kept by WireMessage.
package cn.jpush.im.android.protocol.im.message;

import cn.jpush.im.android.core.proto.WireMessage;
import com.google.protobuf.UnknownFieldSet;

public final class SendFlags extends WireMessage {
    SendFlags(UnknownFieldSet fields) {
        super(fields);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends WireMessage.Builder<Builder> {
        public Builder setNoOffline(boolean value) {
            return varint(1, value);
        }

        public Builder setNoNotification(boolean value) {
            return varint(2, value);
        }

        public Builder setNeedReadReceipt(boolean value) {
            return varint(3, value);
        }

        public SendFlags build() {
            return new SendFlags(fields.build());
        }
    }
}
