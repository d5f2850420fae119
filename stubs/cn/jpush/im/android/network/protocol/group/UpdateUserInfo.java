// Stand-in for the JMessage SDK's generated protobuf message UpdateUserInfo (the SDK
// is not served): only the fields the cn.jpush.im.android files use, kept by WireMessage.
package cn.jpush.im.android.network.protocol.group;

import cn.jpush.im.android.core.proto.WireMessage;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.jpush.ByteString;

public final class UpdateUserInfo extends WireMessage {
    UpdateUserInfo(UnknownFieldSet fields) {
        super(fields);
    }

    public long getGroupId() {
        return getLong(1);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends WireMessage.Builder<Builder> {
        public Builder setGender(int value) {
            return varint(2, value);
        }

        public Builder setBirthday(int value) {
            return varint(3, value);
        }

        public Builder setNickname(ByteString value) {
            return bytes(4, value);
        }

        public Builder setSignature(ByteString value) {
            return bytes(5, value);
        }

        public Builder setExtra(ByteString value) {
            return bytes(6, value);
        }

        public UpdateUserInfo build() {
            return new UpdateUserInfo(fields.build());
        }
    }
}
