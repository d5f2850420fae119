// Stand-in for the JMessage SDK's URL check (the SDK is not served): an http(s) address or not,
// as Android's URLUtil tells.
package cn.jpush.im.android.avatar;

import android.webkit.URLUtil;

public final class UrlChecker {
    private UrlChecker() {
    }

    public static boolean isUrl(String path) {
        return URLUtil.isNetworkUrl(path);
    }
}
