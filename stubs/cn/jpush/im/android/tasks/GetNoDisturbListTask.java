// Stand-in for the JMessage SDK's request for the no-disturb list (the SDK is not served): it needs
// the IM server, which can't be reached here; nobody waits on it, so nothing changes.
package cn.jpush.im.android.tasks;

public class GetNoDisturbListTask {
    public GetNoDisturbListTask(boolean isRunInUIThread) {
    }

    public void execute() {
    }
}
