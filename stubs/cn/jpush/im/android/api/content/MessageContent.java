// Stand-in for the JMessage SDK's MessageContent (the SDK is not served): the body of a chat message,
// kept as JSON in the local store, with the extra values its sender put; Gson does the JSON.
package cn.jpush.im.android.api.content;

import com.google.gson.Gson;

import cn.jpush.im.android.api.enums.ContentType;

import java.util.HashMap;
import java.util.Map;

public abstract class MessageContent {
    private static final Gson GSON = new Gson();

    /** values the sender put with the content, kept in its JSON */
    private Map<String, String> stringExtras = new HashMap<String, String>();
    private Map<String, Boolean> booleanExtras = new HashMap<String, Boolean>();

    public abstract ContentType getContentType();

    /** null when the sender put no such value */
    public String getStringExtra(String key) {
        return stringExtras == null ? null : stringExtras.get(key);
    }

    /** null when the sender put no such value */
    public Boolean getBooleanExtra(String key) {
        return booleanExtras == null ? null : booleanExtras.get(key);
    }

    public String toJson() {
        return GSON.toJson(this);
    }

    /** The content of the given type read back from its JSON; null for a type this stand-in has no content for. */
    public static MessageContent fromJson(String json, ContentType type) {
        Class<? extends MessageContent> kind;
        switch (type) {
            case text: kind = TextContent.class; break;
            case image: kind = ImageContent.class; break;
            case voice: kind = VoiceContent.class; break;
            case file: kind = FileContent.class; break;
            case custom: kind = CustomContent.class; break;
            case prompt: kind = PromptContent.class; break;
            case eventNotification: kind = EventNotificationContent.class; break;
            default: return null;
        }
        return GSON.fromJson(json, kind);
    }
}
