// Stand-in for the JMessage SDK's ProgressUpdateCallback (the SDK is not served): told the progress
// (0..1) of a media transfer.
package cn.jpush.im.android.api.callback;

import cn.jpush.im.api.BasicCallback;

public abstract class ProgressUpdateCallback extends BasicCallback {
    public abstract void onProgressUpdate(double progress);

    @Override
    public void gotResult(int responseCode, String responseMessage) {
    }
}
