// Stand-in for the JMessage SDK's GroupApprovalEvent (the SDK is not served): someone asks to join a group (event type 56),
// made with its Builder.
package cn.jpush.im.android.api.event;

import cn.jpush.im.android.api.model.UserInfo;

import java.util.List;

/**
 * Unlike the JMessage SDK's GroupApprovalEvent, which offers getters such as getGid and
 * getEventId, this stub has no getters, so the values set through its Builder cannot be read back.
 */
public class GroupApprovalEvent {
    private long cTime;
    private String desc;
    private long eventId;
    private int eventType;
    private int extra;
    private long gid;
    private long fromUid;
    private List<Long> toUidList;
    private long fromGid;
    private int returnCode;
    private UserInfo userInfo;

    public static class Builder {
        private final GroupApprovalEvent event = new GroupApprovalEvent();

        public Builder setcTime(long cTime) {
            event.cTime = cTime;
            return this;
        }

        public Builder setDesc(String desc) {
            event.desc = desc;
            return this;
        }

        public Builder setEventId(long eventId) {
            event.eventId = eventId;
            return this;
        }

        public Builder setEventType(int eventType) {
            event.eventType = eventType;
            return this;
        }

        public Builder setExtra(int extra) {
            event.extra = extra;
            return this;
        }

        public Builder setGid(long gid) {
            event.gid = gid;
            return this;
        }

        public Builder setFromUid(long fromUid) {
            event.fromUid = fromUid;
            return this;
        }

        public Builder setToUidList(List<Long> toUidList) {
            event.toUidList = toUidList;
            return this;
        }

        public Builder setFromGid(long fromGid) {
            event.fromGid = fromGid;
            return this;
        }

        public Builder setReturnCode(int returnCode) {
            event.returnCode = returnCode;
            return this;
        }

        public Builder setUserInfo(UserInfo userInfo) {
            event.userInfo = userInfo;
            return this;
        }

        public GroupApprovalEvent build() {
            return event;
        }
    }
}
