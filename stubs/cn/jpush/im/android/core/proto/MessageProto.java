// Stand-in for the JMessage SDK's generated protobuf messages MessageProto (DeleteMessages) (the SDK
// is not served): only the fields the cn.jpush.im.android files use, kept by WireMessage.
package cn.jpush.im.android.core.proto;

import com.google.protobuf.UnknownFieldSet;
import java.util.List;

public final class MessageProto {
    private MessageProto() {
    }

    public static final class DeleteMessages extends WireMessage {
        DeleteMessages(UnknownFieldSet fields) {
            super(fields);
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder extends WireMessage.Builder<Builder> {
            public Builder addAllMessageIds(Iterable<Long> values) {
                return addAllVarints(1, values);
            }

            public DeleteMessages build() {
                return new DeleteMessages(fields.build());
            }
        }
    }
}
