// Stand-in for the JMessage SDK's read-receipt item (the SDK is not served): for a sent message (server
// id), how many have not read it yet, as of when.
package cn.jpush.im.android.protocol.sync.receipt;

public class ReceiptItem {
    private long serverMsgId;
    private int unreceiptCount;
    private long mtime;

    public long getServerMsgId() {
        return serverMsgId;
    }

    public int getUnreceiptCount() {
        return unreceiptCount;
    }

    public long getMtime() {
        return mtime;
    }
}
