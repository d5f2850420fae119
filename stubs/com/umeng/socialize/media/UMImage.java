/*
 * Stand-in for Umeng share's media.UMImage (com.umeng.socialize share SDK, not served).
 * Written from the calls in this app: an image from a drawable/mipmap resource, used as a thumbnail.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    private final Context context;
    private final int resId;

    public UMImage(Context context, int resId) {
        this.context = context;
        this.resId = resId;
    }
}
