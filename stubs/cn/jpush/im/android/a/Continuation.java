// Stand-in for the JMessage SDK's continuation under its shrunk name cn.jpush.im.android.a.Continuation
// (the SDK is not served); used with cn.jpush.im.android.a.Task.
package cn.jpush.im.android.a;

public interface Continuation<TTaskResult, TContinuationResult> {
    TContinuationResult then(Task<TTaskResult> task) throws Exception;
}
