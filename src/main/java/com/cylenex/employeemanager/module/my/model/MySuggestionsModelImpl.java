package com.cylenex.employeemanager.module.my.model;

import b.a.f_2;

import com.cylenex.employeemanager.Jchat.activity.BaseActivity;
import com.cylenex.employeemanager.module.my.view.MyView;
import com.cylenex.yasinframe.api.ApiService;
import com.cylenex.yasinframe.mvpframe.RxSchedulers;
import com.cylenex.yasinframe.mvpframe.data.entity.ResponseBean;
import com.cylenex.yasinframe.mvpframe.data.entity.UploadImageBean;
import com.cylenex.yasinframe.mvpframe.data.net.NetUtils;
import com.cylenex.yasinframe.mvpframe.data.net.RetrofitClient;

import okhttp3.RequestBody;

import java.util.Map;

public class MySuggestionsModelImpl implements MyView {
    @Override
    public f_2<ResponseBean> commitSuggestions(String context, String urlPaths) {

        RequestBody requestBody = NetUtils.createRequestBody("fbContext", context,
                "imagesUrl", urlPaths);
        f_2<ResponseBean> feedBackBeanObservable = RetrofitClient.create(ApiService.class).createFeedBack(requestBody);
        return feedBackBeanObservable;
    }

    @Override
    public f_2<UploadImageBean> uploadImages(BaseActivity activity, Map<String, RequestBody> imagePaths) {

        // Unlike the feedback call, this stream is already scheduled and tied to the activity's
        // lifecycle.
        f_2<UploadImageBean> responseBeanObservable = RetrofitClient.create(ApiService.class).uploadResource("filename", imagePaths)
                .a(RxSchedulers.applySchedulers())
                .a(activity.bindToLifecycle());
        return responseBeanObservable;
    }
}
