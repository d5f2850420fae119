package com.cylenex.employeemanager.module.home.model;

import com.cylenex.employeemanager.module.home.warning.WarningContract;
import com.cylenex.yasinframe.mvpframe.data.entity.JinJiYuJingBean;
import com.cylenex.yasinframe.mvpframe.data.net.NetUtils;
import com.cylenex.yasinframe.mvpframe.data.net.RetrofitClient;
import com.cylenex.yasinframe.mvpframe.data.net.exception.ApiException;

import okhttp3.RequestBody;

import java.util.concurrent.Callable;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 紧急预警的数据层。ApiService 里没有预警接口，这里自带一个。请求在 io 线程执行，结果回到主线程，
 * presenter 直接订阅即可；status 不为 1 时作为错误（ApiException，msg 为说明）发出。
 */
public class JinJiYuJingModelIml implements WarningContract.WarningModel {

    interface WarningService {
        @POST("baseService/warningList")
        io.reactivex.Observable<JinJiYuJingBean> warningList(@Body RequestBody rsa);
    }

    /** presenter 传入的是员工 id（见 JinJiYuJingPresenterIml） */
    @Override
    public rx.Observable<JinJiYuJingBean> getWarningList(String employeeId) {
        final RequestBody params = NetUtils.createRequestBody("employeeId", employeeId);
        return rx.Observable.fromCallable(new Callable<JinJiYuJingBean>() {
            @Override
            public JinJiYuJingBean call() {
                JinJiYuJingBean bean = RetrofitClient.createService(WarningService.class).warningList(params).blockingFirst();
                if (bean.getStatus() != 1) {
                    throw new ApiException(bean.getStatus(), bean.getMsg());
                }
                return bean;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
