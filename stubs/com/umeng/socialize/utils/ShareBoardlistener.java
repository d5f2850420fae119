/*
 * Stand-in for Umeng share's utils.ShareBoardlistener (com.umeng.socialize share SDK, not served).
 * Written from the calls in this app: told which platform was tapped on the share board.
 */
package com.umeng.socialize.utils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;

public interface ShareBoardlistener {

    void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media);
}
