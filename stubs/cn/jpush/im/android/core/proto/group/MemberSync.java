// Stand-in for the JMessage SDK's generated protobuf message MemberSync (the SDK
// is not served): only the fields the cn.jpush.im.android files use, kept by WireMessage.
package cn.jpush.im.android.core.proto.group;

import cn.jpush.im.android.core.proto.WireMessage;
import com.google.protobuf.UnknownFieldSet;
import java.util.List;

public final class MemberSync extends WireMessage {
    MemberSync(UnknownFieldSet fields) {
        super(fields);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends WireMessage.Builder<Builder> {
        public Builder setGroupId(long value) {
            return varint(1, value);
        }

        public Builder setType(int value) {
            return varint(2, value);
        }

        public Builder addAllMemberIds(Iterable<Long> values) {
            return addAllVarints(3, values);
        }

        public MemberSync build() {
            return new MemberSync(fields.build());
        }
    }
}
