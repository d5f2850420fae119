package com.cylenex.employeemanager.Jchat.utils;

import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;

import java.util.Comparator;

/**
 * Orders conversations by their last activity, latest first: the time of the latest message, or
 * the conversation's last-message date when it has no message.
 */
public class ConversationComparator implements Comparator<Conversation> {

    @Override
    public int compare(Conversation a, Conversation b) {
        return Long.compare(time(b), time(a));
    }

    private static long time(Conversation conversation) {
        Message latest = conversation.getLatestMessage();
        return latest != null ? latest.getCreateTime() : conversation.getLastMsgDate();
    }
}
