/*
 * Turns group event packets into prompt messages inside the matching conversations. collectUids
 * first gathers sender uids into targetUids. fetchAndDispatch then fetches user info for all of
 * them, groups the events by target conversation, and builds one prompt per event through
 * sendPrompts. It stores the events in EventStore and reports through the callback. The
 * collectEvents flag from the constructor picks the mode: when false, an already stored first
 * event ends the run early and prompts are posted one at a time through MessageNotifier; when
 * true, each conversation's prompts go out together as a single OfflineMessageEvent on EventBus.
 */
package cn.jpush.im.android.helpers.group;

import cn.jpush.im.android.api.callback.GetUserInfoListCallback;
import cn.jpush.im.android.api.content.PromptContent;
import cn.jpush.im.android.api.event.OfflineMessageEvent;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.avatar.CallbackDispatcher;
import cn.jpush.im.android.avatar.ContactRequests;
import cn.jpush.im.android.avatar.Logger;
import cn.jpush.im.android.common.MessageNotifier;
import cn.jpush.im.android.conversation.ConversationCache;
import cn.jpush.im.android.conversation.EventStore;
import cn.jpush.im.android.conversation.UserCache;
import cn.jpush.im.android.eventbus.EventBus;
import cn.jpush.im.android.impl.Conversation2;
import cn.jpush.im.android.impl.SingleUserInfo;
import cn.jpush.im.android.proto.im.EventProtos.GroupEventPacket;
import cn.jpush.im.api.BasicCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class OfflinePrompter extends GroupEventHandler {
    private static final String[] TEXTS = {
            decode("", 115, 74, 35, 27, 30),
            decode("", 115, 74, 35, 27, 30),
            decode("", 115, 74, 35, 27, 30),
            decode("", 115, 74, 35, 27, 30),
            decode("", 115, 74, 35, 27, 30)
    };
    private static final String[] CALLBACK_TEXTS = {
            decode("", 34, 3, 37, 104, 12),
            decode("", 34, 3, 37, 104, 12)
    };
    private static final String TAG = OfflinePrompter.class.getSimpleName();
    /**
     * collectUids fills this and fetchAndDispatch reads it, so collectUids must run first. The set
     * drops repeated uids and keeps insertion order, and nothing in this class clears it between
     * runs.
     */
    private Set<Long> targetUids = new LinkedHashSet<Long>();
    private boolean collectEvents;

    public OfflinePrompter(boolean fromConvOrMsg) {
        this.collectEvents = fromConvOrMsg;
    }

    // Strings are stored XOR-encoded with a five-value key cycled by character position
    private static String decode(String encoded, int key0, int key1, int key2, int key3, int key4) {
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            // The position picks the key: index 7 gives slot 2, so key2 applies, and index 5 wraps
            // back to key0.
            int slot = index % 5;
            int key = slot == 0 ? key0 : slot == 1 ? key1 : slot == 2 ? key2 : slot == 3 ? key3 : key4;
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }

    /**
     * Returns true only for the value 999.
     */
    static boolean isSpecialCode(int groupEventCode) {
        return groupEventCode == 999;
    }
    @Override
    protected final void collectUids(String targetId, List<GroupEventPacket> events, int code, boolean isGroup) {
        for (GroupEventPacket event : events) {
            targetUids.add(event.getFromUid());
        }
    }
    @Override
    protected final void fetchAndDispatch(final List<GroupEventPacket> events, final boolean isGroup, final BasicCallback callback) {
        //check后直接返回，不弹合并提示
        if (collectEvents == false && EventStore.getInstance().hasEvent(0L, events.get(0).getMsgId())) {
            // The store is consulted only when collectEvents is false, and only for the first
            // event's message id; in that mode an empty events list would throw on get(0).
            Logger.info(TAG, TEXTS[0] + events.get(0).getMsgId());
            CallbackDispatcher.dispatch(callback, 0, TEXTS[1]);
            return;
        }
        ContactRequests.fetchUserInfoList(targetUids, new GetUserInfoListCallback() {
            @Override
            public final void gotResult(int status, String desc, List<UserInfo> userInfoList) {
                // The fetch must return one entry per collected uid. Asking for 3 uids and getting
                // 2 back fails the whole batch before any prompt is built or any event is stored.
                if (userInfoList == null || (userInfoList != null && userInfoList.size() != targetUids.size())) {
                    CallbackDispatcher.dispatch(callback, 871105, CALLBACK_TEXTS[0]);
                    return;
                }

                //分类
                Map<String, List<GroupEventPacket>> events2Offline = new HashMap<String, List<GroupEventPacket>>();
                for (GroupEventPacket event : events) {
                    // Events with group id 0 are keyed by sender uid plus a fixed suffix, and
                    // group events by their group id, so all events of one group share one list.
                    String key = event.getGroupId() == 0 ? event.getFromUid() + TEXTS[4] : event.getGroupId() + "";
                    List<GroupEventPacket> list = events2Offline.get(key);
                    if (list == null) {
                        list = new ArrayList<GroupEventPacket>();
                    }
                    list.add(event);
                    events2Offline.put(key, list);
                }

                //逐目标会话发送离线提示
                for (Map.Entry<String, List<GroupEventPacket>> entry : events2Offline.entrySet()) {
                    sendPrompts(entry.getKey(), entry.getValue());
                    // Events are saved even when sendPrompts found no conversation and built
                    // nothing, so a later store check treats them as already handled.
                    EventStore.getInstance().saveEvents(0L, entry.getValue());
                }
                // Success is reported once, after every conversation has been processed.
                CallbackDispatcher.dispatch(callback, 0, CALLBACK_TEXTS[1]);
            }
        });
    }

    private void sendPrompts(String targetId, List<GroupEventPacket> events) {
        String[] parts = targetId.split("");
        Conversation2 conv;
        SingleUserInfo targetUser = null;
        // A key that splits into more than one part is treated as a single-chat key whose first
        // part is the sender uid; otherwise the whole key is parsed as a group id.
        if (parts.length > 1) {
            UserCache.getInstance();
            targetUser = UserCache.getUserById(Long.parseLong(parts[0]));
            conv = targetUser != null ? ConversationCache.getInstance().getSingleConversation(targetUser.getUserName(), targetUser.getAppKey()) : null;
        } else {
            conv = ConversationCache.getInstance().getGroupConversation(Long.parseLong(parts[0]));
        }
        // Without a cached conversation these events get no prompts, although the caller still
        // saves them.
        if (conv == null) {
            return;
        }
        List<Message> prompts = new ArrayList<Message>();
        for (GroupEventPacket event : events) {
            Logger.warn(TAG, TEXTS[3] + event.getMsgId());
            // Single chats reuse the one user looked up for the key; group chats look up each
            // event's own sender below.
            SingleUserInfo user = targetUser;
            if (parts.length == 1) {
                UserCache.getInstance();
                user = UserCache.getUserById(event.getFromUid());
            }
            String userName = null, appKey = null, displayName = null;
            // A sender missing from UserCache leaves the user name, app key and display name null
            // in the prompt.
            if (user != null) {
                displayName = user.getDisplayName();
                userName = user.getUserName();
                appKey = user.getAppKey();
            }
            PromptContent prompt = new PromptContent(displayName + TEXTS[2], PromptContent.PromptType.app_rprbs);
            // The prompt carries the original event's timestamp and message id.
            Message promptMsg = conv.createPromptMessage(prompt, "", userName, appKey, event.getTimestamp(), event.getMsgId(), "");
            if (collectEvents == false) {
                MessageNotifier.getInstance().postEvent(0, TEXTS[1], promptMsg);
            } else {
                prompts.add(promptMsg);
            }
        }
        // The list is filled only in collect mode, so the bus event fires at most once per
        // conversation and never in notify mode.
        if (prompts.isEmpty() == false) {
            EventBus.getDefault().post(new OfflineMessageEvent(conv, prompts));
        }
    }
}
