// Stand-in for the JMessage SDK's conversation cache (the SDK is not served): the conversations of this
// process held in memory by kind, target and app key. "Load" finds a kept conversation (there is no
// stored one to read here); "create" makes it when there is none. Group and user changes written to
// the local store are carried over to the conversations whose target they are.
package cn.jpush.im.android.conversation;

import android.content.ContentValues;

import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.entity.InternalGroupInfo;
import cn.jpush.im.android.internal.Conversation2;
import cn.jpush.im.android.internal.LocalMessage;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class ConversationCache {
    private static final ConversationCache INSTANCE = new ConversationCache();
    private final Map<String, Conversation2> conversations = new ConcurrentHashMap<String, Conversation2>();

    private ConversationCache() {
    }

    public static ConversationCache getInstance() {
        return INSTANCE;
    }

    private static String key(ConversationType type, String targetId, String appKey) {
        return type + "\n" + targetId + "\n" + (appKey == null ? "" : appKey);
    }

    public Conversation2 getOrLoadConversation(ConversationType type, String targetId, String appKey) {
        return conversations.get(key(type, targetId, appKey));
    }

    public Conversation2 getSingleConversation(String userName, String appKey) {
        return getOrLoadConversation(ConversationType.single, userName, appKey);
    }

    public Conversation2 getOrLoadSingleConversation(String userName, String appKey) {
        return getSingleConversation(userName, appKey);
    }

    public Conversation2 getGroupConversation(long groupId) {
        return getOrLoadConversation(ConversationType.group, String.valueOf(groupId), "");
    }

    public Conversation2 getOrCreateGroupConversation(long groupId) {
        return getOrCreateConversation(ConversationType.group, String.valueOf(groupId), "");
    }

    public Conversation2 getOrCreateConversation(ConversationType type, String targetId, String appKey) {
        return getOrCreateConversationWithInfo(type, targetId, appKey, null, 0L);
    }

    public Conversation2 getOrCreateConversationWithInfo(ConversationType type, String targetId, String appKey,
                                                         Object targetInfo, long lastMsgDate) {
        String key = key(type, targetId, appKey);
        synchronized (conversations) {
            Conversation2 conversation = conversations.get(key);
            if (conversation == null) {
                conversation = new Conversation2(type, targetId, appKey == null ? "" : appKey);
                conversation.setTargetInfo(targetInfo != null || type != ConversationType.group
                        ? targetInfo : GroupDao.loadGroup(Long.parseLong(targetId)));
                conversation.setLastMsgDate(lastMsgDate);
                conversations.put(key, conversation);
            }
            return conversation;
        }
    }

    /** true when there was such a conversation */
    public boolean deleteConversation(ConversationType type, String targetId, String appKey) {
        return conversations.remove(key(type, targetId, appKey)) != null;
    }

    /** every conversation kept */
    public Collection<Conversation2> getConversations() {
        return conversations.values();
    }

    /** forgets every conversation (another user signs in or out) */
    public void clear() {
        conversations.clear();
    }

    public void refreshLatestMessage(ConversationType type, String targetId, String appKey, LocalMessage message) {
        Conversation2 conversation = getOrLoadConversation(type, targetId, appKey);
        if (conversation != null) {
            conversation.refreshMessage(message);
        }
    }

    public void setLastMsgDate(ConversationType type, String targetId, String appKey, long lastMsgDate) {
        Conversation2 conversation = getOrLoadConversation(type, targetId, appKey);
        if (conversation != null) {
            conversation.setLastMsgDate(lastMsgDate);
        }
    }

    /** the conversation's shown name (a group's name, a friend's note name) */
    public void setConversationExtra(ConversationType type, String targetId, String appKey, String title) {
        Conversation2 conversation = getOrLoadConversation(type, targetId, appKey);
        if (conversation != null) {
            conversation.setTitle(title);
        }
    }

    /** the local file of the conversation's avatar */
    public void setConversationTag(ConversationType type, String targetId, String appKey, String avatarPath) {
        Conversation2 conversation = getOrLoadConversation(type, targetId, appKey);
        if (conversation != null) {
            conversation.setAvatarPath(avatarPath);
        }
    }

    public void addGroupMembers(long groupId, List<Long> memberIds) {
        Conversation2 conversation = getGroupConversation(groupId);
        if (conversation != null) {
            conversation.addMembers(memberIds);
            if (conversation.getTargetInfo() instanceof InternalGroupInfo) {
                ((InternalGroupInfo) conversation.getTargetInfo()).getMemberIds().addAll(memberIds);
            }
        }
    }

    public void setGroupMemberIds(long groupId, Set<Long> memberIds) {
        Conversation2 conversation = getGroupConversation(groupId);
        if (conversation != null) {
            conversation.updateMembers(memberIds);
            if (conversation.getTargetInfo() instanceof InternalGroupInfo) {
                ((InternalGroupInfo) conversation.getTargetInfo()).setGroupMembers(memberIds);
            }
        }
    }

    /** the group's members kept silent */
    public void updateGroupMemberIds(long groupId, Set<Long> silencedIds) {
        Conversation2 conversation = getGroupConversation(groupId);
        if (conversation != null && conversation.getTargetInfo() instanceof InternalGroupInfo) {
            ((InternalGroupInfo) conversation.getTargetInfo()).setTargetIds(silencedIds);
        }
    }

    /** the group row changed in the local store: the conversation takes the group as it now is */
    public void updateGroupInfo(long groupId, ContentValues values) {
        Conversation2 conversation = getGroupConversation(groupId);
        if (conversation != null) {
            conversation.setTargetInfo(GroupDao.loadGroup(groupId));
        }
    }

    /** the user row changed in the local store: the conversation takes the user as it now is */
    public void updateUserInfo(String userName, String appKey, ContentValues values) {
        Conversation2 conversation = getSingleConversation(userName, appKey);
        if (conversation != null) {
            conversation.setTargetInfo(UserCache.getUserByName(userName, appKey));
        }
    }

    /** no-disturb was turned off for every group */
    public void resetGroupNotifyState() {
        for (Conversation2 conversation : conversations.values()) {
            if (conversation.getTargetInfo() instanceof InternalGroupInfo) {
                ((InternalGroupInfo) conversation.getTargetInfo()).setNoDisturb(0);
            }
        }
    }

    /** every group was unblocked */
    public void resetGroupMessageFlag() {
        for (Conversation2 conversation : conversations.values()) {
            if (conversation.getTargetInfo() instanceof InternalGroupInfo) {
                ((InternalGroupInfo) conversation.getTargetInfo()).setGroupBlocked(0);
            }
        }
    }
}
