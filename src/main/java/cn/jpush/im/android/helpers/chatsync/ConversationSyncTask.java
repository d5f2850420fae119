/*
 * Turns a batch of conversation-sync responses into one work item per conversation and runs each
 * item. The single shared task merges every buffered SyncResponse by conversation id into an
 * ordered map, keeps the last nonzero version it sees, sets the total count and then executes each
 * item. Each item checks that the logged-in uid still equals the task's uid. It resolves its key
 * to a single or group conversation in the cache and records the message ids on it. It then either
 * finishes at once or passes the ids to the task manager to fetch content, and reports a result
 * code through the item callback. syncConversation separately stores and reports a sync id, but
 * only when the logged-in user still owns the task.
 */
package cn.jpush.im.android.helpers.chatsync;

import android.text.TextUtils;

import cn.jpush.im.android.ImConfig;
import cn.jpush.im.android.UnreadCounter;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.avatar.CallbackDispatcher;
import cn.jpush.im.android.avatar.ContactRequests;
import cn.jpush.im.android.avatar.Logger;
import cn.jpush.im.android.conversation.ConversationCache;
import cn.jpush.im.android.helpers.MessageSyncHelper;
import cn.jpush.im.android.model.Conversation2;
import cn.jpush.im.android.protocol.command.ConversationSyncProto.ConversationInfo;
import cn.jpush.im.android.protocol.command.ConversationSyncProto.MessageInfo;
import cn.jpush.im.android.protocol.command.ConversationSyncProto.SyncResponse;
import cn.jpush.im.android.protocol.command.Packet;
import cn.jpush.im.android.tasks.GetChatMsgTaskMng;
import cn.jpush.im.api.BasicCallback;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One shared instance is reached through getInstance. Its conversations map carries over between
 * sync rounds and is emptied by onSyncResult and reset.
 */
public final class ConversationSyncTask extends SyncTask {

    /**
     * Created lazily inside getInstance, which holds the class lock, so only one instance is ever
     * built.
     */
    private static ConversationSyncTask instance;
    /**
     * Log strings for syncConversation: slot 1 is passed as the log tag, slot 0 is prefixed to the
     * sync id, and slot 2 is the mismatch warning.
     */
    private static final String[] STRINGS;

    // Decodes the obfuscated string table
    static {
        // Each pass XORs every character with a key chosen by its position modulo five and stores
        // the interned result in slots 0, 1 and 2 in turn. The array is assigned to STRINGS only
        // after slot 2 is written.
        String[] decoded = new String[3];
        String encoded = "";
        int stage = -1;
        int index = 0;
        outer: while (true) {
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int pos = 0;
            int decode;
            if (length <= 1) {
                decode = 1;
            } else {
                decode = 0;
            }
            while (true) {
                if (decode != 0) {
                    int keyPos = pos;
                    while (true) {
                        char ch = chars[pos];
                        int mod = keyPos % 5;
                        chars[pos] = (char) (ch ^ (mod != 0 ? mod != 1 ? mod != 2 ? mod != 3 ? 102 : 59 : 126 : 100 : 27));
                        keyPos++;
                        if (length != 0) {
                            break;
                        }
                        pos = length;
                    }
                    pos = keyPos;
                    decode = 0;
                    continue;
                }
                if (length <= pos) {
                    String value = new String(chars).intern();
                    if (stage != 0) {
                        if (stage != 1) {
                            decoded[index] = value;
                            encoded = "";
                            stage = 0;
                            index = 1;
                            break;
                        }
                        decoded[index] = value;
                        STRINGS = decoded;
                        break outer;
                    }
                    decoded[index] = value;
                    encoded = "";
                    stage = 1;
                    index = 2;
                    break;
                }
                decode = 1;
            }
        }
    }

    /**
     * Private so every caller goes through getInstance, and the task is always bound to the shared
     * chat-message task manager.
     */
    private ConversationSyncTask() {
        super(GetChatMsgTaskMng.getInstance());
    }

    /**
     * The method is synchronized, so two threads calling it at the same moment cannot each create
     * an instance.
     */
    public static synchronized ConversationSyncTask getInstance() {
        if (instance == null) {
            instance = new ConversationSyncTask();
        }
        return instance;
    }

    @Override
    protected int getResponseCode(Packet packet) {
        // The packet body must be a SyncResponse; any other body type throws ClassCastException
        // here.
        return ((SyncResponse) packet.getBody()).getCode();
    }

