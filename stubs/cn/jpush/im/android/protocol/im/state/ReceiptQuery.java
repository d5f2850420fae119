// Stand-in for the JMessage SDK's generated protobuf message ReceiptQuery (the SDK
// is not served): only the fields the cn.jpush.im.android files use, kept by WireMessage.
package cn.jpush.im.android.protocol.im.state;

import cn.jpush.im.android.core.proto.WireMessage;
import com.google.protobuf.UnknownFieldSet;

public final class ReceiptQuery extends WireMessage {
    ReceiptQuery(UnknownFieldSet fields) {
        super(fields);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends WireMessage.Builder<Builder> {
        public Builder setReceipt(ReceiptEntry.Builder value) {
            return message(1, value.build());
        }

        public Builder setUser(UserEntry.Builder value) {
            return message(2, value.build());
        }

        public Builder setGroup(GroupEntry.Builder value) {
            return message(3, value.build());
        }

        public ReceiptQuery build() {
            return new ReceiptQuery(fields.build());
        }
    }
}
