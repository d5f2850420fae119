package com.cylenex.employeemanager.Jchat.b;

import java.util.HashMap;
import java.util.Map;

/**
 * Emoji codes typed as "[name]" mapped to the drawable names of their pictures. The app ships no
 * emoji pictures, so no code has one and every code stays as its text.
 */
public class EmojiMap {
    public static final Map<String, String> emojiMap = new HashMap<>();
}