    @Override
    protected void syncConversation(long sid) {
        // If another user has logged in since this task started, the sid is dropped with a warning
        // so it cannot overwrite the new user's sync position.
        if (uid == ImConfig.getUid()) {
            Logger.i(STRINGS[1], STRINGS[0] + sid);
            // The sid is stored under the current uid before it is reported, so the stored value
            // already reflects it when the report runs.
            ImConfig.setSyncId(ImConfig.getUid(), sid);
            MessageSyncHelper.report(UnreadCounter.context, sid, CallbackDispatcher.getInstance());
        } else {
            Logger.w(STRINGS[1], STRINGS[2]);
        }
    }

    @Override
    protected void onSyncResult(final BasicCallback callback) {
        // After the base handling, the message cache, the finished counter and the conversations
        // map are cleared, so this round starts with nothing left over from the previous one.
        super.onSyncResult(callback);
        taskManager.clearCache();
        finishedCount.set(0);
        conversations.clear();
        for (SyncResponse response : responses.values()) {
            // A version of 0 counts as absent, so maxVersion ends as the last nonzero version in
            // iteration order, not the largest. For example, versions 5, 0, 3 leave 3.
            if (0 != response.getVersion()) {
                maxVersion = response.getVersion();
            }
            List<ConversationInfo> conversationInfos = response.getData().getConversationsList();
            for (ConversationInfo info : conversationInfos) {
                // The conversation id bytes are read as UTF-8 to form the map key. The same
                // conversation returned by several responses therefore lands on one item.
                String key = info.getConversationId().toStringUtf8();
                List<MessageInfo> messages = info.getMessagesList();
                List<MessageInfo> extraMessages = info.getExtraMessagesList();
                ConversationSyncItem item = conversations.get(key);
                // For example, if response A lists conversation X with 2 messages and response B
                // lists X with 3, one item holds all 5. An id repeated across responses is kept
                // twice.
                if (item != null) {
                    item.addMessages(messages);
                    item.addExtraMessages(extraMessages);
                } else {
                    item = new ConversationSyncItem(key, messages, extraMessages, itemCallback);
                    conversations.put(key, item);
                }
            }
        }
        // The total is the number of distinct conversations. It is set before any item runs, so
        // finishes are counted against the full total.
        setTotalCount(conversations.size());
        // The LinkedHashMap runs items in the order each conversation was first seen. Single-chat
        // items complete later, after an asynchronous name lookup.
        for (ConversationSyncItem item : conversations.values()) {
            item.execute();
        }
    }

    @Override
    protected int getConversationCount() {
        // Counts merged conversations, not individual messages.
        return conversations.size();
    }

    @Override
    protected int getRemoteCount(Packet packet) {
        SyncResponse response = (SyncResponse) packet.getBody();
        // A response without data contributes 0 to the remote count instead of failing.
        if (response.getData() == null) {
            return 0;
        }
        return response.getData().getTotalCount();
    }

    @Override
    protected long getMaxVersion(Packet packet) {
        SyncResponse response = (SyncResponse) packet.getBody();
        // Applies the same skip-zero rule as onSyncResult, so a response with version 0 returns
        // the previously recorded maxVersion unchanged.
        if (0 != response.getVersion()) {
            maxVersion = response.getVersion();
        }
        return maxVersion;
    }

    /**
     * Keyed by conversation id in insertion order. It is filled by onSyncResult and emptied by
     * onSyncResult and reset.
     */
    private Map<String, ConversationSyncItem> conversations = new LinkedHashMap<String, ConversationSyncItem>();

    /**
     * Covers one conversation's share of a sync round. Every path ends in exactly one
     * callback.onFinish, with 0 or an error code from the task manager, 871300 when the user
     * changed, -100 when nothing is synced, or the lookup's code.
     */
    private final class ConversationSyncItem extends SyncItem {
        /**
         * Log strings for syncMessages: slot 0 is the log tag, and the other slots are message
         * fragments.
         */
        private static final String[] ITEM_STRINGS;
        private List<MessageInfo> messages;
        private List<MessageInfo> extraMessages;

