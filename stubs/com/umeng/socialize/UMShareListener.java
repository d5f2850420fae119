/*
 * Stand-in for Umeng share's UMShareListener (com.umeng.socialize share SDK, not served).
 * Written from the calls in this app: told when a share starts, is done, fails or is cancelled.
 */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface UMShareListener {

    void onStart(SHARE_MEDIA platform);

    void onResult(SHARE_MEDIA platform);

    void onError(SHARE_MEDIA platform, Throwable t);

    void onCancel(SHARE_MEDIA platform);
}
