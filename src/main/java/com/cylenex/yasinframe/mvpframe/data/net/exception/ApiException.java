/*
 * Unchecked exception that carries an int code beside the message, so callers can branch on the
 * code while showing the message.
 */
package com.cylenex.yasinframe.mvpframe.data.net.exception;

/**
 * 接口返回的业务错误（status 不是 1）或网络错误，message 是给用户看的说明
 */
public class ApiException extends RuntimeException {

    private final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public ApiException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
