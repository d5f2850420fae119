/*
 * Turns batches of friend, blacklist, no-disturb and blocked-group events into pending add and
 * remove id sets, then requests info for those ids and writes the matching flags to the local user
 * cache and group table. processSyncData runs first: it orders events by event id, skips those
 * sent by the current uid, and routes each event's target ids into one of four sets by event type,
 * keeping the event's action in a field. requestSync then reads those sets and that field. When
 * the sync reported an error, it instead reloads the whole list for the stored action. The id sets
 * and contactInfos are instance state shared by both calls and by the asynchronous callbacks.
 */
package cn.jpush.im.android.helpers.group;

import android.content.ContentValues;

import cn.jiguang.api.JCoreInterface;
import cn.jpush.im.android.ImConfig;
import cn.jpush.im.android.avatar.CallbackDispatcher;
import cn.jpush.im.android.avatar.ContactRequests;
import cn.jpush.im.android.avatar.JsonUtil;
import cn.jpush.im.android.avatar.Logger;
import cn.jpush.im.android.protocol.packets.events.GroupEventPacket;
import cn.jpush.im.android.conversation.EventStore;
import cn.jpush.im.android.conversation.GroupDao;
import cn.jpush.im.android.conversation.UserCache;
import cn.jpush.im.android.tasks.GetBlackListTask;
import cn.jpush.im.android.tasks.GetBlockedGroupsTask;
import cn.jpush.im.android.tasks.GetFriendListTask;
import cn.jpush.im.android.tasks.GetGroupInfoListTask;
import cn.jpush.im.android.tasks.GetGroupInfoListTaskMng;
import cn.jpush.im.android.tasks.GetNoDisturbListTask;
import cn.jpush.im.android.tasks.JsonModels;
import cn.jpush.im.api.BasicCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 好友、黑名单、免打扰及群屏蔽的事件同步
 */
public class FriendSyncHelper extends GroupEventHandler {
    /**
     * Filled once by the static block below; its entries serve as log text, the success callback
     * message and the two ContentValues keys used for group updates.
     */
    private static final String[] strings;
    private static final String logTag = FriendSyncHelper.class.getSimpleName();

