/*
 * Stand-in for the JMessage SDK's JMessageClient (cn.jpush.im.android.api; the chat server and
 * its SDK can't be had here). The server is the chat-server stand-in (standin.backend.ChatServer).
 * On log-in the signed-in user's conversations are made in memory (ConversationCache) from the
 * messages the server keeps for them; a message that reaches this device later is added to its
 * conversation and announced with a MessageEvent. Chat events go to the objects registered here,
 * through the SDK's event bus (their onEvent / onEventMainThread methods). Only the members the
 * framework and the application call.
 */
package cn.jpush.im.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.enums.MessageStatus;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.conversation.ConversationCache;
import cn.jpush.im.android.eventbus.EventBus;
import cn.jpush.im.android.internal.Conversation2;
import cn.jpush.im.android.model.SingleUserInfo;
import cn.jpush.im.android.models.LocalMessage;
import cn.jpush.im.api.BasicCallback;
import standin.backend.ChatServer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class JMessageClient {

    /** the app key of this app's chat accounts (one app here) */
    private static final String APP_KEY = "";

    private static volatile SingleUserInfo myInfo;

    /** starts the (absent) chat service */
    public static void init(Context context) {
    }

    public static void registerEventReceiver(Object receiver) {
        EventBus.getDefault().register(receiver);
    }

    public static void unRegisterEventReceiver(Object receiver) {
        EventBus.getDefault().unregister(receiver);
    }

    /**
     * Signs the user in on the chat server and makes their conversations from the messages it
     * keeps for them; the callback gets 0 or the server's reason.
     */
    public static void login(final String userName, String password, BasicCallback callback) {
        int status = ChatServer.login(userName, password, new ChatServer.Connection() {
            @Override
            public void deliver(ChatServer.Record record) {
                if (myInfo != null && userName.equals(myInfo.getUserName())) {
                    EventBus.getDefault().post(new MessageEvent(0, "", add(record)));
                }
            }
        });
        if (status == 0) {
            myInfo = user(userName);
            ConversationCache.getInstance().clear();
            for (ChatServer.Record record : ChatServer.history(userName)) {
                add(record);
            }
        }
        answer(callback, status, status == 0 ? "Success" : "log-in refused");
    }

    /** signs the chat user out of this device; their conversations are no longer kept */
    public static void logout() {
        myInfo = null;
        ChatServer.logout();
        ConversationCache.getInstance().clear();
    }

    /** the signed-in user, null when none */
    public static UserInfo getMyInfo() {
        return myInfo;
    }

    public static String getSdkVersionString() {
        return "stand-in";
    }

    /** the signed-in user's conversations, latest message first; a new list each time */
    public static List<Conversation> getConversationList() {
        List<Conversation> list = new ArrayList<Conversation>(ConversationCache.getInstance().getConversations());
        Collections.sort(list, new Comparator<Conversation>() {
            @Override
            public int compare(Conversation a, Conversation b) {
                return Long.compare(b.getLastMsgDate(), a.getLastMsgDate());
            }
        });
        return list;
    }

    public static Conversation getSingleConversation(String userName, String appKey) {
        return ConversationCache.getInstance().getSingleConversation(userName, appKey);
    }

    public static boolean deleteSingleConversation(String userName, String appKey) {
        return ConversationCache.getInstance().deleteConversation(ConversationType.single, userName, appKey);
    }

    public static boolean deleteGroupConversation(long groupId) {
        return ConversationCache.getInstance().deleteConversation(ConversationType.group, String.valueOf(groupId), "");
    }

    public static int getAllUnReadMsgCount() {
        int count = 0;
        for (Conversation conversation : ConversationCache.getInstance().getConversations()) {
            count += conversation.getUnReadMsgCnt();
        }
        return count;
    }

    /** Sends a text message made in a conversation to the chat server, which hands it to its recipient. */
    public static void sendMessage(Message message) {
        LocalMessage m = (LocalMessage) message;
        ChatServer.Record record = myInfo == null || message.getContent() == null ? null
                : ChatServer.send(myInfo.getUserName(), message.getTargetID(), ((TextContent) message.getContent()).getText());
        m.setStatus(record == null ? MessageStatus.send_fail : MessageStatus.send_success);
        if (record != null) {
            m.setServerMessageId(record.id);
            m.setUnreceiptCnt(1);
        }
    }

    /** the single conversation with the user, made when there is none; null with nobody signed in */
    public static Conversation2 singleConversation(String userName, String appKey) {
        if (myInfo == null) {
            return null;
        }
        String key = appKey == null ? APP_KEY : appKey;
        Conversation2 conversation = ConversationCache.getInstance().getSingleConversation(userName, key);
        if (conversation == null) {
            SingleUserInfo user = user(userName);
            conversation = ConversationCache.getInstance()
                    .getOrCreateConversationWithInfo(ConversationType.single, userName, key, user, 0L);
            conversation.setTitle(user.getDisplayName());
        }
        return conversation;
    }

    private static SingleUserInfo user(String userName) {
        SingleUserInfo user = new SingleUserInfo();
        user.setUserName(userName);
        user.setAppKey(APP_KEY);
        user.setNickname(ChatServer.nickname(userName));
        return user;
    }

    /** puts a message the server keeps into the signed-in user's conversation with the other account */
    private static Message add(ChatServer.Record record) {
        boolean mine = record.from.equals(myInfo.getUserName());
        Conversation2 conversation = singleConversation(mine ? record.to : record.from, APP_KEY);
        if (mine) {
            LocalMessage m = (LocalMessage) conversation.createSendTextMessage(record.text);
            m.setCreateTime(record.time);
            conversation.setLastMsgDate(record.time);
            m.setServerMessageId(record.id);
            m.setStatus(MessageStatus.send_success);
            m.setUnreceiptCnt(record.read ? 0 : 1);
            return m;
        }
        LocalMessage m = (LocalMessage) conversation.createMessage(new TextContent(record.text), record.from,
                ChatServer.nickname(record.from), APP_KEY, record.time, record.id, null);
        m.setHaveRead(record.read ? 1 : 0);
        if (record.read) {
            conversation.setUnReadMessageCnt(conversation.getUnReadMsgCnt() - 1);
        }
        return m;
    }

    /** answers a call on the main thread, or at once when the callback asks not to be run there */
    private static void answer(final BasicCallback callback, final int status, final String desc) {
        if (callback == null) {
            return;
        }
        if (!callback.isRunInUIThread()) {
            callback.gotResult(status, desc);
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(status, desc);
            }
        });
    }
}
