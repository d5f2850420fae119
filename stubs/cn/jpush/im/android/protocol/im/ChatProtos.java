// Stand-in for the JMessage SDK's generated protobuf messages ChatProtos (ChatMessage) (the SDK
// is not served): only the fields the cn.jpush.im.android files use, kept by WireMessage.
package cn.jpush.im.android.protocol.im;

import cn.jpush.im.android.core.proto.WireMessage;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.jpush.ByteString;

public final class ChatProtos {
    private ChatProtos() {
    }

    public static final class ChatMessage extends WireMessage {
        ChatMessage(UnknownFieldSet fields) {
            super(fields);
        }

        public ByteString getContentBytes() {
            return getBytes(1);
        }
    }
}
