/*
 * Callback pair for an asynchronous result: a typed success value or an error message.
 */
package com.cylenex.employeemanager.module.callback;

public interface ResultCallback<T> {

    void onSuccess(T response);

    void onError(String msg);
}
