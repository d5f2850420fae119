// Stand-in for JCore's cn.jiguang.api.JRequest (JCore is not served): a request frame to the push
// server; a subclass writes its body (writeInt2, writeBytes) or reads one given to it (body).
package cn.jiguang.api;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

public abstract class JRequest {
    protected final int version;
    protected final int command;
    protected final long rid;
    protected ByteBuffer body;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    public JRequest(int version, int command, long rid) {
        this.version = version;
        this.command = command;
        this.rid = rid;
    }

    public abstract String getName();

    protected abstract boolean isNeedParseeErrorMsg();

    public abstract void parseBody();

    public abstract void writeBody();

    /** writes the low two bytes of value, high byte first */
    public final void writeInt2(int value) {
        out.write((value >> 8) & 0xff);
        out.write(value & 0xff);
    }

    public final void writeBytes(byte[] bytes) {
        out.write(bytes, 0, bytes.length);
    }
}