        // Decodes the obfuscated string table
        static {
            // Fills the eleven slots in order, from 0 to 10, one per switch stage, using the same
            // position-modulo-five XOR. ITEM_STRINGS is assigned only after slot 10.
            String[] decoded = new String[11];
            String encoded = "";
            int stage = -1;
            int index = 0;
            outer: while (true) {
                char[] chars = encoded.toCharArray();
                int length = chars.length;
                int pos = 0;
                int decode;
                if (length <= 1) {
                    decode = 1;
                } else {
                    decode = 0;
                }
                while (true) {
                    if (decode != 0) {
                        int keyPos = pos;
                        while (true) {
                            char ch = chars[pos];
                            int mod = keyPos % 5;
                            chars[pos] = (char) (ch ^ (mod != 0 ? mod != 1 ? mod != 2 ? mod != 3 ? 46 : 57 : 52 : 95 : 11));
                            keyPos++;
                            if (length != 0) {
                                break;
                            }
                            pos = length;
                        }
                        pos = keyPos;
                        decode = 0;
                        continue;
                    }
                    if (length <= pos) {
                        String value = new String(chars).intern();
                        switch (stage) {
                            case 0:
                                decoded[index] = value;
                                encoded = "";
                                stage = 1;
                                index = 2;
                                continue outer;
                            case 1:
                                decoded[index] = value;
                                encoded = "";
                                stage = 2;
                                index = 3;
                                continue outer;
                            case 2:
                                decoded[index] = value;
                                encoded = "";
                                stage = 3;
                                index = 4;
                                continue outer;
                            case 3:
                                decoded[index] = value;
                                encoded = "";
                                stage = 4;
                                index = 5;
                                continue outer;
                            case 4:
                                decoded[index] = value;
                                encoded = "";
                                stage = 5;
                                index = 6;
                                continue outer;
                            case 5:
                                decoded[index] = value;
                                encoded = "";
                                stage = 6;
                                index = 7;
                                continue outer;
                            case 6:
                                decoded[index] = value;
                                encoded = "";
                                stage = 7;
                                index = 8;
                                continue outer;
                            case 7:
                                decoded[index] = value;
                                encoded = "";
                                stage = 8;
                                index = 9;
                                continue outer;
                            case 8:
                                decoded[index] = value;
                                index = 10;
                                encoded = "";
                                stage = 9;
                                continue outer;
                            case 9:
                                decoded[index] = value;
                                ITEM_STRINGS = decoded;
                                break outer;
                            default:
                                decoded[index] = value;
                                encoded = "";
                                stage = 0;
                                index = 1;
                                continue outer;
                        }
                    }
                    decode = 1;
                }
            }
        }

        /**
         * The lists are copied into ArrayLists so addMessages and addExtraMessages can append to
         * them without touching the response's own lists.
         */
        ConversationSyncItem(String key, List<MessageInfo> messages, List<MessageInfo> extraMessages, Callback callback) {
            super(key, callback);
            this.messages = new ArrayList<MessageInfo>(messages);
            this.extraMessages = new ArrayList<MessageInfo>(extraMessages);
        }

