// Stand-in for the JMessage SDK's internal task class (the SDK is not served): only the members the
// cn.jpush.im.android files call, each handing on to Bolts' bolts.Task (com.parse.bolts:bolts-tasks).
// The same class is reached under the names cn.jpush.im.android.task.Task and .async.Task.
package cn.jpush.im.android.tasks;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public class Task<TResult> {
    public static final ExecutorService BACKGROUND_EXECUTOR = bolts.Task.BACKGROUND_EXECUTOR;
    public static final Executor UI_THREAD_EXECUTOR = bolts.Task.UI_THREAD_EXECUTOR;

    private final bolts.Task<TResult> task;

    private Task(bolts.Task<TResult> task) {
        this.task = task;
    }

    /** For the other names of this class: the same task seen through them. */
    protected Task(Task<TResult> other) {
        this(other.task);
    }

    public static <TResult> Task<TResult> forResult(TResult value) {
        return new Task<TResult>(bolts.Task.forResult(value));
    }

    public static <TResult> Task<TResult> call(Callable<TResult> callable) {
        return new Task<TResult>(bolts.Task.call(callable));
    }

    public static <TResult> Task<TResult> call(Callable<TResult> callable, Executor executor) {
        return new Task<TResult>(bolts.Task.call(callable, executor));
    }

    /** Runs the callable on the background executor. */
    public static <TResult> Task<TResult> execute(Callable<TResult> callable) {
        return new Task<TResult>(bolts.Task.callInBackground(callable));
    }

    public TResult getResult() {
        return task.getResult();
    }

    public <R> Task<R> continueWith(Continuation<TResult, R> continuation) {
        return new Task<R>(task.continueWith(bolts(continuation)));
    }

    public <R> Task<R> continueWith(Continuation<TResult, R> continuation, Executor executor) {
        return new Task<R>(task.continueWith(bolts(continuation), executor));
    }

    public <R> Task<R> continueWithTask(Continuation<TResult, Task<R>> continuation) {
        return new Task<R>(task.continueWithTask(boltsTask(continuation)));
    }

    public <R> Task<R> onSuccessTask(Continuation<TResult, Task<R>> continuation) {
        return new Task<R>(task.onSuccessTask(boltsTask(continuation)));
    }

    private static <T, R> bolts.Continuation<T, R> bolts(final Continuation<T, R> continuation) {
        return new bolts.Continuation<T, R>() {
            @Override
            public R then(bolts.Task<T> t) throws Exception {
                return continuation.then(new Task<T>(t));
            }
        };
    }

    private static <T, R> bolts.Continuation<T, bolts.Task<R>> boltsTask(final Continuation<T, Task<R>> continuation) {
        return new bolts.Continuation<T, bolts.Task<R>>() {
            @Override
            public bolts.Task<R> then(bolts.Task<T> t) throws Exception {
                Task<R> next = continuation.then(new Task<T>(t));
                return next == null ? null : next.task;
            }
        };
    }
}
