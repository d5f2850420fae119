/*
 * Sends command 41, an unread-count query for one user id. All three result handlers are empty, so
 * no reply is processed here.
 */
package cn.jpush.im.android.protocol.command;

import cn.jpush.im.android.protocol.im.state.UnreadCountQuery;

import com.google.gson.jpush.annotations.Expose;

public final class UnreadCountTask extends BaseCommand
{
    @Expose
    long userId;

    public UnreadCountTask(long userId, long rid, long seq) {
        super(41, seq, rid);
        this.userId = userId;
    }

    @Override
    final Packet buildCommand(long seq, String appKey) {
        UnreadCountQuery uid = UnreadCountQuery.newBuilder().setUserId(this.userId).build();
        // The command number comes from the inherited command field instead of the literal 41.
        return new Packet(this.command, 1, seq, appKey, uid);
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
