// Stand-in for the JMessage SDK's generated protobuf messages ChatRoomProto (RoomRequest) (the SDK
// is not served): only the fields the cn.jpush.im.android files use, kept by WireMessage.
package cn.jpush.im.android.core.proto;

import com.google.protobuf.UnknownFieldSet;

public final class ChatRoomProto {
    private ChatRoomProto() {
    }

    public static final class RoomRequest extends WireMessage {
        RoomRequest(UnknownFieldSet fields) {
            super(fields);
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder extends WireMessage.Builder<Builder> {
            public Builder setRoomId(long value) {
                return varint(1, value);
            }

            public RoomRequest build() {
                return new RoomRequest(fields.build());
            }
        }
    }
}
