// Stand-in for the JMessage SDK's manager of batched group-info requests (the SDK is not served): only
// GroupEntity, a group id with its info once known.
package cn.jpush.im.android.tasks;

import cn.jpush.im.android.api.model.GroupInfo;

public final class GetGroupInfoListTaskMng {
    private GetGroupInfoListTaskMng() {
    }

    public static final class GroupEntity {
        final long groupId;
        GroupInfo groupInfo;

        public GroupEntity(long groupId, GroupInfo groupInfo) {
            this.groupId = groupId;
            this.groupInfo = groupInfo;
        }
    }
}
