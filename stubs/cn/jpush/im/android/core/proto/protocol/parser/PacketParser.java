// Stand-in for the JMessage SDK's packet parser (the SDK is not served): reads a command packet from
// the bytes left in a buffer.
package cn.jpush.im.android.core.proto.protocol.parser;

import cn.jpush.im.android.protocol.command.Packet;

import com.google.protobuf.jpush.InvalidProtocolBufferException;

import java.nio.ByteBuffer;

public final class PacketParser {
    private PacketParser() {
    }

    public static Packet.Protocol parse(ByteBuffer buffer) throws InvalidProtocolBufferException {
        byte[] bytes = new byte[buffer.remaining()];
        buffer.get(bytes);
        return Packet.Protocol.parseFrom(bytes);
    }
}
