// Stand-in for JCore's cn.jiguang.api.JResponse (JCore is not served): a frame from the push server,
// its head and body; a subclass reads its body (body) or writes one (writeInt2, writeBytes).
package cn.jiguang.api;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

public abstract class JResponse {
    protected final ByteBuffer head;
    protected ByteBuffer body;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    public JResponse(ByteBuffer head, byte[] body) {
        this.head = head;
        this.body = body == null ? null : ByteBuffer.wrap(body);
    }

    public abstract String getName();

    protected abstract boolean isNeedParseeErrorMsg();

    /** the head needs no reading beyond what the constructor keeps */
    public void parseBody() {
    }

    /** nothing of the head is written into the body */
    public void writeBody() {
    }

    /** writes the low two bytes of value, high byte first */
    public final void writeInt2(int value) {
        out.write((value >> 8) & 0xff);
        out.write(value & 0xff);
    }

    public final void writeBytes(byte[] bytes) {
        out.write(bytes, 0, bytes.length);
    }
}
