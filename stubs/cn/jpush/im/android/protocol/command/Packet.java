// Stand-in for the JMessage SDK's command packet (the SDK is not served): a command's number, version,
// request id, session and body message, as sent; or, read back from the server's bytes, the same with
// the server's answer (code and message, named response and result by different callers).
// toProto() and getProtocol() give the whole packet as one message to write.
package cn.jpush.im.android.protocol.command;

import cn.jpush.im.android.core.proto.WireMessage;

import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.jpush.ByteString;
import com.google.protobuf.jpush.InvalidProtocolBufferException;

public class Packet {
    public final Response response;
    public final Response result;
    private final Protocol protocol;
    private final WireMessage body;

    public Packet(int command, int version, long rid, String session, WireMessage body) {
        Protocol.Builder builder = new Protocol.Builder().setCommand(command).setVersion(version).setRid(rid);
        if (session != null) {
            builder.setSession(ByteString.copyFromUtf8(session));
        }
        if (body != null) {
            builder.setBody(body);
        }
        this.protocol = builder.build();
        this.body = body;
        this.response = null;
        this.result = null;
    }

    /**
     * A packet read from the server. Its body stays a plain field set: which message class a command's
     * answer holds is known to the SDK's connection core, which is not here.
     */
    public Packet(Protocol protocol) {
        this.protocol = protocol;
        this.body = protocol.getBody();
        this.response = protocol.getResponse();
        this.result = this.response;
    }

    public Object getBody() {
        return body;
    }

    public Protocol getProtocol() {
        return protocol;
    }

    public Protocol toProto() {
        return protocol;
    }

    @Override
    public String toString() {
        return protocol.toString();
    }

    /** The packet as one message: 1 command, 2 version, 3 rid, 4 session, 5 body, 6 response. */
    public static final class Protocol extends WireMessage {
        Protocol(UnknownFieldSet fields) {
            super(fields);
        }

        public static Protocol parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
            try {
                return new Protocol(UnknownFieldSet.parseFrom(bytes));
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                throw new InvalidProtocolBufferException(e);
            }
        }

        WireMessage getBody() {
            return getMessage(5, Body::new);
        }

        Response getResponse() {
            return getMessage(6, Response::new);
        }

        static final class Builder extends WireMessage.Builder<Builder> {
            Builder setCommand(int command) {
                return varint(1, command);
            }

            Builder setVersion(int version) {
                return varint(2, version);
            }

            Builder setRid(long rid) {
                return varint(3, rid);
            }

            Builder setSession(ByteString session) {
                return bytes(4, session);
            }

            Builder setBody(WireMessage body) {
                return message(5, body);
            }

            Protocol build() {
                return new Protocol(fields.build());
            }
        }
    }

    /** The server's answer to a command: 1 code (0 = success), 2 message. */
    public static final class Response extends WireMessage {
        Response(UnknownFieldSet fields) {
            super(fields);
        }

        public int getCode() {
            return getInt(1);
        }

        public ByteString getMessage() {
            return getBytes(2);
        }
    }

    private static final class Body extends WireMessage {
        Body(UnknownFieldSet fields) {
            super(fields);
        }
    }
}
