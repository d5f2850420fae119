/*
 * Sends four review requests to the server and hands each parsed reply to a ResultCallback. Every
 * method builds a form body with NetUtils.createRequestBody from alternating key and value
 * strings, then creates the ApiService through RetrofitClient. It applies
 * RxSchedulers.applySchedulers, ties the call to the passed view's lifecycle with bindToLifecycle,
 * and subscribes an ApiObserver. That observer casts the success object to the bean the endpoint
 * returns and passes it to onSuccess, or passes the throwable's message to onError. The class
 * keeps no state, so calls may overlap and need no set order.
 */
package com.cylenex.employeemanager.newVersion.reviewed.model;

import com.cylenex.employeemanager.module.callback.ResultCallback;
import com.cylenex.employeemanager.newVersion.reviewed.activity.ReviewPhotoDetailActivity;
import com.cylenex.employeemanager.newVersion.reviewed.fragment.ReviewListFragment;
import com.cylenex.employeemanager.newVersion.reviewed.fragment.ReviewRegisterListFragment;
import com.cylenex.yasinframe.api.ApiService;
import com.cylenex.yasinframe.mvpframe.RxSchedulers;
import com.cylenex.yasinframe.mvpframe.data.entity.CheckUserRegiestListBean;
import com.cylenex.yasinframe.mvpframe.data.entity.LoginInfoManager;
import com.cylenex.yasinframe.mvpframe.data.entity.ResponseBean;
import com.cylenex.yasinframe.mvpframe.data.entity.ReviewListBean;
import com.cylenex.yasinframe.mvpframe.data.net.ApiObserver;
import com.cylenex.yasinframe.mvpframe.data.net.NetUtils;
import com.cylenex.yasinframe.mvpframe.data.net.RetrofitClient;

import okhttp3.RequestBody;

public class ReviewModel {

    /**
     * Requests one page of the face check list. startPage is sent as text and the page size is
     * fixed at ten. For example, startPage 2 with status "0" sends status=0, startPage=2 and
     * pageSize=10.
     */
    public void getCheckList(ReviewListFragment mView, int startPage, String status, ResultCallback resultCallback){
        RequestBody requestBody = NetUtils.createRequestBody(
                "status",status,
                "startPage",startPage+"",
                "pageSize","10");
        // Schedulers are applied first. The result is then tied to mView's lifecycle, so delivery
        // depends on that fragment still being alive.
        RetrofitClient.createService(ApiService.class).getFaceCheckList(requestBody)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLifecycle())
                .subscribe(new ApiObserver() {
                    @Override
                    public void onSuccess(Object o) {
                        // The cast assumes this endpoint's reply parses to a ReviewListBean. Any
                        // other type throws ClassCastException here instead of reaching the
                        // callback.
                        handleList((ReviewListBean) o);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        // Throwable.getMessage can return null, so onError may receive null.
                        resultCallback.onError(throwable.getMessage());
                    }
                    public void handleList(ReviewListBean list){
                        resultCallback.onSuccess(list);
                    }
                });

    }

    /**
     * Posts one review result for a face record. Both values are sent exactly as given, with no
     * check on their content.
     */
    public void faceCheck(ReviewPhotoDetailActivity mView, String faceId, String result, ResultCallback resultCallback){
        RequestBody requestBody = NetUtils.createRequestBody(
                "result",result,
                "faceId",faceId);
        RetrofitClient.createService(ApiService.class).faceCheck(requestBody)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLifecycle())
                .subscribe(new ApiObserver() {
                    @Override
                    public void onSuccess(Object o) {
                        // Same cast rule as above: the reply must be a ResponseBean.
                        handleResponse((ResponseBean) o);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        resultCallback.onError(throwable.getMessage());
                    }

                    public void handleResponse(ResponseBean response){
                        resultCallback.onSuccess(response);
                    }
                });
    }

    /**
     * managerId is read from the logged in user's employee id. Login info must therefore be loaded
     * before this runs, because each getter in the chain is called on the previous result.
     */
    public void checkUserList(ReviewRegisterListFragment mView, String status, ResultCallback resultCallback){
        RequestBody requestBody = NetUtils.createRequestBody(
                "status",status,
                "managerId", LoginInfoManager.getInstance().getLoginInfo().getResult().getEmpId());
        RetrofitClient.createService(ApiService.class).getCheckUserList(requestBody)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLifecycle())
                .subscribe(new ApiObserver() {
                    @Override
                    public void onSuccess(Object o) {
                        // The reply must parse to a CheckUserRegiestListBean for this cast to
                        // succeed.
                        handleList((CheckUserRegiestListBean) o);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        resultCallback.onError(throwable.getMessage());
                    }
                    public void handleList(CheckUserRegiestListBean list){
                        resultCallback.onSuccess(list);
                    }
                });

    }

    /**
     * Copies the identifiers of the chosen registration row into the body. It always sends status
     * "1" together with the current manager's employee id, so no other status can be sent from
     * here.
     */
    public void checkUser(ReviewRegisterListFragment mView, CheckUserRegiestListBean.ResultBean data, ResultCallback resultCallback){
        RequestBody requestBody = NetUtils.createRequestBody(
                "relationId", data.getRelationId(),
                "mobile", data.getMobile(),
                "roomId", data.getRoomId(),
                "userId", data.getUserId(),
                "comId", data.getComId(),
                "status", "1",
                "managerId", LoginInfoManager.getInstance().getLoginInfo().getResult().getEmpId());
        RetrofitClient.createService(ApiService.class).checkUser(requestBody)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLifecycle())
                .subscribe(new ApiObserver() {
                    @Override
                    public void onSuccess(Object o) {
                        handleResponse((ResponseBean) o);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        resultCallback.onError(throwable.getMessage());
                    }

                    public void handleResponse(ResponseBean response){
                        resultCallback.onSuccess(response);
                    }
                });
    }
}
