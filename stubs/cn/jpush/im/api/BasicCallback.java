// Stand-in for the JMessage SDK's BasicCallback (the SDK is not served): answers a chat call with a
// code (0 = success) and a description, on the main thread unless made with runInUIThread false.
package cn.jpush.im.api;

public abstract class BasicCallback {
    private final boolean runInUIThread;

    public BasicCallback() {
        this(true);
    }

    public BasicCallback(boolean isRunInUIThread) {
        this.runInUIThread = isRunInUIThread;
    }

    public boolean isRunInUIThread() {
        return runInUIThread;
    }

    public abstract void gotResult(int responseCode, String responseMessage);
}
