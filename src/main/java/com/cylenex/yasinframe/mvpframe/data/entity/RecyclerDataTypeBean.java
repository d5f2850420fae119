/*
 * Plain holder of an int type and a url, filled through setters; unlike the response beans it has
 * no status or msg.
 */
package com.cylenex.yasinframe.mvpframe.data.entity;

public class RecyclerDataTypeBean {

    private int type;
    private String url;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