        @Override
        protected void execute() {
            final long currentUid = ImConfig.getUid();
            // A uid of 0 means no user is logged in. Both that case and a changed user end the
            // item with 871300 before any cache or network work.
            if (0 == currentUid || ConversationSyncTask.this.uid != currentUid) {
                callback.onFinish(871300);
                return;
            }

            // ConversationId 根据 uid 解析出单聊还是群聊、以及对端 uid/sid
            final String[] targets = key.split("");
            Long sender = 0L;

            // With more than one part, the key is treated as a single chat. Every part that
            // differs from the current uid overwrites sender, so the last such part becomes the
            // peer.
            if (targets.length > 1) {
                // single
                for (String target : targets) {
                    // Each part must be a decimal number; any other part throws
                    // NumberFormatException here.
                    long targetId = Long.parseLong(target);
                    if (targetId != currentUid) {
                        sender = Long.parseLong(target);
                    }
                }
                if (0L == sender) { // sender & peerUid 都是自己
                    sender = currentUid;
                }

                final Long peerUid = sender;
                // The username lookup is asynchronous, so this item finishes only inside
                // gotResult.
                ContactRequests.requestUserNames(sender, new ContactRequests.ResultCallback(false) {
                    @Override
                    public void gotResult(int responseCode, String resultMessage, List<String> usernames) {
                        // Code 898002, an empty list or a blank first name all end the item with
                        // -100, the code this class uses whenever a conversation is not synced.
                        if (responseCode == 898002 || usernames.isEmpty() || TextUtils.isEmpty(usernames.get(0))) {
                            // 跳过
                            ConversationSyncItem.this.callback.onFinish(-100);
                            return;
                        }
                        // Once past the check above, the list is known to be non-empty, so only
                        // the response code decides between syncing and forwarding that code to
                        // the callback.
                        if (responseCode == 0 && !usernames.isEmpty()) {
                            String userName = usernames.get(0);
                            String appKey = ContactRequests.getAppKey(peerUid);
                            Conversation2 c = ConversationCache.getInstance().getOrLoadSingleConversation(userName, appKey);
                            // The flag records whether the conversation existed locally before
                            // this run. syncMessages uses it to delete a conversation that was
                            // created here but receives no ids.
                            boolean cacheBeforeExecute = true;
                            if (c == null) {
                                cacheBeforeExecute = false;
                                c = ConversationCache.getInstance().getOrCreateConversationWithInfo(ConversationType.single, userName, appKey, null, 0);
                            }
                            ConversationSyncItem.this.syncMessages(ConversationSyncItem.this.key, c, cacheBeforeExecute);
                        } else {
                            ConversationSyncItem.this.callback.onFinish(responseCode);
                        }

                    }
                });
            } else if (targets.length == 1) {
                // group
                long gid = Long.parseLong(targets[0]);
                // If this returns null, a group conversation is built from the raw key with an
                // empty app key, and it is marked as not cached beforehand.
                Conversation2 c = ConversationCache.getInstance().getOrCreateGroupConversation(gid);
                boolean cacheBeforeExecute = true;
                if (c == null) {
                    cacheBeforeExecute = false;
                    c = ConversationCache.getInstance().getOrCreateConversationWithInfo(ConversationType.group, targets[0], "", null, 0);
                }
                syncMessages(key, c, cacheBeforeExecute);
            }
        }

