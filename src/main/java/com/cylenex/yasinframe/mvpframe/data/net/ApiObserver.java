/*
 * Routes each RxJava response to onSuccess or onFailure by the status field of the MvpDataResponse
 * it carries. Stream errors and any status not handled specially both go through ErrorHandler
 * before reaching onFailure. Two statuses skip both callbacks and post an EventBus event instead.
 */
package com.cylenex.yasinframe.mvpframe.data.net;

import com.cylenex.yasinframe.mvpframe.data.entity.MessageEvent;
import com.cylenex.yasinframe.mvpframe.data.entity.MvpDataResponse;
import com.cylenex.yasinframe.mvpframe.data.net.exception.ApiException;
import com.cylenex.yasinframe.mvpframe.data.net.exception.ErrorHandler;
import com.cylenex.yasinframe.utils.ToastUtils;
import org.greenrobot.eventbus.EventBus;

public abstract class ApiObserver<T> extends io.reactivex.observers.DisposableObserver<T> {

    @Override
    public void onError(Throwable e) {
        onFailure( ErrorHandler.handleError(e));
    }

    @Override
    public void onNext(T t) {
        // Every emitted item must be an MvpDataResponse, because this cast runs before any status
        // check.
        MvpDataResponse response= (MvpDataResponse) t;
        if(response.getStatus()==1){
            onSuccess(t);
        }else if(response.getStatus()==118){
            ToastUtils.showToast(response.getMsg());
            EventBus.getDefault().post(new MessageEvent("APPlogout","STATUS_NOTSPECS_PARAM_TOKEN"));
        }else if(response.getStatus()==119){
            EventBus.getDefault().post(new MessageEvent(t,"APP_VERSION_STATUS"));
        }else {
            onFailure(ErrorHandler.handleError(new ApiException(response.getStatus(),response.getMsg())));
        }
    }

    @Override
    public void onComplete() {

    }

    public abstract void onSuccess(T datas);

    public abstract void onFailure(Throwable throwable);


}
