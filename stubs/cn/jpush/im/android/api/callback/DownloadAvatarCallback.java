// Stand-in for the JMessage SDK's DownloadAvatarCallback (the SDK is not served): answers with the
// avatar file.
package cn.jpush.im.android.api.callback;

import cn.jpush.im.api.BasicCallback;

import java.io.File;

public abstract class DownloadAvatarCallback extends BasicCallback {
    public abstract void gotResult(int responseCode, String responseMessage, File avatar);

    @Override
    public void gotResult(int responseCode, String responseMessage) {
        gotResult(responseCode, responseMessage, null);
    }
}
