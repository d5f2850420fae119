/*
 * Adapts one Retrofit interface of RxJava 2 calls to the RxJava 1 Observables that the five repair
 * contracts declare. Each public method builds a request body from key/value pairs through
 * NetUtils, calls one endpoint of RepairsService, or the shared ApiService for uploads, and passes
 * the call through v1; typed operation results go through checked first. No state is kept between
 * calls, and every method asks RetrofitClient for the service again.
 */
package com.cylenex.employeemanager.module.repairs.model;

import com.cylenex.employeemanager.module.repairs.contract.CannotDoRepairContract;
import com.cylenex.employeemanager.module.repairs.contract.CloseRepairContract;
import com.cylenex.employeemanager.module.repairs.contract.EvaluateContract;
import com.cylenex.employeemanager.module.repairs.contract.HistoryRepairDetailContract;
import com.cylenex.employeemanager.module.repairs.contract.HistoryRepairListContract;
import com.cylenex.yasinframe.api.ApiService;
import com.cylenex.yasinframe.mvpframe.data.entity.MvpDataResponse;
import com.cylenex.yasinframe.mvpframe.data.entity.OperateRepairResultBean;
import com.cylenex.yasinframe.mvpframe.data.entity.UploadImageBean;
import com.cylenex.yasinframe.mvpframe.data.net.NetUtils;
import com.cylenex.yasinframe.mvpframe.data.net.RetrofitClient;
import com.cylenex.yasinframe.mvpframe.data.net.exception.ApiException;

import okhttp3.RequestBody;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 旧版报修（历史报修、详情、无法处理、关闭、评价）的数据层。请求在 io 线程执行，结果回到主线程，
 * 所以 presenter 直接订阅即可。Map 结果原样交给 presenter（由它判断 status）；
 * 带类型的结果 status 不为 1 时作为错误（ApiException，msg 为说明）发出。
 */
public class RepairsModelImpl implements HistoryRepairListContract.Model, HistoryRepairDetailContract.Model,
        CannotDoRepairContract.Model, CloseRepairContract.Model, EvaluateContract.Model {

    /** 旧版报修接口 */
    interface RepairsService {
        /**
         * Paths have no leading slash, so Retrofit resolves them against the base URL's path.
         */
        @POST("repairService/historyRepairList")
        io.reactivex.Observable<HashMap<Object, Object>> historyRepairList(@Body RequestBody rsa);

        @POST("repairService/repairDetail")
        io.reactivex.Observable<HashMap<Object, Object>> repairDetail(@Body RequestBody rsa);

        @POST("baseService/jpushIsRead")
        io.reactivex.Observable<HashMap<Object, Object>> jpushIsRead(@Body RequestBody rsa);

        @POST("repairService/cannotDeal")
        io.reactivex.Observable<OperateRepairResultBean> cannotDeal(@Body RequestBody rsa);

        @POST("repairService/closeRepair")
        io.reactivex.Observable<OperateRepairResultBean> closeRepair(@Body RequestBody rsa);

        @POST("repairService/findEvaluate")
        io.reactivex.Observable<HashMap<Object, Object>> findEvaluate(@Body RequestBody rsa);
    }

    /**
     * Called on every request; the service is not held in a field.
     */
    private static RepairsService service() {
        return RetrofitClient.createService(RepairsService.class);
    }

    /** 调用方传入的是员工 id 和页码（见 HistoryRepairPresenterIml / HistoryRepairActivity） */
    @Override
    public rx.Observable<HashMap<Object, Object>> fetchHistoryRepairData(String empId, String currentPage) {
        // Page size is fixed at "10" and empId goes out under "assignedTo"; example: ("E1", "2")
        // sends assignedTo "E1", currentPage "2", pageSize "10".
        return v1(service().historyRepairList(NetUtils.createRequestBody("assignedTo", empId, "currentPage", currentPage, "pageSize", "10")));
    }

    @Override
    public rx.Observable<HashMap<Object, Object>> fetchRepairDetail(String repairCode) {
        return v1(service().repairDetail(NetUtils.createRequestBody("repairCode", repairCode)));
    }

    @Override
    public rx.Observable<HashMap<Object, Object>> markMessageRead(String jpushId) {
        return v1(service().jpushIsRead(NetUtils.createRequestBody("jpushId", jpushId)));
    }

    @Override
    public rx.Observable<UploadImageBean> uploadImages2(Map<String, RequestBody> images) {
        // Uploads go through the shared ApiService with the resource type "image", and the status
        // check applies to them too.
        return checked(RetrofitClient.createService(ApiService.class).uploadResource("image", images));
    }

    @Override
    public rx.Observable<UploadImageBean> uploadImages3(Map<String, RequestBody> images) {
        // Both upload methods of the contracts share this one request.
        return uploadImages2(images);
    }

    @Override
    public rx.Observable<OperateRepairResultBean> submitCannotDoRepair(String repairCode, String cannotDoRepairDesc, String imageUrls) {
        // All three values are sent as strings under these keys; a status other than 1 reaches the
        // subscriber as onError.
        return checked(service().cannotDeal(NetUtils.createRequestBody("repairCode", repairCode, "cannotDoRepairDesc", cannotDoRepairDesc, "imageUrls", imageUrls)));
    }

    @Override
    public rx.Observable<OperateRepairResultBean> submitCloseRepair(String repairCode, String closeRepairDesc, String imageUrls) {
        return checked(service().closeRepair(NetUtils.createRequestBody("repairCode", repairCode, "closeRepairDesc", closeRepairDesc, "imageUrls", imageUrls)));
    }

    @Override
    public rx.Observable<HashMap<Object, Object>> fetchEvaluate(String repairCode) {
        return v1(service().findEvaluate(NetUtils.createRequestBody("repairCode", repairCode)));
    }

    /** status 不为 1 的应答作为 ApiException 发出 */
    private static <T extends MvpDataResponse> rx.Observable<T> checked(io.reactivex.Observable<T> call) {
        // The check runs inside the RxJava 2 map, so the exception thrown there ends that stream;
        // blockingFirst in v1 rethrows it on the io thread and fromCallable hands it to the RxJava
        // 1 subscriber's onError.
        return v1(call.map(new io.reactivex.functions.Function<T, T>() {
            @Override
            public T apply(T response) {
                // Example: a response with status 0 and msg "failed" becomes ApiException(0,
                // "failed"); status 1 passes the response on unchanged.
                if (response.getStatus() != 1) {
                    throw new ApiException(response.getStatus(), response.getMsg());
                }
                return response;
            }
        }));
    }

    /** RxJava 2 的请求转成 presenter 用的 RxJava 1 Observable：io 线程请求，主线程回调 */
    private static <T> rx.Observable<T> v1(final io.reactivex.Observable<T> call) {
        // fromCallable defers the work: nothing is requested until the RxJava 1 Observable is
        // subscribed, and each new subscription makes the call again.
        return rx.Observable.fromCallable(new Callable<T>() {
            @Override
            public T call() {
                // blockingFirst waits on the io thread for the first item only; an empty stream
                // raises NoSuchElementException, which also arrives as onError.
                return call.blockingFirst();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
