// Stand-in for the JMessage SDK's generated protobuf message GroupEventPacket (the SDK
// is not served): only the fields the cn.jpush.im.android files use, kept by WireMessage.
package cn.jpush.im.android.protocol.packet.group;

import cn.jpush.im.android.core.proto.WireMessage;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.jpush.ByteString;
import java.util.List;

public final class GroupEventPacket extends WireMessage {
    GroupEventPacket(UnknownFieldSet fields) {
        super(fields);
    }

    public long getEventId() {
        return getLong(1);
    }

    public int getEventType() {
        return getInt(2);
    }

    public long getCTime() {
        return getLong(3);
    }

    public ByteString getDesc() {
        return getBytes(4);
    }

    public int getExtra() {
        return getInt(5);
    }

    public long getGid() {
        return getLong(6);
    }

    public long getFromUid() {
        return getLong(7);
    }

    public List<Long> getToUidList() {
        return getLongList(8);
    }

    public long getFromGid() {
        return getLong(9);
    }

    public int getReturnCode() {
        return getInt(10);
    }

    public long getSeq() {
        return getLong(11);
    }
}
