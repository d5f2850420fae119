package cn.jpush.im.android.conversation;

import android.database.Cursor;

import cn.jpush.im.android.a.Continuation;
import cn.jpush.im.android.a.Task;

final class GroupExistsCallback implements Continuation {
    @Override
    public Object then(Task task) throws Exception {
        Cursor c = (Cursor) task.c();
        return GroupDao.hasCount(c);
    }
}
