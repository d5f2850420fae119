package com.cylenex.employeemanager.Jchat.entity;

import cn.jpush.im.android.api.model.Conversation;

/**
 * The chat screens' own news about a conversation, posted on the chat event bus for the
 * conversation list: a conversation was made, deleted, or left with a draft (empty when none).
 */
public class Event {

    public enum Type {
        createConversation, deleteConversation, draft
    }

    private final Type type;
    private final Conversation conversation;
    private final String draft;

    public Event(Type type, Conversation conversation, String draft) {
        this.type = type;
        this.conversation = conversation;
        this.draft = draft;
    }

    public Type getType() {
        return type;
    }

    public Conversation getConversation() {
        return conversation;
    }

    public String getDraft() {
        return draft;
    }
}