        /**
         * Logs the counts, rechecks the user, collects the ids and decides whether the
         * conversation needs a content fetch.
         */
        private void syncMessages(String conversationId, final Conversation2 c, final boolean cacheBeforeExecute) {
            Logger.i(ITEM_STRINGS[0], ITEM_STRINGS[2] + conversationId + ITEM_STRINGS[1] + messages.size() +
                    ITEM_STRINGS[4] + extraMessages.size());
            long currentUid = ImConfig.getUid();
            // The user is checked again because, for single chats, this runs after the
            // asynchronous username lookup, during which the user may have changed.
            if (ConversationSyncTask.this.uid != currentUid) {
                Logger.w(ITEM_STRINGS[0], ITEM_STRINGS[10]);
                callback.onFinish(871300);
                return;
            }
            // Only ids whose owner uid equals the task's uid are queued for a content fetch. All
            // ids are still recorded on the conversation.
            final Collection<Long> messagesNeedFetchContent = new ArrayList<Long>();
            List<Long> newMsgIds = new ArrayList<Long>();
            List<Long> extraMsgIds = new ArrayList<Long>();
            if (messages != null) {
                for(MessageInfo info : messages) {
                    long messageId = info.getMessageId();
                    Logger.d(ITEM_STRINGS[0], ITEM_STRINGS[7] + messageId + ITEM_STRINGS[3] + info.getSenderUid());
                    newMsgIds.add(messageId);

                    // Ownership is compared with the task's uid, not the current one. The two have
                    // just been checked to be equal.
                    if (ConversationSyncTask.this.uid == info.getOwnerUid()) {
                        messagesNeedFetchContent.add(messageId);
                    }
                }
            }
            if (extraMessages != null) {
                for(MessageInfo info : extraMessages) {
                    long messageId = info.getMessageId();
                    Logger.d(ITEM_STRINGS[0], ITEM_STRINGS[8] + messageId + ITEM_STRINGS[6] + info.getSenderUid());
                    extraMsgIds.add(messageId);
                    if (ConversationSyncTask.this.uid == info.getOwnerUid()) {
                        messagesNeedFetchContent.add(messageId);
                    }
                }
            }

            // Both id lists are recorded on the conversation before the emptiness checks, which
            // makes these calls no-ops when the lists are empty.
            c.addMessageIds(newMsgIds);
            c.addMessageIds(extraMsgIds);

            if (newMsgIds.isEmpty() && extraMsgIds.isEmpty() && !cacheBeforeExecute) {
                // 又没有新消息，又没有消息变化的，而且新建了conv的
               if (c.getType() == ConversationType.single) {
                    // Deletion follows the conversation type: single chats by target id and app
                    // key, groups by the target id parsed as a long.
                    JMessageClient.deleteSingleConversation(c.getTargetId(), c.getTargetAppKey());
                } else {
                    JMessageClient.deleteGroupConversation(Long.parseLong(c.getTargetId()));
                }
               Logger.d(ITEM_STRINGS[0], ITEM_STRINGS[9]);
               callback.onFinish(-100);
                return;
            } else if (newMsgIds.isEmpty() && extraMsgIds.isEmpty()) {
                Logger.d(ITEM_STRINGS[0], ITEM_STRINGS[5]);
                // 又没有新消息，又没有消息变化，可是本地有这个会话，不做任何处理，跳过
                callback.onFinish(-100);
                return;
            }
            // Passes the task's uid, the current request id, the conversation id and the three id
            // collections to the task manager. The item finishes only when the manager calls
            // gotResult.
            ConversationSyncTask.this.taskManager.prepareToRequest(ConversationSyncTask.this.uid,
                    ConversationSyncTask.this.requestId.get(), conversationId,
                    new GetChatMsgTaskMng.GetMessageContentCallback() {
                        // Log tag and fragments for the fetch result: slot 1 is the tag.
                        private static final String[] CALLBACK_STRINGS;

                        // Decodes the obfuscated string table
                        static {
                            // Fills slots 0, 1 and 2 in turn with the same position-modulo-five
                            // XOR scheme, and assigns the table once slot 2 is written.
                            String[] decoded = new String[3];
                            String encoded = "";
                            int stage = -1;
                            int index = 0;
                            outer: while (true) {
                                char[] chars = encoded.toCharArray();
                                int length = chars.length;
                                int pos = 0;
                                int decode;
                                if (length <= 1) {
                                    decode = 1;
                                } else {
                                    decode = 0;
                                }
                                while (true) {
                                    if (decode != 0) {
                                        int keyPos = pos;
                                        while (true) {
                                            char ch = chars[pos];
                                            int mod = keyPos % 5;
                                            chars[pos] = (char) (ch
                                                    ^ (mod != 0 ? mod != 1 ? mod != 2 ? mod != 3 ? 92 : 117 : 127 : 41 : 4));
                                            keyPos++;
                                            if (length != 0) {
                                                break;
                                            }
                                            pos = length;
                                        }
                                        pos = keyPos;
                                        decode = 0;
                                        continue;
                                    }
                                    if (length <= pos) {
                                        String value = new String(chars).intern();
                                        if (stage != 0) {
                                            if (stage != 1) {
                                                decoded[index] = value;
                                                encoded = "";
                                                stage = 0;
                                                index = 1;
                                                break;
                                            }
                                            decoded[index] = value;
                                            CALLBACK_STRINGS = decoded;
                                            break outer;
                                        }
                                        decoded[index] = value;
                                        encoded = "";
                                        stage = 1;
                                        index = 2;
                                        break;
                                    }
                                    decode = 1;
                                }
                            }
                        }

                        @Override
                        public void gotResult(int responseCode, String errorMsg, GetChatMsgTaskMng.ConvEntity result) {
                            // Logs the manager's response code together with the returned
                            // conversation entity.
                            Logger.d(CALLBACK_STRINGS[1], CALLBACK_STRINGS[0] + responseCode +
                                    CALLBACK_STRINGS[2] + result);
                            // The manager's code is forwarded unchanged, so a failed fetch is
                            // reported to the task with its own error code.
                            ConversationSyncItem.this.callback.onFinish(responseCode);
                        }
            }, newMsgIds, extraMsgIds, messagesNeedFetchContent);
        }

        /**
         * A null list is ignored. Entries are appended without removing duplicates, so a message
         * listed twice is registered twice.
         */
        void addMessages(List<MessageInfo> messages2) {
            if (messages2 != null) {
                messages.addAll(messages2);
            }
        }

        /**
         * Same rules as addMessages, applied to the extra-message list.
         */
        void addExtraMessages(List<MessageInfo> extraMessages2) {
            if (extraMessages2 != null) {
                extraMessages.addAll(extraMessages2);
            }
        }
    }

    @Override
    public void reset() {
        super.reset();
        // The conversations map is cleared after the base reset, so the next round cannot reuse
        // items that were merged earlier.
        conversations.clear();
    }
}
