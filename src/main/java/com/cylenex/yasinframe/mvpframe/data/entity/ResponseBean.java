package com.cylenex.yasinframe.mvpframe.data.entity;

/**
 * Envelope whose result is a single value (a text, a URL, an id ...), typed by T where the
 * caller knows it.
 */
public class ResponseBean<T> extends MvpDataResponse {

    private T result;

    public T getResult() {
        return result;
    }
}
