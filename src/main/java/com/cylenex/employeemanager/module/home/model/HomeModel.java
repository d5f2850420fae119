/*
 * Fetches today's to-do order counts for the logged-in employee and hands the result to a
 * callback. The employee id comes from the shared login singleton. The request goes through the
 * Retrofit service, runs on threads set by the shared scheduler transformer, and is tied to the
 * fragment's lifecycle so the subscription ends with the fragment.
 */
package com.cylenex.employeemanager.module.home.model;

import android.text.TextUtils;

import com.cylenex.employeemanager.module.callback.ResultCallback;
import com.cylenex.employeemanager.module.mvvmbase.BaseFragment;
import com.cylenex.yasinframe.api.ApiService;
import com.cylenex.yasinframe.mvpframe.data.entity.HomeOrderNumBean;
import com.cylenex.yasinframe.mvpframe.data.entity.LoginInfoManager;
import com.cylenex.yasinframe.mvpframe.data.net.ApiObserver;
import com.cylenex.yasinframe.mvpframe.data.net.NetUtils;
import com.cylenex.yasinframe.mvpframe.data.net.RetrofitClient;
import com.cylenex.yasinframe.mvpframe.RxSchedulers;

import okhttp3.RequestBody;

public class HomeModel {

    public void getHomeTodayToDo(BaseFragment context, final ResultCallback callback) {
        // With no login info, no result or an empty employee id, the method returns quietly and
        // the callback is never called, so callers must not wait on it.
        if (LoginInfoManager.getInstance().getLoginInfo() == null || LoginInfoManager.getInstance().getLoginInfo().getResult() == null||TextUtils.isEmpty(LoginInfoManager.getInstance().getLoginInfo().getResult().getEmpId()))
            return;
        RequestBody params = NetUtils.createRequestBody(
                "employeeId", LoginInfoManager.getInstance().getLoginInfo().getResult().getEmpId()
        );
        RetrofitClient
                .createService(ApiService.class)
                .getTodayToDo(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(context.bindToLifecycle())
                .subscribe(new ApiObserver() {

                    @Override
                    public void onSuccess(Object result) {
                        // The cast expects the observer to deliver a HomeOrderNumBean; a different
                        // type would throw ClassCastException here before the callback runs.
                        onOrderNumLoaded((HomeOrderNumBean) result);
                    }

                    public void onOrderNumLoaded(HomeOrderNumBean bean) {
                        callback.onSuccess(bean);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Only the exception's message is passed on, and that message can be null
                        // for exceptions created without one.
                        callback.onError(e.getMessage());
                    }
                });
    }

}