    static {
        // 解码混淆的字符串常量：每个字符按位置与固定密钥循环异或
        String[] encoded = new String[] {"", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", ""};
        String[] decoded = new String[encoded.length];
        // Each character is XORed with one of five keys chosen by its position modulo 5, so the
        // key pattern repeats every five characters, and each result is interned.
        for (int index = 0; index < encoded.length; index++) {
            char[] chars = encoded[index].toCharArray();
            int pos = 0;
            do {
                int key;
                switch (pos % 5) {
                case 0:
                    key = 79;
                    break;
                case 1:
                    key = 72;
                    break;
                case 2:
                    key = 106;
                    break;
                case 3:
                    key = 96;
                    break;
                default:
                    key = 68;
                    break;
                }
                chars[pos] = (char) (chars[pos] ^ key);
                pos++;
            } while (pos < chars.length);
            decoded[index] = new String(chars).intern();
        }
        strings = decoded;
    }

    // 已经确定会删除和添加关系的用户或群组ID
    private final Set<Long> addUserIds = new LinkedHashSet<Long>();
    private final Set<Long> removeUserIds = new LinkedHashSet<Long>();
    /**
     * Contact info parsed from type 7 events, keyed by user id. Type 6 events drop entries, and a
     * successful sync with action 100 imports the whole map into the user cache.
     */
    private final Map<Long, JsonModels.ContactInfoEntity> contactInfos = new HashMap<Long, JsonModels.ContactInfoEntity>();
    private final Set<Long> addGroupIds = new LinkedHashSet<Long>();
    private final Set<Long> removeGroupIds = new LinkedHashSet<Long>();
    /**
     * Action of the last event processed, or the one parsed from the request id on error. The
     * callbacks in requestSync read this field when they run, not when the requests are sent.
     */
    private int action;

    /**
     * set1 chooses the user sets over the group sets, and set2 chooses the remove set over the add
     * set. Each id is moved out of the opposite set, so the last event for an id wins. For
     * example, id 7 in addUserIds followed by a (true, true) call ends up only in removeUserIds.
     */
    private void updateIdSets(boolean set1, boolean set2, List<Long> ids) {
        if (set1 && set2) {
            addUserIds.removeAll(ids);
            removeUserIds.addAll(ids);
            return;
        }
        if (set1) {
            addUserIds.addAll(ids);
            removeUserIds.removeAll(ids);
            return;
        }
        if (set2) {
            addGroupIds.removeAll(ids);
            removeGroupIds.addAll(ids);
            return;
        }
        addGroupIds.addAll(ids);
        removeGroupIds.removeAll(ids);
    }

    /**
     * Friend actions are 100 to 103 inclusive, the same values that requestSync reloads full lists
     * for.
     */
    static boolean isFriendAction(int action) {
        return action >= 100 && action <= 103;
    }

    /**
     * True for every action except 103. Event types 1 and 2 use it to send ids to the user sets,
     * or to the group sets when the action is 103.
     */
    private static boolean isNotBlockedGroupAction(int action) {
        return 103 != action;
    }

    public FriendSyncHelper() {}

    @Override
    protected final void processSyncData(String requestId, List<GroupEventPacket> eventList, int action, boolean errorExists) {
        // On error, only the action is recorded for requestSync's full reload, and the id sets are
        // left untouched.
        if (errorExists) {
            Logger.debug(logTag, strings[0]);
            if (requestId != null) {
                try {
                    // If parsing fails, this.action keeps whatever value it had from an earlier
                    // call.
                    this.action = Integer.parseInt(requestId.split("")[1]);
                } catch (NumberFormatException e) {
                    Logger.error(logTag, strings[6]);
                }
            }
            return;
        }

        // 按事件 ID 排序后依次处理
        TreeMap<Long, GroupEventPacket> sortedMap = new TreeMap<Long, GroupEventPacket>();
        for (GroupEventPacket groupEventPacket : eventList) {
            // Packets sharing an event id collapse into one, and the last packet in list order is
            // the one kept.
            sortedMap.put(groupEventPacket.getEventId(), groupEventPacket);
        }
        for (GroupEventPacket event : sortedMap.values()) {
            // Events raised by the current uid are skipped, so they neither change the sets nor
            // overwrite this.action.
            if (JCoreInterface.getUid() == event.getFromUid()) {
                Logger.info(logTag, strings[5]);
                continue;
            }

            Logger.debug(logTag, new StringBuilder(strings[14]).append(event.getEventCode())
                    .append(strings[12]).append(event.getStatusCode())
                    .append(strings[13]).append(event.getAction())
                    .append(strings[3]).append(event.getEventType())
                    .append(strings[8]).append(event.getExtra().toStringUtf8())
                    .append(strings[11]).append(event.getTargetIds())
                    .toString());

            List<Long> userIds = event.getTargetIds();
            // The field is overwritten for each event, so after the loop it holds the action of
            // the last event not sent by the current uid.
            this.action = event.getAction();

            int friendTo = event.getEventType();
            switch (friendTo) {
            // Type 1 with action 103 goes to removeGroupIds, and with any other action to
            // removeUserIds. Type 2 mirrors this with the add sets.
            case 1:
                updateIdSets(isNotBlockedGroupAction(this.action), true, userIds);
                break;
            case 2:
                updateIdSets(isNotBlockedGroupAction(this.action), false, userIds);
                break;
            // Types 5 and 31 move ids into removeUserIds, 32 into addUserIds, 33 into
            // removeGroupIds and 34 into addGroupIds.
            case 5:
            case 31:
                updateIdSets(true, true, userIds);
                break;
            case 32:
                updateIdSets(true, false, userIds);
                break;
            case 33:
                updateIdSets(false, true, userIds);
                break;
            case 34:
                updateIdSets(false, false, userIds);
                break;
            case 35:
                // Types 35 and 36 only set the global flag to 1 or 0 and leave every id set as it
                // is.
                ImConfig.setGlobalFlag(1);
                break;
            case 36:
                ImConfig.setGlobalFlag(0);
                break;
            // Type 6 adds the users and discards any contact info parsed for them earlier in this
            // batch or in a previous one.
            case 6:
                updateIdSets(true, false, userIds);
                for (Long userId : userIds) {
                    contactInfos.remove(userId);
                }
                break;
            case 7:
                updateIdSets(true, true, userIds);
                // Only the first target id receives the parsed contact info. Any other ids are
                // just moved into removeUserIds.
                long userId = userIds.get(0);
                JsonModels.ContactInfoEntity uContactInfo = JsonUtil.fromJson(event.getExtra().toStringUtf8(), JsonModels.ContactInfoEntity.class);
                JsonModels.ContactInfoEntity old = contactInfos.get(userId);
                if (old != null) {
                    // An existing entry is merged field by field, so a later event that carries
                    // only memo_name keeps the earlier memo_others.
                    if (uContactInfo.memo_name != null) {
                        old.memo_name = uContactInfo.memo_name;
                    }
                    if (uContactInfo.memo_others != null) {
                        old.memo_others = uContactInfo.memo_others;
                    }
                } else {
                    contactInfos.put(userId, uContactInfo);
                }
                break;
            default:
            }
        }

        // The first value logged is the action parameter and the second is the field taken from
        // the events.
        Logger.debug(logTag, new StringBuilder(strings[7]).append(action)
                .append(strings[15]).append(this.action)
                .append(strings[2]).append(removeUserIds)
                .append(strings[10]).append(addUserIds)
                .append(strings[9]).append(removeGroupIds)
                .append(strings[4]).append(addGroupIds)
                .append(strings[1])
                .toString());
    }

    @Override
    protected final void requestSync(List<GroupEventPacket> eventList, boolean errorExists,
                                     final BasicCallback callback) {
        // Error path: the full list matching the stored action is fetched again, and the caller is
        // answered with code 0 without waiting for that task. Actions outside 100 to 103 fetch
        // nothing.
        if (errorExists) {
            Logger.debug(logTag, strings[16] + action);
            // 同步数据出错时，按类型重新拉取完整列表
            switch (action) {
            case 100:
                new GetFriendListTask(null, false).execute();
                break;
            case 101:
                new GetBlackListTask(null, false).execute();
                break;
            case 102:
                new GetNoDisturbListTask(false).execute();
                break;
            case 103:
                new GetBlockedGroupsTask(null, false).execute();
                break;
            default:
                break;
            }
            CallbackDispatcher.dispatch(callback, 0, strings[17]);
        } else {
            // Remove ids come before add ids. The combined lists only decide which requests run
            // and which ids they ask for.
            List<Long> operatedById = new ArrayList<Long>(removeUserIds);
            operatedById.addAll(addUserIds);
            List<Long> operatedByGid = new ArrayList<Long>(removeGroupIds);
            operatedByGid.addAll(addGroupIds);
            // This early return also skips the event-store update at the end of the method.
            if (operatedById.isEmpty() && operatedByGid.isEmpty()) {
                CallbackDispatcher.dispatch(callback, 0, strings[17]);
                return;
            }
            // The caller is answered once: by the first request that fails, or by the last one to succeed.
            final AtomicInteger pending = new AtomicInteger(operatedById.isEmpty() || operatedByGid.isEmpty() ? 1 : 2);
            // The user request and the group request share one pending counter, set to 2 when both
            // run and 1 when only one runs.
            if (!operatedById.isEmpty()) {
                ContactRequests.requestUserInfos(operatedById, new ContactRequests.ResultCallback() {
                    @Override
                    public void gotResult(int code, String msg, List<String> data) {
                        // With pending at 2, a first success takes it from 2 to 1 and returns, and
                        // a second success takes it from 1 to 0 and applies the flags. A failure
                        // swaps in -1 and dispatches if the old value was not negative. After
                        // that, a success decrements to a nonzero value and a failure reads -1, so
                        // both return.
                        if (code == 0 ? pending.decrementAndGet() != 0 : pending.getAndSet(-1) < 0) {
                            return;
                        }
                        // The flags are written by whichever request finishes last, using the full
                        // set contents and the action field as they stand at that moment.
                        if (code == 0) {
                            ContentValues values = new ContentValues();
                            switch (action) {
                            case 103:
                                // One ContentValues is reused: the second put under the same key
                                // replaces 1 with 0 before the add-set update.
                                values.put(strings[18], 1);
                                GroupDao.updateGroups(removeGroupIds, values);
                                values.put(strings[18], 0);
                                GroupDao.updateGroups(addGroupIds, values);
                                break;
                            case 102:
                                // Users in removeUserIds get the no-disturb flag set to true, and
                                // users in addUserIds get false. Action 101 does the same with the
                                // other user flag.
                                UserCache.getInstance().updateNoDisturbFlagForUsers(removeUserIds, true);
                                UserCache.getInstance().updateNoDisturbFlagForUsers(addUserIds, false);
                                values.put(strings[19], 1);
                                GroupDao.updateGroups(removeGroupIds, values);
                                values.put(strings[19], 0);
                                GroupDao.updateGroups(addGroupIds, values);
                                break;
                            case 101:
                                UserCache.getInstance().updateFlagForUsers(removeUserIds, true);
                                UserCache.getInstance().updateFlagForUsers(addUserIds, false);
                                break;
                            case 100:
                                // Memos are imported first, and then notes are cleared for every
                                // user in addUserIds.
                                UserCache.getInstance().importMemos(contactInfos);
                                UserCache.getInstance().clearNotes(addUserIds);
                                break;
                            }
                        }
                        CallbackDispatcher.dispatch(callback, code, msg);
                    }
                });
            }
            if (!operatedByGid.isEmpty()) {
                // Each group is requested with a null entity. The LinkedHashMap keeps the same
                // remove-then-add order as the list.
                Map<Long, GetGroupInfoListTaskMng.GroupEntity> entities = new LinkedHashMap<Long, GetGroupInfoListTaskMng.GroupEntity>();
                for (long groupId : operatedByGid) {
                    GetGroupInfoListTaskMng.GroupEntity groupEntity = new GetGroupInfoListTaskMng.GroupEntity(groupId, null);
                    entities.put(groupId, groupEntity);
                }
                new GetGroupInfoListTask(ImConfig.getUid(), entities,
                        new GetGroupInfoListTask.GetGroupInfoInBatchCallback() {

                            @Override
                            public void gotResult(int responseCode, String responseMessage, Map<Long, GetGroupInfoListTaskMng.GroupEntity> groupEntityMap) {
                                // This uses the same once-only guard and the same flag writes as
                                // the user callback, so the final dispatch comes from whichever
                                // callback passes the guard.
                                if (responseCode == 0 ? pending.decrementAndGet() != 0 : pending.getAndSet(-1) < 0) {
                                    return;
                                }
                                if (responseCode == 0) {
                                    ContentValues values = new ContentValues();
                                    switch (action) {
                                    case 103:
                                        values.put(strings[18], 1);
                                        GroupDao.updateGroups(removeGroupIds, values);
                                        values.put(strings[18], 0);
                                        GroupDao.updateGroups(addGroupIds, values);
                                        break;
                                    case 102:
                                        UserCache.getInstance().updateNoDisturbFlagForUsers(removeUserIds, true);
                                        UserCache.getInstance().updateNoDisturbFlagForUsers(addUserIds, false);
                                        values.put(strings[19], 1);
                                        GroupDao.updateGroups(removeGroupIds, values);
                                        values.put(strings[19], 0);
                                        GroupDao.updateGroups(addGroupIds, values);
                                        break;
                                    case 101:
                                        UserCache.getInstance().updateFlagForUsers(removeUserIds, true);
                                        UserCache.getInstance().updateFlagForUsers(addUserIds, false);
                                        break;
                                    case 100:
                                        UserCache.getInstance().importMemos(contactInfos);
                                        UserCache.getInstance().clearNotes(addUserIds);
                                        break;
                                    }
                                }
                                CallbackDispatcher.dispatch(callback, responseCode, responseMessage);
                            }
                        }, false).execute();
            }
        }
        // This runs right after the requests start, not after they complete, and it also runs on
        // the error path.
        EventStore.getInstance().updateEvents(0L, eventList);
    }
}
