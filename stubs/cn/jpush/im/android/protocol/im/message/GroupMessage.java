// Stand-in for the JMessage SDK's generated protobuf message GroupMessage (the SDK
// is not served): only the fields the cn.jpush.im.android files use, kept by WireMessage.
package cn.jpush.im.android.protocol.im.message;

import cn.jpush.im.android.core.proto.WireMessage;
import com.google.protobuf.UnknownFieldSet;

public final class GroupMessage extends WireMessage {
    GroupMessage(UnknownFieldSet fields) {
        super(fields);
    }

    public long getMsgId() {
        return getLong(1);
    }

    public long getCreateTime() {
        return getLong(2);
    }

    public int getReceiptCount() {
        return getInt(3);
    }
}
