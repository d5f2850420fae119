package com.cylenex.yasinframe.mvpframe.data.entity;

/**
 * result is the uploaded file's address.
 */
public class UploadImageBean extends MvpDataResponse {

    private String result;

    public String getResult() {
        return result;
    }
}
