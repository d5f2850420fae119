package com.cylenex.employeemanager.module.home.model;

import b.a.f_2;

import com.cylenex.employeemanager.module.home.warning.WarningContract;
import com.cylenex.yasinframe.api.ApiService;
import com.cylenex.yasinframe.mvpframe.data.entity.MyMessageBean;
import com.cylenex.yasinframe.mvpframe.data.entity.ResponseBean;
import com.cylenex.yasinframe.mvpframe.data.net.NetUtils;
import com.cylenex.yasinframe.mvpframe.data.net.RetrofitClient;

import d.ab;

public class MyMessageModelIml implements WarningContract.WarningRepository {


    /**
     * Only builds the request. No schedulers or lifecycle binding are applied here, so the caller
     * has to add them when it subscribes.
     */
    public f_2<MyMessageBean> getMyMessageData(String employeeId, String page, String pageSize) {
        ab params = NetUtils.d(
                "employeeId", employeeId,
                "startPage", page,
                "pageSize", pageSize
        );
        f_2 observable= RetrofitClient.createService(ApiService.class).getMyNews(params);
        return observable;
    }


    /**
     * Both calls identify the push message only by jpushId.
     */
    public f_2<ResponseBean> jpushIsRead(String jpushId) {
        ab params = NetUtils.d(
                "jpushId",jpushId
        );
        return RetrofitClient.createService(ApiService.class).markJpushRead(params);
    }


    public f_2<ResponseBean> deleteJpush(String jpushId) {
        ab params = NetUtils.d(
                "jpushId",jpushId
        );
        return RetrofitClient.createService(ApiService.class).deleteJpush(params);
    }
}
