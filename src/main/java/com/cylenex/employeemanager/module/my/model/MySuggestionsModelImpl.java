/*
 * Builds the two network calls of the suggestion feature: commitSuggestions sends the feedback
 * text and image URLs, and uploadImages sends image parts. Both create the ApiService client
 * through RetrofitClient on each call and return the observable without subscribing, leaving
 * subscription to the caller.
 */
package com.cylenex.employeemanager.module.my.model;

import io.reactivex.Observable;

import com.cylenex.yasinframe.ui.BaseActivity;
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
    /**
     * The text goes in the "fbContext" field and the URL string in "imagesUrl". Unlike
     * uploadImages, this method applies no scheduler or lifecycle transformer, so the caller must
     * add them.
     */
    @Override
    public Observable<ResponseBean> commitSuggestions(String context, String urlPaths) {

        RequestBody requestBody = NetUtils.createRequestBody("fbContext", context,
                "imagesUrl", urlPaths);
        Observable<ResponseBean> feedBackBeanObservable = RetrofitClient.create(ApiService.class).createFeedBack(requestBody);
        return feedBackBeanObservable;
    }

    /**
     * The map's entries are passed as the request parts, with "filename" as the fixed first
     * argument; the stream is bound to the given activity's lifecycle.
     */
    @Override
    public Observable<UploadImageBean> uploadImages(BaseActivity activity, Map<String, RequestBody> imagePaths) {

        Observable<UploadImageBean> responseBeanObservable = RetrofitClient.create(ApiService.class).uploadResource("filename", imagePaths)
                .compose(RxSchedulers.applySchedulers())
                .compose(activity.bindToLifecycle());
        return responseBeanObservable;
    }
}
