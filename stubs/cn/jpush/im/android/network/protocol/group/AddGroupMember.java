// Stand-in for the JMessage SDK's generated protobuf message AddGroupMember (the SDK
// is not served): only the fields the cn.jpush.im.android files use, kept by WireMessage.
package cn.jpush.im.android.network.protocol.group;

import cn.jpush.im.android.core.proto.WireMessage;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.jpush.ByteString;

/**
 * Only setters are offered, so a built message cannot be read back, unlike a protobuf-generated
 * message, which has a getter for each field.
 */
public final class AddGroupMember extends WireMessage {
    AddGroupMember(UnknownFieldSet fields) {
        super(fields);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends WireMessage.Builder<Builder> {
        public Builder setSenderId(long value) {
            return varint(1, value);
        }

        public Builder setTargetUserId(long value) {
            return varint(2, value);
        }

        public Builder setGroupId(long value) {
            return varint(3, value);
        }

        public Builder setContentType(int value) {
            return varint(4, value);
        }

        public Builder setServerMsgId(long value) {
            return varint(5, value);
        }

        public Builder setContent(ByteString value) {
            return bytes(6, value);
        }

        public AddGroupMember build() {
            return new AddGroupMember(fields.build());
        }
    }
}
