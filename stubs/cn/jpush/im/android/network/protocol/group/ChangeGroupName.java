// Stand-in for the JMessage SDK's generated protobuf message ChangeGroupName (the SDK
// is not served): only the fields the cn.jpush.im.android files use, kept by WireMessage.
package cn.jpush.im.android.network.protocol.group;

import cn.jpush.im.android.core.proto.WireMessage;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.jpush.ByteString;

public final class ChangeGroupName extends WireMessage {
    ChangeGroupName(UnknownFieldSet fields) {
        super(fields);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends WireMessage.Builder<Builder> {
        public Builder setGroupId(long value) {
            return varint(1, value);
        }

        public Builder setGroupName(ByteString value) {
            return bytes(2, value);
        }

        public ChangeGroupName build() {
            return new ChangeGroupName(fields.build());
        }
    }
}
