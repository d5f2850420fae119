/*
 * Builds the message-list and push-notification requests as form bodies and returns the service's
 * Observables without subscribing. The caller therefore picks the threads and decides when each
 * call actually runs.
 */
package com.cylenex.employeemanager.module.home.model;

import io.reactivex.Observable;

import com.cylenex.employeemanager.module.home.warning.WarningContract;
import com.cylenex.yasinframe.api.ApiService;
import com.cylenex.yasinframe.mvpframe.data.entity.MyMessageBean;
import com.cylenex.yasinframe.mvpframe.data.entity.ResponseBean;
import com.cylenex.yasinframe.mvpframe.data.net.NetUtils;
import com.cylenex.yasinframe.mvpframe.data.net.RetrofitClient;

import okhttp3.RequestBody;

public class MyMessageModelIml implements WarningContract.WarningRepository {


    /**
     * employeeId, page and pageSize are sent as given under the keys employeeId, startPage and
     * pageSize, with no check, so empty or non-numeric strings reach the server unchanged.
     */
    public Observable<MyMessageBean> getMyMessageData(String employeeId, String page, String pageSize) {
        RequestBody params = NetUtils.createRequestBody(
                "employeeId", employeeId,
                "startPage", page,
                "pageSize", pageSize
        );
        Observable observable= RetrofitClient.createService(ApiService.class).getMyNews(params);
        return observable;
    }


    /**
     * Marks one push message read by its jpushId; nothing is sent until the returned Observable is
     * subscribed.
     */
    public Observable<ResponseBean> jpushIsRead(String jpushId) {
        RequestBody params = NetUtils.createRequestBody(
                "jpushId",jpushId
        );
        return RetrofitClient.createService(ApiService.class).markJpushRead(params);
    }


    /**
     * Sends the same one-field body as jpushIsRead, but to the delete endpoint.
     */
    public Observable<ResponseBean> deleteJpush(String jpushId) {
        RequestBody params = NetUtils.createRequestBody(
                "jpushId",jpushId
        );
        return RetrofitClient.createService(ApiService.class).deleteJpush(params);
    }
}
