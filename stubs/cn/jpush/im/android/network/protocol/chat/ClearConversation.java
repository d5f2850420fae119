// Stand-in for the JMessage SDK's generated protobuf message ClearConversation (the SDK
// is not served): only the fields the cn.jpush.im.android files use, kept by WireMessage.
package cn.jpush.im.android.network.protocol.chat;

import cn.jpush.im.android.core.proto.WireMessage;
import com.google.protobuf.UnknownFieldSet;

public final class ClearConversation extends WireMessage {
    ClearConversation(UnknownFieldSet fields) {
        super(fields);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends WireMessage.Builder<Builder> {
        public Builder setGroupId(long value) {
            return varint(1, value);
        }

        public ClearConversation build() {
            return new ClearConversation(fields.build());
        }
    }
}
