package com.cylenex.employeemanager.Jchat.utils;

import cn.jpush.im.android.api.model.Conversation;

import java.util.Comparator;

/**
 * Orders pinned conversations by their pin mark (the number kept as the conversation's extra when
 * it was pinned), the latest pinned first. A mark that is not a number counts as 0.
 */
public class TopConvComparator implements Comparator<Conversation> {

    @Override
    public int compare(Conversation a, Conversation b) {
        return Long.compare(mark(b), mark(a));
    }

    private static long mark(Conversation conversation) {
        try {
            return Long.parseLong(conversation.getExtra().trim());
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }
}
