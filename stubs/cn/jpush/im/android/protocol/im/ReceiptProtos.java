// Stand-in for the JMessage SDK's generated protobuf messages ReceiptProtos (ReceiptItem) (the SDK
// is not served): only the fields the cn.jpush.im.android files use, kept by WireMessage.
package cn.jpush.im.android.protocol.im;

import cn.jpush.im.android.core.proto.WireMessage;
import com.google.protobuf.UnknownFieldSet;

public final class ReceiptProtos {
    private ReceiptProtos() {
    }

    public static final class ReceiptItem extends WireMessage {
        ReceiptItem(UnknownFieldSet fields) {
            super(fields);
        }
    }
}
