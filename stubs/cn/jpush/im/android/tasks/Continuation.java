// Stand-in for the JMessage SDK's internal continuation interface (the SDK is not served); see Task.
package cn.jpush.im.android.tasks;

public interface Continuation<TTaskResult, TContinuationResult> {
    TContinuationResult then(Task<TTaskResult> task) throws Exception;
}
