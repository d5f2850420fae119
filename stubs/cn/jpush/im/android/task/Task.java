// Stand-in for the JMessage SDK's task class under the name cn.jpush.im.android.task.Task (the SDK is
// not served): the same task as cn.jpush.im.android.tasks.Task, which does the work.
package cn.jpush.im.android.task;

import java.util.concurrent.Callable;

public class Task<TResult> extends cn.jpush.im.android.tasks.Task<TResult> {
    Task(cn.jpush.im.android.tasks.Task<TResult> task) {
        super(task);
    }

    public static <TResult> Task<TResult> call(Callable<TResult> callable) {
        return new Task<TResult>(cn.jpush.im.android.tasks.Task.call(callable));
    }
}
