/*
 * Turns the cursor from an existence query into a Boolean through GroupDao.hasCount, which also
 * closes that cursor.
 */
package cn.jpush.im.android.conversation;

import android.database.Cursor;

import cn.jpush.im.android.tasks.Continuation;
import cn.jpush.im.android.tasks.Task;

final class GroupExistsCallback implements Continuation {
    @Override
    public Object then(Task task) throws Exception {
        Cursor c = (Cursor) task.getResult();
        return GroupDao.hasCount(c);
    }
}
