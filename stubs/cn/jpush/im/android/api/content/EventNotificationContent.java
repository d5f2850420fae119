// Stand-in for the JMessage SDK's EventNotificationContent (the SDK is not served): a notice of a
// group event (members added, removed, left, silenced, group info changed).
package cn.jpush.im.android.api.content;

import cn.jpush.im.android.api.enums.ContentType;

public class EventNotificationContent extends MessageContent {
    public enum EventNotificationType {
        group_member_added, group_member_removed, group_member_exit, group_info_updated,
        group_member_keep_silence, group_member_keep_silence_cancel
    }

    @Override
    public ContentType getContentType() {
        return ContentType.eventNotification;
    }
}
