// Stand-in for the JMessage SDK's sync item (the SDK is not served): one piece of a sync, by key, that
// tells its callback when it is done.
package cn.jpush.im.android.helpers.chatsync;

public abstract class SyncItem {
    protected final String key;
    protected final Callback callback;

    protected SyncItem(String key, Callback callback) {
        this.key = key;
        this.callback = callback;
    }

    protected abstract void execute();
}
