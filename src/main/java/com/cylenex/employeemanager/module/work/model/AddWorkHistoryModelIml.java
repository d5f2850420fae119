/*
 * Turns a page number into a request body and returns the Retrofit call without subscribing to it,
 * so nothing is sent until a presenter subscribes.
 */
package com.cylenex.employeemanager.module.work.model;

import io.reactivex.Observable;

import com.cylenex.employeemanager.module.work.contract.WorkContract;
import com.cylenex.yasinframe.api.ApiService;
import com.cylenex.yasinframe.mvpframe.data.entity.AllJobGenreBean;
import com.cylenex.yasinframe.mvpframe.data.net.NetUtils;
import com.cylenex.yasinframe.mvpframe.data.net.RetrofitClient;

import okhttp3.RequestBody;

/**
 * 我指派的工作：按页请求当前用户发起的工作，每页 10 条
 */
public class AddWorkHistoryModelIml implements WorkContract.WorkModel {

    /**
     * Only builds the request; the presenter adds schedulers and lifecycle binding.
     */
    @Override
    public Observable<AllJobGenreBean> addWorkHistory(String pageNum) {
        // pageNum is sent as given, so the presenter's onStart asks for page "1". Both values are
        // sent as strings.
        RequestBody params = NetUtils.createRequestBody(
                "startNum", pageNum,
                "pageSize", "10");
        return RetrofitClient.createService(ApiService.class).getAllJobGenre(params);
    }
}
