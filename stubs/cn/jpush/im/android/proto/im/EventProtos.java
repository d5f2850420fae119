// Stand-in for the JMessage SDK's generated protobuf messages EventProtos (GroupEventPacket) (the SDK
// is not served): only the fields the cn.jpush.im.android files use, kept by WireMessage.
package cn.jpush.im.android.proto.im;

import cn.jpush.im.android.core.proto.WireMessage;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.jpush.ByteString;
import java.util.List;

public final class EventProtos {
    private EventProtos() {
    }

    public static final class GroupEventPacket extends WireMessage {
        GroupEventPacket(UnknownFieldSet fields) {
            super(fields);
        }

        public long getFromUid() {
            return getLong(1);
        }

        public ByteString getContent() {
            return getBytes(2);
        }

        public long getTimestamp() {
            return getLong(3);
        }

        public List<Long> getMsgIdsList() {
            return getLongList(4);
        }

        public long getMsgId() {
            return getLong(5);
        }

        public long getGroupId() {
            return getLong(6);
        }
    }
}
