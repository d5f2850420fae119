// Stand-in for the JMessage SDK's sync-item callback (the SDK is not served): told when one item of a
// sync is done, with its result code.
package cn.jpush.im.android.helpers.chatsync;

public interface Callback {
    void onFinish(int code);
}
