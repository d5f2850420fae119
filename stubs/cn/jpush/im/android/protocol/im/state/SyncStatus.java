// Stand-in for the JMessage SDK's generated protobuf message SyncStatus (the SDK
// is not served): only the fields the cn.jpush.im.android files use, kept by WireMessage.
package cn.jpush.im.android.protocol.im.state;

import cn.jpush.im.android.core.proto.WireMessage;
import com.google.protobuf.UnknownFieldSet;

public final class SyncStatus extends WireMessage {
    SyncStatus(UnknownFieldSet fields) {
        super(fields);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends WireMessage.Builder<Builder> {
        public Builder setCount(int value) {
            return varint(1, value);
        }

        public Builder setVersion(long value) {
            return varint(2, value);
        }

        public Builder setStatus(int value) {
            return varint(3, value);
        }

        public SyncStatus build() {
            return new SyncStatus(fields.build());
        }
    }
}
