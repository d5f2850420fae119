/*
 * Maps any throwable from a request to an ApiException, picking a code and a Chinese user-facing
 * message by exception type. An ApiException passes through unchanged, so handling the same error
 * twice does not wrap it again.
 */
package com.cylenex.yasinframe.mvpframe.data.net.exception;

import com.google.gson.JsonParseException;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * 把请求中的各种异常转成带可读说明的 ApiException
 */
public class ErrorHandler {

    /** 业务错误之外的错误码 */
    public static final int NETWORK_ERROR = 1000;
    public static final int HTTP_ERROR = 1001;
    public static final int PARSE_ERROR = 1002;
    public static final int UNKNOWN = 1003;

    public static Throwable handleError(Throwable e) {
        if (e instanceof ApiException) {
            return e;
        }
        if (e instanceof HttpException) {
            HttpException http = (HttpException) e;
            // The HTTP status goes into the message, so a 502 gives 服务器异常(502)，请稍后再试.
            return new ApiException(HTTP_ERROR, "服务器异常(" + http.code() + ")，请稍后再试", e);
        }
        // The timeout and connection checks must stay ahead of the IOException branch, because
        // these exceptions are IOException subclasses and would otherwise get the generic network
        // message.
        if (e instanceof SocketTimeoutException) {
            return new ApiException(NETWORK_ERROR, "网络连接超时，请稍后再试", e);
        }
        if (e instanceof ConnectException || e instanceof UnknownHostException) {
            return new ApiException(NETWORK_ERROR, "网络连接失败，请检查网络", e);
        }
        if (e instanceof JsonParseException) {
            return new ApiException(PARSE_ERROR, "数据解析错误", e);
        }
        if (e instanceof IOException) {
            return new ApiException(NETWORK_ERROR, "网络异常，请稍后再试", e);
        }
        return new ApiException(UNKNOWN, e.getMessage() == null ? "未知错误" : e.getMessage(), e);
    }
}
