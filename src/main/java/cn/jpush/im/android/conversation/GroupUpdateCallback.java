/*
 * Second stage of GroupDao.saveGroup: it receives whether the group row exists and returns the
 * Task that stores it, which saveGroup's continueWithTask flattens into one Task. The three final
 * fields carry saveGroup's arguments into this stage and its inner continuation.
 */
package cn.jpush.im.android.conversation;

import cn.jpush.im.android.tasks.Continuation;
import cn.jpush.im.android.tasks.Task;
import cn.jpush.im.android.entity.InternalGroupInfo;

/**
 * 1. group exists: update it
 * 2. group doesn't exist: insert it, falling back to an update if the insert fails --> inner then
 */
final class GroupUpdateCallback implements Continuation {
    final InternalGroupInfo groupInfo;
    final boolean withNoDisturb;
    final boolean withBlocked;

    GroupUpdateCallback(InternalGroupInfo groupInfo, boolean withNoDisturb, boolean withBlocked) {
        this.groupInfo = groupInfo;
        this.withNoDisturb = withNoDisturb;
        this.withBlocked = withBlocked;
    }

    @Override
    public Object then(Task task) throws Exception {
        if ((Boolean) task.getResult()) {
            // existed
            return GroupDao.updateGroup(groupInfo, withNoDisturb, withBlocked);
        }
        // didn't exist
        return GroupDao.insertGroupAsync(groupInfo).continueWith(new Continuation() {
            @Override
            public Object then(Task insertTask) throws Exception {
                boolean inserted = (Boolean) insertTask.getResult();
                if (inserted) {
                    return true;
                }
                // Reached when insertGroupAsync reported no positive row id; this update is
                // synchronous, so the inner continuation yields a Boolean either way.
                return GroupDao.updateGroupById(groupInfo.getGroupID(),
                        GroupDao.toContentValues(groupInfo, withNoDisturb, withBlocked));
            }
        });
    }
}
