/*
 * Handles group sync by choosing a syncer from the sync action and delegating to it.
 * processSyncData builds a ReadReceiptSyncer for 200 or a ReadCountSyncer for 201, runs its
 * process step at once, and keeps it in currentOperation. requestSync later passes the callback to
 * that same operation's sync. The action argument is ignored: it is replaced by the number in the
 * request id, or else by the first event's sync action, or else by 0.
 */
package cn.jpush.im.android.helpers.group;

import cn.jpush.im.android.avatar.Logger;
import cn.jpush.im.android.protocol.packets.events.GroupEventPacket;
import cn.jpush.im.android.helpers.offline.sync.ReadCountSyncer;
import cn.jpush.im.android.helpers.offline.sync.ReadReceiptSyncer;
import cn.jpush.im.android.helpers.offline.sync.SyncOperation;
import cn.jpush.im.api.BasicCallback;

import java.util.List;

/**
 * 群事件同步
 */
public class GroupSyncHelper extends GroupEventHandler {
    private static final String[] strings;
    private static final String logTag = GroupSyncHelper.class.getSimpleName();

    static {
        // 解码混淆的字符串常量：每个字符按位置与固定密钥循环异或
        String[] encoded = new String[] {"", ""};
        String[] decoded = new String[encoded.length];
        for (int index = 0; index < encoded.length; index++) {
            char[] chars = encoded[index].toCharArray();
            int pos = 0;
            do {
                int key;
                switch (pos % 5) {
                case 0:
                    key = 9;
                    break;
                case 1:
                    key = 40;
                    break;
                case 2:
                    key = 44;
                    break;
                case 3:
                    key = 109;
                    break;
                default:
                    key = 85;
                    break;
                }
                chars[pos] = (char) (chars[pos] ^ key);
                pos++;
            } while (pos < chars.length);
            decoded[index] = new String(chars).intern();
        }
        strings = decoded;
    }
    
    /**
     * Replaced on every processSyncData call. While it is null, requestSync does nothing, and
     * nothing in this class calls the callback.
     */
    private SyncOperation currentOperation = null;

    /**
     * Group sync actions are 200 and 201 inclusive, matching the two syncers chosen in
     * processSyncData.
     */
    static boolean isGroupSyncAction(int action) {
        return action >= 200 && action <= 201;
    }

    public GroupSyncHelper() {}

    @Override
    protected final void processSyncData(String requestId, List<GroupEventPacket> eventList, int action, boolean errorExists) {
        // A request id takes precedence over the events. A NumberFormatException falls back to 0,
        // which lands in the default branch below.
        try {
            if (requestId != null) {
                action = Integer.parseInt(requestId.split("")[1]);
            } else if (eventList != null && !eventList.isEmpty()) {
                action = (int) eventList.get(0).getSyncAction();
            } else {
                action = 0;
            }
        } catch (NumberFormatException e) {
            Logger.error(logTag, strings[1]);
            action = 0;
        }
        // Any action other than 200 or 201, including the fallback 0, logs a warning and clears
        // currentOperation.
        switch (action) {
        case 200:
            currentOperation = new ReadReceiptSyncer(eventList);
            break;
        case 201:
            currentOperation = new ReadCountSyncer(eventList);
            break;
        default:
            Logger.warn(logTag, strings[0] + action);
            currentOperation = null;
            break;
        }
        if (currentOperation != null) {
            currentOperation.process();
        }
    }

    @Override
    protected final void requestSync(List<GroupEventPacket> eventList, boolean errorExists, BasicCallback callback) {
        // Only the operation built by the most recent processSyncData call is synced, so the two
        // calls must run in that order.
        if(currentOperation != null){
            currentOperation.sync(callback);
        }
    }
}
