// Stand-in for the JMessage SDK's shaded copy of Qiniu's Etag (com.qiniu.android.jpush is not served):
// hands on to the Qiniu SDK's com.qiniu.android.utils.Etag.
package com.qiniu.android.jpush.utils;

public final class Etag {
    private Etag() {
    }

    public static String data(byte[] data) {
        return com.qiniu.android.utils.Etag.data(data);
    }
}
