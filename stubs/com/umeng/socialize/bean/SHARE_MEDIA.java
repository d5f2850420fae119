/*
 * Stand-in for Umeng share's bean.SHARE_MEDIA (com.umeng.socialize share SDK, not served).
 * Written from the calls in this app: the only platform named is WEIXIN (WeChat).
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN
}
