/*
 * Stand-in for Umeng share's shareboard.SnsPlatform (com.umeng.socialize share SDK, not served).
 * Written from the calls in this app: the share-board entry handed to ShareBoardlistener.onclick.
 */
package com.umeng.socialize.shareboard;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class SnsPlatform {

    public final SHARE_MEDIA mPlatform;
    public final String mShowWord;

    public SnsPlatform(SHARE_MEDIA platform, String showWord) {
        this.mPlatform = platform;
        this.mShowWord = showWord;
    }
}
