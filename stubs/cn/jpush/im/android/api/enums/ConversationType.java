// Stand-in for the JMessage SDK's ConversationType (the SDK is not served): the kinds of chat.
package cn.jpush.im.android.api.enums;

public enum ConversationType {
    single, group, chatroom
}
