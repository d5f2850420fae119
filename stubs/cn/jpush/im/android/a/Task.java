// Stand-in for the JMessage SDK's task class under its shrunk name cn.jpush.im.android.a.Task (the SDK
// is not served): a(value) = forResult, c() = getResult, c(continuation) = continueWith,
// d(continuation) = continueWithTask, all handing on to cn.jpush.im.android.tasks.Task.
package cn.jpush.im.android.a;

public class Task<TResult> extends cn.jpush.im.android.tasks.Task<TResult> {
    public Task(cn.jpush.im.android.tasks.Task<TResult> task) {
        super(task);
    }

    public static <TResult> Task<TResult> a(TResult value) {
        return new Task<TResult>(forResult(value));
    }

    public TResult c() {
        return getResult();
    }

    public <R> Task<R> c(final Continuation<TResult, R> continuation) {
        return new Task<R>(continueWith(new cn.jpush.im.android.tasks.Continuation<TResult, R>() {
            @Override
            public R then(cn.jpush.im.android.tasks.Task<TResult> task) throws Exception {
                return continuation.then(new Task<TResult>(task));
            }
        }));
    }

    public <R> Task<R> d(final Continuation<TResult, cn.jpush.im.android.tasks.Task<R>> continuation) {
        return new Task<R>(continueWithTask(new cn.jpush.im.android.tasks.Continuation<TResult, cn.jpush.im.android.tasks.Task<R>>() {
            @Override
            public cn.jpush.im.android.tasks.Task<R> then(cn.jpush.im.android.tasks.Task<TResult> task) throws Exception {
                return continuation.then(new Task<TResult>(task));
            }
        }));
    }
}
