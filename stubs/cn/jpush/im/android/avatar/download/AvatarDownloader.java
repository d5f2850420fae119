// Stand-in for the JMessage SDK's avatar downloader (the SDK is not served): fetches an avatar by its
// URL (CallbackDispatcher.download), keeps it where AvatarLoader looks (the thumbnail under the data
// folder, the original under the cache folder) and answers the callback with the file.
package cn.jpush.im.android.avatar.download;

import cn.jpush.im.android.api.callback.DownloadAvatarCallback;
import cn.jpush.im.android.avatar.CallbackDispatcher;
import cn.jpush.im.android.avatar.FileUtils;

import org.apache.http.Header;

import java.io.File;

public class AvatarDownloader {
    private static final int DOWNLOAD_FAILED = 871404;

    public void downloadThumbnail(String url, DownloadAvatarCallback callback) {
        download(url, FileUtils.getDataPath(url), callback);
    }

    public void downloadOriginal(String url, DownloadAvatarCallback callback) {
        download(url, FileUtils.getCachePath(url), callback);
    }

    private void download(String url, final String path, final DownloadAvatarCallback callback) {
        CallbackDispatcher.getInstance().download(url, new com.b.a.a.a.h() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                File file = new File(path);
                File saved = FileUtils.saveBytes(responseBody, file.getParent(), file.getName());
                CallbackDispatcher.dispatch(callback, 0, "", saved);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                CallbackDispatcher.dispatch(callback, DOWNLOAD_FAILED, "avatar download failed: " + statusCode);
            }
        });
    }
}
