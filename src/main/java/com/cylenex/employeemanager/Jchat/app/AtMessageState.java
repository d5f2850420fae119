package com.cylenex.employeemanager.Jchat.app;

import java.util.HashMap;
import java.util.Map;

/**
 * Whether a group conversation (by group id) holds an unread message that mentions the user
 * (atMeMap) or everyone (atAllMap); the conversation list marks such rows.
 */
public class AtMessageState {
    public static final Map<Long, Boolean> atMeMap = new HashMap<>();
    public static final Map<Long, Boolean> atAllMap = new HashMap<>();
}
