// Stand-in for the JMessage SDK's generated protobuf message ReceiptEntry (the SDK
// is not served): only the fields the cn.jpush.im.android files use, kept by WireMessage.
package cn.jpush.im.android.protocol.im.state;

import cn.jpush.im.android.core.proto.WireMessage;
import com.google.protobuf.UnknownFieldSet;

public final class ReceiptEntry extends WireMessage {
    ReceiptEntry(UnknownFieldSet fields) {
        super(fields);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends WireMessage.Builder<Builder> {
        public Builder setRequestId(long value) {
            return varint(1, value);
        }

        public Builder setFlag(int value) {
            return varint(2, value);
        }

        public ReceiptEntry build() {
            return new ReceiptEntry(fields.build());
        }
    }
}
