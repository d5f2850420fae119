// Stand-in for the JMessage SDK's generated protobuf message GroupEventPacket (the SDK
// is not served): only the fields the cn.jpush.im.android files use, kept by WireMessage.
// cn.jpush.im.android.proto.im.EventProtos.GroupEventPacket is another name of it (a subclass);
// cn.jpush.im.android.protocol.packet.group.GroupEventPacket can't be, its getExtra() is an int.
package cn.jpush.im.android.protocol.packets.events;

import cn.jpush.im.android.core.proto.WireMessage;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.jpush.ByteString;
import java.util.List;

public class GroupEventPacket extends WireMessage {
    protected GroupEventPacket(UnknownFieldSet fields) {
        super(fields);
    }

    public long getSyncAction() {
        return getLong(1);
    }

    public long getEventId() {
        return getLong(2);
    }

    public long getFromUid() {
        return getLong(3);
    }

    public int getEventCode() {
        return getInt(4);
    }

    public int getStatusCode() {
        return getInt(5);
    }

    public int getAction() {
        return getInt(6);
    }

    public int getEventType() {
        return getInt(7);
    }

    public ByteString getExtra() {
        return getBytes(8);
    }

    public List<Long> getTargetIds() {
        return getLongList(9);
    }

    public ByteString getContent() {
        return getBytes(10);
    }

    public long getTimestamp() {
        return getLong(11);
    }

    public List<Long> getMsgIdsList() {
        return getLongList(12);
    }

    public long getMsgId() {
        return getLong(13);
    }

    public long getGroupId() {
        return getLong(14);
    }
}
