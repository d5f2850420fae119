// Stand-in for the JMessage SDK's group-event notice (the SDK is not served): the content of a message
// that tells of a group event: who did it, to whom (ids and user names), and the members after it.
package cn.jpush.im.android.model;

import cn.jpush.im.android.ImConfig;
import cn.jpush.im.android.api.content.EventNotificationContent;

import java.util.List;
import java.util.Set;

public class EventNotification extends EventNotificationContent {
    private final long groupId;
    private final long operatorUid;
    private final EventNotificationType eventType;
    private final List<Long> userIds;
    private final List<String> userNames;
    private final boolean includesMe;
    private final Set<Long> memberIds;

    public EventNotification(long groupId, long operatorUid, EventNotificationType eventType, List<Long> userIds,
                             List<String> userNames, boolean includesMe, Set<Long> memberIds) {
        this.groupId = groupId;
        this.operatorUid = operatorUid;
        this.eventType = eventType;
        this.userIds = userIds;
        this.userNames = userNames;
        this.includesMe = includesMe;
        this.memberIds = memberIds;
    }

    /** the notice of an event, noting whether the signed-in user is among those it concerns */
    public static EventNotification create(long groupId, long operatorUid, EventNotificationType eventType,
                                           List<Long> userIds, List<String> userNames, Set<Long> memberIds) {
        boolean includesMe = userIds != null && userIds.contains(ImConfig.getUid());
        return new EventNotification(groupId, operatorUid, eventType, userIds, userNames, includesMe, memberIds);
    }
}
