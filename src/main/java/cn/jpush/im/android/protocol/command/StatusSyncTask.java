/*
 * Sends command 66 with a version, status and count in a SyncStatus. All three result handlers are
 * empty, so replies and failures are ignored here.
 */
package cn.jpush.im.android.protocol.command;

import cn.jpush.im.android.protocol.im.state.SyncStatus;

import com.google.gson.jpush.annotations.Expose;

public final class StatusSyncTask extends BaseCommand
{
    @Expose
    int count;
    @Expose
    int status;
    @Expose
    long version;

    /**
     * Arguments take rid before seq, while super takes seq then rid. status and count are swapped
     * between parameter order and field order.
     */
    public StatusSyncTask(long version, int status, int count, long rid, long seq) {
        super(66, seq, rid);
        this.version = version;
        this.count = count;
        this.status = status;
    }

    @Override
    final Packet buildCommand(long seq, String appKey) {
        SyncStatus.Builder builder = SyncStatus.newBuilder();
        builder.setCount(this.count).setVersion(this.version).setStatus(this.status);
        return new Packet(66, 1, seq, appKey, builder.build());
    }

    @Override
    public final void send() {
    }

    @Override
    public final void handleResponse(Packet packet) {
    }

    @Override
    public final void sendText(String reason) {
    }
}
