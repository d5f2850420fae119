/*
 * Stores group records in the chat database through ChatDb and keeps ConversationCache in step
 * with what was stored. Reads run a raw query and pass the cursor to a private reader, which
 * closes it in a finally block and returns null, 0 or false when no row matches. Inserts and
 * per-group updates, both synchronous and Task-based, call syncConversation with the same
 * ContentValues once the write succeeds, so cached titles, tags and group info follow the row.
 * Most public reads and updates first check CallbackDispatcher.isReady and return a neutral result
 * when it fails. Query text, column keys and log text come from the STRINGS table, which is
 * unmasked once when the class loads.
 */
package cn.jpush.im.android.conversation;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import cn.jpush.im.android.UnreadCounter;
import cn.jpush.im.android.tasks.Continuation;
import cn.jpush.im.android.tasks.Task;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.android.avatar.CallbackDispatcher;
import cn.jpush.im.android.avatar.FileUtils;
import cn.jpush.im.android.avatar.JsonUtil;
import cn.jpush.im.android.avatar.Logger;
import cn.jpush.im.android.avatar.StringUtils;
import cn.jpush.im.android.entity.InternalGroupInfo;
import cn.jpush.im.android.model.SingleUserInfo;

import com.google.gson.jpush.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class GroupDao {

    /**
     * Must stay declared above STRINGS: static fields initialize in textual order, so if it came
     * later decode would get a null key and throw while the class loads.
     */
    private static final int[] KEY = {79, 15, 21, 35, 28};

    private static final int[] UPDATE_LOG_KEY = {114, 16, 30, 125, 20};

    static final String[] STRINGS = decode(new String[] {
            "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", ""
    }, KEY);

    /**
     * Masked with its own key and read only by the log line in updateGroup(long, ContentValues).
     */
    private static final String[] UPDATE_LOG_STRINGS = decode(new String[] {
            "", "", ""
    }, UPDATE_LOG_KEY);

    // each string is masked by XOR with a five-value key repeated over its characters
    private static String[] decode(String[] encoded, int[] key) {
        String[] decoded = new String[encoded.length];
        for (int i = 0; i < encoded.length; i++) {
            char[] chars = encoded[i].toCharArray();
            for (int j = 0; j < chars.length; j++) {
                // The same XOR applied again restores the text; for example the character at index
                // 7 is combined with key[2], since 7 % 5 is 2.
                chars[j] = (char) (chars[j] ^ key[j % key.length]);
            }
            // Interning makes equal decoded strings share one instance for the life of the
            // process.
            decoded[i] = new String(chars).intern();
        }
        return decoded;
    }

    /**
     * The existence query feeds GroupExistsCallback, whose Boolean lets GroupUpdateCallback choose
     * between update and insert; the two flags only shape the update paths, because
     * insertGroupAsync always writes the no-disturb and blocked columns.
     */
    public static Task<Boolean> saveGroup(InternalGroupInfo groupInfo, boolean keepNoDisturb, boolean keepBlocked) {
        if (groupInfo == null) {
            Logger.warn(STRINGS[11], STRINGS[32]);
            return Task.forResult(false);
        }

        final long groupId = groupInfo.getGroupID();

        Task<Boolean> checkExistTask;
        // When the database is not ready, the group is treated as absent and the chain goes
        // straight to the insert path.
        if (!CallbackDispatcher.isReady(STRINGS[31])) {
            checkExistTask = Task.forResult(false);
        } else {
            checkExistTask = ChatDb.rawQueryAsync(STRINGS[24], new String[] {String.valueOf(groupId)})
                    .continueWith(new GroupExistsCallback());
        }
        return checkExistTask.continueWithTask(new GroupUpdateCallback(groupInfo, keepNoDisturb, keepBlocked));
    }

    public static Task<Boolean> updateGroup(final long groupId, final ContentValues values) {
        if (!CallbackDispatcher.isReady(STRINGS[9])) {
            return Task.forResult(false);
        }
        if (values == null) {
            Logger.warn(STRINGS[11], STRINGS[10]);
            return Task.forResult(false);
        }

        // Updates the row matched by the STRINGS[8] clause, with groupId as its one argument; the
        // readiness and null checks above return false without touching the database.
        return ChatDb.updateAsync(STRINGS[5], values, STRINGS[8], new String[] {String.valueOf(groupId)})
                .continueWith(new Continuation() {
                    @Override
                    public Object then(Task task) throws Exception {
                        // Unboxed directly, so the update Task must complete with a non-null
                        // Boolean; the cache is synced only when it is true.
                        final boolean result = (Boolean) task.getResult();
                        Logger.debug(UPDATE_LOG_STRINGS[2],
                                UPDATE_LOG_STRINGS[1] + result + UPDATE_LOG_STRINGS[0] + values);
                        if (result) {
                            syncConversation(groupId, values);
                        }
                        return result;
                    }
                });
    }

    /**
     * The key is both spliced into the query between STRINGS[39] and STRINGS[40] and used as the
     * column to read, so it must name an integer column of the queried row; 0 comes back when not
     * ready or when no row matches.
     */
    public static int queryIntValue(long groupId, String key) {
        if (!CallbackDispatcher.isReady(STRINGS[37])) {
            return 0;
        }
        Cursor c = ChatDb.rawQuery(STRINGS[39] + key + STRINGS[40],
                new String[] {String.valueOf(groupId)});
        return readIntColumn(c, key);
    }

    /**
     * Reads only the first row, and the finally block closes the cursor even if getColumnIndex or
     * getInt throws.
     */
    private static int readIntColumn(Cursor c, String colName) {
        int value = 0;
        try {
            if (c != null && c.getCount() > 0) {
                // unique value, skip loop
                if (c.moveToNext()) {
                    value = c.getInt(c.getColumnIndex(colName));
                }
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return value;
    }

    /**
     * Package-private so GroupExistsCallback can reuse it; reads the integer in column STRINGS[30]
     * of each row, keeping the last one, so a null or empty cursor yields false.
     */
    static boolean hasCount(Cursor c) {
        int count = 0;
        try {
            if (c != null && c.getCount() > 0) {
                while (c.moveToNext()) {
                    count = c.getInt(c.getColumnIndex(STRINGS[30]));
                }
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
        Logger.info(STRINGS[11], STRINGS[29] + count);
        return count > 0;
    }

    /**
     * Synchronous insert that always writes the no-disturb and blocked columns; ChatDb's row id is
     * returned unchanged, and the cache is synced only for a positive id.
     */
    public static long insertGroup(InternalGroupInfo g) {
        ContentValues values = toContentValues(g, true, true);
        long row = ChatDb.insert(STRINGS[5], values);
        if (row > 0) {
            syncConversation(g.getGroupID(), values);
        }
        return row;
    }

    static Task<Boolean> updateGroup(final InternalGroupInfo g, final boolean includeNoDisturb,
                                     final boolean includeBlock) {
        if (g == null) {
            Logger.warn(STRINGS[11], STRINGS[33]);
            return Task.forResult(false);
        }
        // Null values from toContentValues are impossible here; the id-based async update supplies
        // the readiness check and the cache sync.
        return updateGroup(g.getGroupID(), toContentValues(g, includeNoDisturb, includeBlock));
    }

    /**
     * Its Task resolves to a Boolean that is true only for a positive row id; GroupUpdateCallback
     * uses a false result to fall back to an update.
     */
    static Task insertGroupAsync(final InternalGroupInfo g) {
        final ContentValues values = toContentValues(g, true, true);
        return ChatDb.insertAsync(STRINGS[5], values).continueWith(new Continuation() {
            @Override
            public Object then(Task task) throws Exception {
                long row = (Long) task.getResult();
                if (row > 0) {
                    syncConversation(g.getGroupID(), values);
                }
                return row > 0;
            }
        });
    }

    /**
     * Acts on each recognised key present in the values, then always ends with updateGroupInfo so
     * the cached group sees everything that was written.
     */
    static void syncConversation(long groupId, ContentValues values) {
        // A non-empty value under STRINGS[21], the key toContentValues fills from getGroupName, is
        // passed to setConversationExtra; an empty or null one leaves the conversation as it is.
        if (values.containsKey(STRINGS[21])
                && !TextUtils.isEmpty(values.getAsString(STRINGS[21]))) {
            Logger.debug(STRINGS[11], STRINGS[41]);
            ConversationCache.getInstance().setConversationExtra(ConversationType.group, String.valueOf(groupId),
                    "", values.getAsString(STRINGS[21]));
        }
        // Runs only when a group has no stored name and its conversation has an empty title, a
        // title equal to the target id ignoring case, or at most five members. loadGroup reads the
        // row after the write, so the new members are seen. For example, an unnamed group of three
        // members gets the result of buildGroupName.
        if (values.containsKey(STRINGS[2])) {
            GroupInfo info = loadGroup(groupId);
            Conversation conv = ConversationCache.getInstance().getOrCreateGroupConversation(groupId);

            if (info != null && TextUtils.isEmpty(info.getGroupName()) && conv != null
                    && (TextUtils.isEmpty(conv.getTitle())
                    || conv.getTitle().equalsIgnoreCase(conv.getTargetId())
                    || info.getGroupMembers().size() <= 5)) {
                Logger.debug(STRINGS[11], STRINGS[42]);
                ConversationCache.getInstance().setConversationExtra(ConversationType.group, String.valueOf(groupId), "",
                        GroupDao.buildGroupName(groupId, conv.getTitle()));
            }
        }
        // The stored avatar value is turned into a local cache path with FileUtils.getCachePath
        // before it reaches setConversationTag.
        if (values.containsKey(STRINGS[18])) {
            ConversationCache.getInstance().setConversationTag(
                    ConversationType.group,
                    String.valueOf(groupId),
                    "",
                    FileUtils.getCachePath(values.getAsString(STRINGS[18]))
            );
        }

        // Any write carrying the no-disturb column triggers UnreadCounter.refresh; every insert
        // does, since toContentValues is called with includeNoDisturb true there.
        if (values.containsKey(STRINGS[16])) {
            UnreadCounter.refresh();
        }

        ConversationCache.getInstance().updateGroupInfo(groupId, values);
    }

    /**
     * Returns null when not ready or when no row matches; otherwise it returns an
     * InternalGroupInfo filled from the first matching row.
     */
    public static InternalGroupInfo loadGroup(long groupId) {
        if (!CallbackDispatcher.isReady(STRINGS[44])) {
            return null;
        }

        Cursor c = ChatDb.rawQuery(STRINGS[43], new String[] {
                String.valueOf(groupId)
        });
        return readGroupInfo(c);
    }

    /**
     * Returns null, not an empty list, both when not ready and when the query finds no rows, so
     * callers must check for null.
     */
    public static List<Long> getAllGroupIds() {
        if (!CallbackDispatcher.isReady(STRINGS[35])) {
            return null;
        }

        Cursor c = ChatDb.rawQuery(STRINGS[34], (String[]) null);
        return readGroupIds(c);
    }

    private static List<Long> readGroupIds(Cursor c) {
        List<Long> ret = null;
        try {
            if (c != null && c.getCount() > 0) {
                ret = new ArrayList<Long>();
                while (c.moveToNext()) {
                    ret.add(c.getLong(c.getColumnIndex(STRINGS[15])));
                }
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return ret;
    }

    /**
     * Maps the stored columns of the first row onto InternalGroupInfo, parsing members and target
     * ids from JSON text; the finally block closes the cursor whether or not the mapping succeeds.
     */
    private static InternalGroupInfo readGroupInfo(Cursor c) {
        InternalGroupInfo info = null;
        try {
            // unique value, skip loop
            if (c != null && c.getCount() > 0) {
                if (c.moveToNext()) {
                    if (c != null) {
                        info = new InternalGroupInfo();
                        info.setId(c.getInt(c.getColumnIndex(STRINGS[22])));
                        info.setGroupID(c.getLong(c.getColumnIndex(STRINGS[15])));
                        info.setGroupOwner(c.getString(c.getColumnIndex(STRINGS[13])));
                        info.setGroupName(c.getString(c.getColumnIndex(STRINGS[21])));
                        info.setGroupDescription(c.getString(c.getColumnIndex(STRINGS[19])));
                        info.setGroupLevel(c.getInt(c.getColumnIndex(STRINGS[12])));
                        info.setGroupFlag(c.getInt(c.getColumnIndex(STRINGS[20])));
                        info.setOwnerId(c.getLong(c.getColumnIndex(STRINGS[14])));
                        info.setNoDisturb(c.getInt(c.getColumnIndex(STRINGS[16])));
                        info.setMaxMemberCount(c.getInt(c.getColumnIndex(STRINGS[17])));
                        info.setGroupBlocked(c.getInt(c.getColumnIndex(STRINGS[3])));
                        // If the member JSON parses to null, members become an empty set, while
                        // target ids get no such fallback and may stay null.
                        Set<Long> members = parseMemberIds(c);
                        info.setGroupMembers(members);
                        info.setTargetIds(parseTargetIds(c));
                        info.setAvatar(c.getString(c.getColumnIndex(STRINGS[18])));
                    }
                }
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return info;
    }

    /**
     * Runs the same existence query as saveGroup, but synchronously; it returns false when not
     * ready.
     */
    public static boolean hasGroup(long groupId) {
        if (!CallbackDispatcher.isReady(STRINGS[23])) {
            return false;
        }

        Cursor c = ChatDb.rawQuery(STRINGS[24], new String[] {
                String.valueOf(groupId)
        });
        return hasCount(c);
    }

    private static Set<Long> readTargetIds(Cursor c) {
        Set<Long> ret = null;
        try {
            if (c != null && c.getCount() > 0) {
                if (c.moveToNext()) {
                    ret = parseTargetIds(c);
                }
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return ret;
    }

    /**
     * Null when not ready, when no row matches, or when the stored JSON parses to null.
     */
    public static Set<Long> getTargetIds(long groupId) {
        if (!CallbackDispatcher.isReady(STRINGS[1])) {
            return null;
        }

        Cursor c = ChatDb.rawQuery(STRINGS[0], new String[] {
                String.valueOf(groupId)
        });
        return readTargetIds(c);
    }

    /**
     * The caller must already have moved the cursor onto a row; the JSON array in column
     * STRINGS[36] is read into a set.
     */
    private static Set<Long> parseTargetIds(Cursor c) {
        if (c == null) {
            return null;
        }
        String arrayJson = c.getString(c.getColumnIndex(STRINGS[36]));
        return JsonUtil.fromJson(arrayJson, new TypeToken<Set<Long>>() {});
    }

    private static Set<Long> readMemberIds(Cursor c) {
        Set<Long> ret = null;
        try {
            if (c != null && c.getCount() > 0) {
                if (c.moveToNext()) {
                    ret = parseMemberIds(c);
                }
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return ret;
    }

    /**
     * Uses the same readiness key as getTargetIds; it returns null when not ready or when no row
     * matches, otherwise a set that may be empty but is not null.
     */
    public static Set<Long> getMemberIds(long groupId) {
        if (!CallbackDispatcher.isReady(STRINGS[1])) {
            return null;
        }
        Cursor c = ChatDb.rawQuery(STRINGS[7], new String[] {
                String.valueOf(groupId)
        });
        return readMemberIds(c);
    }

    /**
     * Builds a group name from the display names of the first five members,
     * or falls back to originName, or to the group id if originName is empty.
     *
     * @param groupId
     * @param originName fallback group name
     */
    public static String buildGroupName(long groupId, String originName) {
        StringBuilder groupName = new StringBuilder();
        Collection<Long> memberIds = getMemberIds(groupId);
        // With more than five members, only the first five in the set's iteration order are named;
        // for 8 members the array copy keeps indexes 0 to 4.
        if (memberIds != null && memberIds.size() > 5) {
            List<Long> showList = null;
            Long[] tmpArray = new Long[memberIds.size()];
            memberIds.toArray(tmpArray);
            showList = Arrays.asList(Arrays.copyOf(tmpArray, 5));
            memberIds = showList;
        }

        List<SingleUserInfo> users = UserCache.getInstance().getUsers(memberIds);

        // A null or empty list, or any member missing from UserCache, makes the whole name fall
        // back instead of listing only some members.
        if (users == null || users.isEmpty() || users.contains(null)) {
            // Fallback order: originName if it is non-empty, else the numeric group id, so id
            // 12345 yields the name 12345.
            if (!TextUtils.isEmpty(originName)) {
                Logger.debug(STRINGS[11], STRINGS[28]);
                groupName.append(originName);
            } else {
                Logger.debug(STRINGS[11], STRINGS[27]);
                groupName.append(groupId);
            }
        } else {
            Iterator<SingleUserInfo> iterator = users.iterator();
            while (iterator.hasNext()) {
                SingleUserInfo info = iterator.next();
                groupName.append(info.getDisplayName(true));
                if (iterator.hasNext()) {
                    groupName.append("");
                }
            }
        }

        return groupName.toString();
    }

    /**
     * Reads the owner id from the first row; 0 when there is no row.
     */
    private static long readOwnerId(Cursor c) {
        long ret = 0;
        try {
            if (c != null && c.getCount() > 0) {
                if (c.moveToNext()) {
                    ret = c.getLong(c.getColumnIndex(STRINGS[14]));
                }
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return ret;
    }

    /**
     * Shares the readiness key of queryIntValue; when not ready it returns 0, the same value as
     * for an unknown group.
     */
    public static long getOwnerId(long groupId) {
        if (!CallbackDispatcher.isReady(STRINGS[37])) {
            return 0;
        }
        Cursor cursor = ChatDb.rawQuery(STRINGS[38],
                new String[] {String.valueOf(groupId)});
        return readOwnerId(cursor);
    }

    /**
     * Member ids are stored as JSON text in column STRINGS[2]; a null parse result becomes an
     * empty insertion-ordered set.
     */
    private static Set<Long> parseMemberIds(Cursor c) {
        if (c == null) {
            return null;
        }
        final String array = c.getString(c.getColumnIndex(STRINGS[2]));
        Set<Long> ret = JsonUtil.fromJson(array, new TypeToken<Set<Long>>() {});
        if (ret == null) {
            ret = new LinkedHashSet<Long>();
        }
        return ret;
    }

    /**
     * Always includes group id, name, description, level, flag, maximum member count and avatar;
     * the two flags add the no-disturb value and blocked state, so updates can leave those columns
     * untouched. Members, target ids and owner are never written here.
     */
    static ContentValues toContentValues(InternalGroupInfo g, boolean includeNoDisturb,
                                         boolean includeBlock) {
        ContentValues values = new ContentValues();
        values.put(STRINGS[15], g.getGroupID());
        values.put(STRINGS[21], g.getGroupName());
        values.put(STRINGS[19], g.getGroupDescription());
        values.put(STRINGS[12], g.getGroupLevel());
        values.put(STRINGS[20], g.getGroupFlag());
        values.put(STRINGS[17], g.getMaxMemberCount());
        values.put(STRINGS[18], g.getAvatar());
        if (includeNoDisturb) {
            values.put(STRINGS[16], g.getNoDisturb());
        }
        if (includeBlock) {
            values.put(STRINGS[3], g.isGroupBlocked());
        }
        return values;
    }

    /**
     * Clears no-disturb on every row matched by the STRINGS[26] clause, which takes no arguments;
     * on success it resets the notify state in ConversationCache instead of syncing each group.
     */
    public static Task<Boolean> resetNoDisturb() {
        if (!CallbackDispatcher.isReady(STRINGS[25])) {
            return Task.forResult(false);
        }

        ContentValues values = new ContentValues();
        values.put(STRINGS[16], 0);
        return ChatDb.updateAsync(STRINGS[5], values, STRINGS[26], null)
                .continueWith(new Continuation<Boolean, Boolean>() {
            @Override
            public Boolean then(Task<Boolean> task) throws Exception {
                boolean res = task.getResult();
                if (res) {
                    ConversationCache.getInstance().resetGroupNotifyState();
                }
                return res;
            }
        });
    }

    /**
     * Same pattern as resetNoDisturb for the blocked column; on success it resets the cached group
     * message flag.
     */
    public static Task<Boolean> unblockAll() {
        if (!CallbackDispatcher.isReady(STRINGS[6])) {
            return Task.forResult(false);
        }

        ContentValues values = new ContentValues();
        values.put(STRINGS[3], 0);
        return ChatDb.updateAsync(STRINGS[5], values, STRINGS[4], null).continueWith(
                new Continuation<Boolean, Boolean>() {
                    @Override
                    public Boolean then(Task<Boolean> task) throws Exception {
                        boolean res = task.getResult();
                        if (res) {
                            ConversationCache.getInstance().resetGroupMessageFlag();
                        }
                        return res;
                    }
                });
    }

    /**
     * Synchronous form of updateGroup(long, ContentValues), with the same checks and where clause;
     * on success it syncs the cache before returning.
     */
    public static boolean updateGroupById(long groupId, ContentValues updateValues) {
        if (!CallbackDispatcher.isReady(STRINGS[9])) {
            return false;
        }

        if (updateValues == null) {
            Logger.warn(STRINGS[11], STRINGS[10]);
            return false;
        }
        boolean bRet = ChatDb.update(STRINGS[5], updateValues, STRINGS[8],
                new String[] {String.valueOf(groupId)});
        if (bRet) {
            syncConversation(groupId, updateValues);
        }
        return bRet;
    }

    /**
     * The empty-collection check runs before the readiness check, so it logs even when the
     * database is not ready. The where clause comes from StringUtils.joinIds over STRINGS[15] and
     * the ids, with no bound arguments. Each id is synced only after the single update succeeds.
     */
    public static boolean updateGroups(Collection<Long> groupIds, ContentValues values) {
        if (groupIds == null || groupIds.isEmpty()) {
            Logger.info(STRINGS[11], STRINGS[45]);
            return false;
        }
        if (!CallbackDispatcher.isReady(STRINGS[9])) {
            return false;
        }
        boolean ret = ChatDb.update(STRINGS[5], values, StringUtils.joinIds(STRINGS[15], groupIds), null);
        if (ret) {
            for (long gid : groupIds) {
                syncConversation(gid, values);
            }
        }

        return ret;
    }

    /**
     * A new group is written with every column, while an existing one is updated without the
     * no-disturb and blocked columns, so their stored values are kept; when not ready, hasGroup
     * returns false and an insert is attempted.
     */
    public static boolean saveOrUpdateGroup(InternalGroupInfo g) {
        if (g == null) {
            Logger.warn(STRINGS[11], STRINGS[32]);
            return false;
        } else {
            if (!hasGroup(g.getGroupID())) {
                return insertGroup(g) > 0;
            } else {
                if (g != null) {
                    return updateGroupById(g.getGroupID(),
                            toContentValues(g, false, false));
                } else {
                    Logger.warn(STRINGS[11], STRINGS[33]);
                    return false;
                }
            }
        }
    }

}
