/*
 * Builds command 39, a read-receipt query that nests a request id and flag, a user id and a group
 * id in one ReceiptQuery. send, handleResponse and sendText have empty bodies, so nothing is
 * reported back from this class.
 */
package cn.jpush.im.android.protocol.command;

import cn.jpush.im.android.protocol.im.state.GroupEntry;
import cn.jpush.im.android.protocol.im.state.ReceiptEntry;
import cn.jpush.im.android.protocol.im.state.ReceiptQuery;
import cn.jpush.im.android.protocol.im.state.UserEntry;

import com.google.gson.jpush.annotations.Expose;

public final class MessageReceiptTask extends BaseCommand
{
    @Expose
    int flag;
    @Expose
    long groupId;
    @Expose
    long requestId;
    @Expose
    long userId;

    /**
     * Arguments take rid before seq, while super takes seq then rid. uid is stored as userId.
     */
    public MessageReceiptTask(long requestId, long uid, long groupId, int flag, long rid, long seq) {
        super(39, seq, rid);
        this.requestId = requestId;
        this.userId = uid;
        this.groupId = groupId;
        this.flag = flag;
    }

    @Override
    final Packet buildCommand(long seq, String appKey) {
        ReceiptQuery group = ReceiptQuery.newBuilder().setReceipt(ReceiptEntry.newBuilder().setRequestId(this.requestId).setFlag(this.flag)).setUser(UserEntry.newBuilder().setUserId(this.userId)).setGroup(GroupEntry.newBuilder().setGroupId(this.groupId)).build();
        return new Packet(39, 1, seq, appKey, group);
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
