/*
 * View contract with one method, showError; MvpBaseFragment attaches its presenter only to
 * fragments that implement it.
 */
package com.cylenex.yasinframe.mvpframe.base;

public interface BaseView {
    void showError(String msg);
}
