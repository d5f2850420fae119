// Stand-in for the JMessage SDK's member-sync helper (the SDK is not served): only SyncParams, what a
// member sync is about (group, kind, member ids).
package cn.jpush.im.android.helpers;

import java.util.Set;

public final class MemberSyncHelper {
    private MemberSyncHelper() {
    }

    public static final class SyncParams {
        public long groupId;
        public int type;
        public Set<Long> memberIds;

        @Override
        public String toString() {
            return "SyncParams{groupId=" + groupId + ", type=" + type + ", memberIds=" + memberIds + "}";
        }
    }
}
