// Stand-in for the JMessage SDK's MessageContent (the SDK is not served): the body of a chat message,
// kept as JSON in the local store; Gson does the JSON.
package cn.jpush.im.android.api.content;

import com.google.gson.Gson;

import cn.jpush.im.android.api.enums.ContentType;

public abstract class MessageContent {
    private static final Gson GSON = new Gson();

    public abstract ContentType getContentType();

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
