// Stand-in for the JMessage SDK's generated protobuf message SingleMessage (the SDK
// is not served): only the fields the cn.jpush.im.android files use, kept by WireMessage.
package cn.jpush.im.android.protocol.im.message;

import cn.jpush.im.android.core.proto.WireMessage;
import com.google.protobuf.UnknownFieldSet;

public final class SingleMessage extends WireMessage {
    SingleMessage(UnknownFieldSet fields) {
        super(fields);
    }

    public long getMsgId() {
        return getLong(4);
    }

    public long getCreateTime() {
        return getLong(5);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends WireMessage.Builder<Builder> {
        public Builder setTargetUid(long value) {
            return varint(1, value);
        }

        public Builder setBody(MessageBody value) {
            return message(2, value);
        }

        public Builder setFlags(SendFlags value) {
            return message(3, value);
        }

        public SingleMessage build() {
            return new SingleMessage(fields.build());
        }
    }
}
