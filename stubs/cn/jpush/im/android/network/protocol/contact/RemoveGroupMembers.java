// Stand-in for the JMessage SDK's generated protobuf message RemoveGroupMembers (the SDK
// is not served): only the fields the cn.jpush.im.android files use, kept by WireMessage.
package cn.jpush.im.android.network.protocol.contact;

import cn.jpush.im.android.core.proto.WireMessage;
import com.google.protobuf.UnknownFieldSet;
import java.util.List;

public final class RemoveGroupMembers extends WireMessage {
    RemoveGroupMembers(UnknownFieldSet fields) {
        super(fields);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends WireMessage.Builder<Builder> {
        public Builder addAllUserIds(Iterable<Long> values) {
            return addAllVarints(1, values);
        }

        public RemoveGroupMembers build() {
            return new RemoveGroupMembers(fields.build());
        }
    }
}
