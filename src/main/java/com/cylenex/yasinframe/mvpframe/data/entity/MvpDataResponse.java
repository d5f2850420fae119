package com.cylenex.yasinframe.mvpframe.data.entity;

/**
 * The back end's answer envelope: status 1 is success, any other status comes with msg.
 * Every response bean extends it and adds its own result.
 */
public class MvpDataResponse {

    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
