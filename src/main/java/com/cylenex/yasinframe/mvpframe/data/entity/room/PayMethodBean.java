/*
 * Holds an appid and a url; it has no MvpDataResponse parent and no setters.
 */
package com.cylenex.yasinframe.mvpframe.data.entity.room;

public class PayMethodBean {

    private String appid;
    private String url;

    public String getAppid() {
        return appid;
    }

    public String getUrl() {
        return url;
    }
}
