// Stand-in for the JMessage SDK's task class under the name cn.jpush.im.android.async.Task (the SDK is
// not served): submit runs on cn.jpush.im.android.tasks.Task's background executor.
package cn.jpush.im.android.async;

import java.util.concurrent.Callable;

public final class Task {
    private Task() {
    }

    public static <TResult> cn.jpush.im.android.tasks.Task<TResult> submit(Callable<TResult> callable) {
        return cn.jpush.im.android.tasks.Task.execute(callable);
    }
}
