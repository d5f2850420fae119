// Stand-in for the JMessage SDK's sync operation base (the SDK is not served): takes sync events
// (process: processPackets) and applies what they say (sync: applyChanges), telling the callback.
package cn.jpush.im.android.helpers.offline.sync;

import cn.jpush.im.android.avatar.CallbackDispatcher;
import cn.jpush.im.android.protocol.packets.events.GroupEventPacket;
import cn.jpush.im.api.BasicCallback;

import java.util.Collections;
import java.util.List;

public abstract class SyncOperation {
    protected final List<GroupEventPacket> packets;

    protected SyncOperation(List<GroupEventPacket> packets) {
        this.packets = packets == null ? Collections.<GroupEventPacket>emptyList() : packets;
    }

    public final void process() {
        processPackets();
    }

    public final void sync(BasicCallback callback) {
        applyChanges(callback);
    }

    public abstract void processPackets();

    public abstract void applyChanges(BasicCallback callback);

    protected final void notifyResult(BasicCallback callback, int code, String desc) {
        CallbackDispatcher.dispatch(callback, code, desc);
    }
}
