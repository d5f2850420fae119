/*
 * Sends command 57, a typed binary message with a message id and a UTF-8 body, and reports every
 * outcome through onResult. buildCommand yields null for packets that are too large. send reports
 * 871201, sendText reports 871300 with the given reason, and handleResponse passes the server code
 * and message through unchanged.
 */
package cn.jpush.im.android.protocol.command;

import cn.jpush.im.android.protocol.im.message.BinaryMessage;

import com.google.gson.jpush.annotations.Expose;
import com.google.protobuf.jpush.ByteString;

public final class SendBinaryMessageTask extends BaseCommand
{
    private static final String FAILURE_DESC;
    @Expose
    String body;
    @Expose
    long msgId;
    @Expose
    int type;

    // Decodes the obfuscated string
    static {
        char[] chars = "".toCharArray();
        int length = chars.length;
        int index = 0;
        if(length <= 1 || length > index) {
            do {
                int next = index;
                while(true) {
                    char c = chars[index];
                    int keyIndex = next % 5;
                    chars[index] = (char)(c ^ (keyIndex != 0 ? keyIndex != 1 ? keyIndex != 2 ? keyIndex != 3 ? 11 : 62 : 108 : 104 : 74));
                    next++;
                    if(length != 0) {
                        break;
                    }
                    index = length;
                }
                index = next;
            }
            while(length > index);
        }

        FAILURE_DESC = new String(chars).intern();
    }

    /**
     * Arguments take rid before seq, while super takes seq then rid.
     */
    public SendBinaryMessageTask(long msgId, int type, String body, long rid, long seq) {
        super(57, seq, rid);
        this.msgId = msgId;
        this.type = type;
        this.body = body;
    }

    @Override
    final Packet buildCommand(long seq, String appKey) {
        BinaryMessage.Builder builder = BinaryMessage.newBuilder();
        builder.setMsgId(this.msgId);
        builder.setType(this.type);
        builder.setBody(ByteString.copyFromUtf8(this.body));
        // The size is measured on the whole serialized packet, header included, not only the body.
        // A packet of 7168 bytes is returned, while one of 7169 gives null.
        Packet packet = new Packet(57, 1, seq, appKey, builder.build());
        // Packets larger than 7168 bytes are not sent
        return packet.toProto().toByteArray().length > 7168 ? null : packet;
    }

    @Override
    public final void send() {
        this.onResult(871201, SendBinaryMessageTask.FAILURE_DESC);
    }

    @Override
    public final void handleResponse(Packet packet) {
        // No local state changes. The server's code and message go straight to onResult.
        this.onResult(packet.result.getCode(), packet.result.getMessage().toStringUtf8());
    }

    @Override
    public final void sendText(String reason) {
        this.onResult(871300, reason);
    }
}
