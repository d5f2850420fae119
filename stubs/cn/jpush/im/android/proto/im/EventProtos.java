// Stand-in for the JMessage SDK's generated protobuf messages EventProtos (GroupEventPacket) (the SDK is
// not served): the group event packet under this name is
// cn.jpush.im.android.protocol.packets.events.GroupEventPacket, which holds its fields.
package cn.jpush.im.android.proto.im;

import com.google.protobuf.UnknownFieldSet;

public final class EventProtos {
    private EventProtos() {
    }

    public static final class GroupEventPacket extends cn.jpush.im.android.protocol.packets.events.GroupEventPacket {
        GroupEventPacket(UnknownFieldSet fields) {
            super(fields);
        }
    }
}
