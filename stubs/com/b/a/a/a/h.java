// Stand-in for the HTTP response handler the JMessage SDK carries under the shrunk name com.b.a.a.a.h
// (not served): told the bytes of a download as they come, then its success or failure.
// cn.jpush.im.android.avatar.CallbackDispatcher.download runs the request (OkHttp) and calls it.
package com.b.a.a.a;

import org.apache.http.Header;

public abstract class h {
    public abstract void onSuccess(int statusCode, Header[] headers, byte[] responseBody);

    public abstract void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error);

    /** a chunk of the body as it comes in; totalLength is the full length (-1 if unknown) */
    public void onProgressData(byte[] responseBody, int totalLength) {
    }
}
