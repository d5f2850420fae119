// Stand-in for the JMessage SDK's continuation under the name cn.jpush.im.android.task.Continuation
// (the SDK is not served): a cn.jpush.im.android.tasks.Continuation that sees its task as a task.Task.
package cn.jpush.im.android.task;

public interface Continuation<TTaskResult, TContinuationResult>
        extends cn.jpush.im.android.tasks.Continuation<TTaskResult, TContinuationResult> {
    TContinuationResult then(Task<TTaskResult> task) throws Exception;

    @Override
    default TContinuationResult then(cn.jpush.im.android.tasks.Task<TTaskResult> task) throws Exception {
        return then(new Task<TTaskResult>(task));
    }
}
