/*
 * Sends the room, fee and payment requests of the business-management screens and hands each reply
 * back through a ResultCallback. Every method follows the same path: it builds a RequestBody,
 * calls the matching ApiService endpoint, applies RxSchedulers.ioMain and the caller's
 * bindToLifecycle, and subscribes with an ApiObserver. That observer passes the parsed bean to
 * callback.onSuccess or the error message to callback.onError. The class holds no fields, so the
 * methods share no state and need no call order. The methods that read the phone number do need a
 * stored login.
 */
package com.cylenex.employeemanager.module.jingyingguanli.model;

import com.trello.rxlifecycle2.components.support.RxFragmentActivity;
import com.cylenex.employeemanager.module.callback.ResultCallback;
import com.cylenex.employeemanager.module.jingyingguanli.activity.BuildingUnitListActivity;
import com.cylenex.employeemanager.module.jingyingguanli.activity.RoomCarActivity;
import com.cylenex.employeemanager.module.jingyingguanli.activity.RoomDetailActivity;
import com.cylenex.employeemanager.module.jingyingguanli.activity.RoomDetailEditActivity;
import com.cylenex.employeemanager.module.jingyingguanli.activity.RoomFeeChoosePayWayActivity;
import com.cylenex.employeemanager.module.jingyingguanli.activity.RoomFeeDetailActivity;
import com.cylenex.employeemanager.module.jingyingguanli.activity.RoomPersonActivity;
import com.cylenex.employeemanager.module.jingyingguanli.activity.RoomSearchActivity;
import com.cylenex.employeemanager.module.jingyingguanli.fragment.RoomFeeHistoryFragment;
import com.cylenex.yasinframe.api.ApiService;
import com.cylenex.yasinframe.mvpframe.data.entity.LifePayPayStatusDataBean;
import com.cylenex.yasinframe.mvpframe.data.entity.LoginInfoManager;
import com.cylenex.yasinframe.mvpframe.data.entity.ResponseBean;
import com.cylenex.yasinframe.mvpframe.data.entity.room.QueryCloudPayListBean;
import com.cylenex.yasinframe.mvpframe.data.entity.room.QueryRoomByOwnerInfoBean;
import com.cylenex.yasinframe.mvpframe.data.entity.room.RoomCarBean;
import com.cylenex.yasinframe.mvpframe.data.entity.room.RoomDetailBean;
import com.cylenex.yasinframe.mvpframe.data.entity.room.RoomFeeListBean;
import com.cylenex.yasinframe.mvpframe.data.entity.room.RoomListByBuildBean;
import com.cylenex.yasinframe.mvpframe.data.entity.room.RoomPersonBean;
import com.cylenex.yasinframe.mvpframe.data.entity.room.UntilListBean;
import com.cylenex.yasinframe.mvpframe.data.net.ApiObserver;
import com.cylenex.yasinframe.mvpframe.data.net.NetUtils;
import com.cylenex.yasinframe.mvpframe.data.net.RetrofitClient;
import com.cylenex.yasinframe.mvpframe.RxSchedulers;

import okhttp3.RequestBody;

import java.text.SimpleDateFormat;

/**
 * Holds no state, so one instance can be shared, or a new one made per screen. Each call opens a
 * separate request whose outcome arrives only through the callback it was given.
 */
public class RoomModel {
    /**
     * Asks for the unit list of one building for the logged-in user. The bean goes to
     * callback.onSuccess unchanged.
     */
    public void getUntilList(BuildingUnitListActivity buildingUnitListActivity, String buildId, String isXgj, final ResultCallback callback) {
        // Walks LoginInfoManager, then getLoginInfo, then getResult, then getPhone without null
        // checks, so it only works after a login has been stored.
        String phone = LoginInfoManager.getInstance().getLoginInfo().getResult().getPhone();

        // buildParams reads its arguments as alternating name and value, so the pairs must stay
        // matched. An odd count would shift every later name onto the wrong value.
        RequestBody requestBody = NetUtils.buildParams("phone", phone, "isXgj", isXgj, "buildId", buildId);
        // A service proxy is created on every call. bindToLifecycle from RxLifecycle ends the
        // subscription when the activity's lifecycle ends, so neither callback reaches a destroyed
        // screen.
        RetrofitClient.createService(ApiService.class)
                .getUntilList(requestBody)
                .compose(RxSchedulers.<UntilListBean>ioMain())
                .compose(buildingUnitListActivity.<UntilListBean>bindToLifecycle())
                .subscribe(new ApiObserver<UntilListBean>() {
                    @Override
                    public void onSuccess(UntilListBean untilListBean) {
                        // The helper only forwards the bean, so success handling can be changed
                        // there without touching the override.
                        handleUntilList(untilListBean);
                    }

                    public void handleUntilList(UntilListBean untilListBean) {
                        callback.onSuccess(untilListBean);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Only the message string reaches the caller, not the Throwable. A
                        // throwable built without a message hands on null.
                        callback.onError(e.getMessage());

                    }
                });
    }

    /**
     * Formats the current moment with the pattern "yyyy" in the default time zone and locale. The
     * result is a four-digit year string, sent as the "time" parameter of getRoomListByBuild.
     */
    public String getCurrentYear() {
        // A new formatter is made per call instead of a shared field, because SimpleDateFormat is
        // not thread-safe.
        SimpleDateFormat df = new SimpleDateFormat("yyyy");//设置日期格式
        String currentTime = df.format(new java.util.Date());// new Date()为获取当前系统时间
        return currentTime;
    }

    /**
     * Asks for the rooms of one unit (untilCode) inside a building for the logged-in user. The
     * result is scoped to the year the device clock reports.
     */
    public void getRoomListByBuild(BuildingUnitListActivity buildingUnitListActivity, String buildId, String isXgj, String untilCode, final ResultCallback callback) {
        String phone = LoginInfoManager.getInstance().getLoginInfo().getResult().getPhone();

        // "type" is always sent as the literal "6", and "time" comes from getCurrentYear. A wrong
        // device clock therefore changes which year is requested.
        RequestBody requestBody = NetUtils.buildParams("phone", phone, "isXgj", isXgj, "buildId", buildId
                , "untilCode", untilCode, "type", "6", "time", getCurrentYear());
        RetrofitClient.createService(ApiService.class)
                .getRoomListByBuild(requestBody)
                .compose(RxSchedulers.<RoomListByBuildBean>ioMain())
                .compose(buildingUnitListActivity.<RoomListByBuildBean>bindToLifecycle())
                .subscribe(new ApiObserver<RoomListByBuildBean>() {
                    @Override
                    public void onSuccess(RoomListByBuildBean roomListByBuildBean) {
                        handleRoomListByBuild(roomListByBuildBean);
                    }

                    public void handleRoomListByBuild(RoomListByBuildBean roomListByBuildBean) {
                        callback.onSuccess(roomListByBuildBean);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        callback.onError(e.getMessage());
                    }
                });
    }

    /**
     * Loads one room's details by roomId alone, without the phone number, so no login info is read
     * here.
     */
    public void roomDetail(RoomDetailActivity roomDetailActivity, String roomId, final ResultCallback callback) {
        RequestBody requestBody = NetUtils.buildParams("roomId", roomId);
        RetrofitClient.createService(ApiService.class)
                .getRoomDetail(requestBody)
                .compose(RxSchedulers.<RoomDetailBean>ioMain())
                .compose(roomDetailActivity.<RoomDetailBean>bindToLifecycle())
                .subscribe(new ApiObserver<RoomDetailBean>() {
                    @Override
                    public void onSuccess(RoomDetailBean roomDetailBean) {
                        handleRoomDetail(roomDetailBean);
                    }

                    public void handleRoomDetail(RoomDetailBean roomDetailBean) {
                        callback.onSuccess(roomDetailBean);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        callback.onError(e.getMessage());
                    }
                });


    }

    /**
     * Loads the people recorded for a room, keyed only by roomId, and hands the RoomPersonBean to
     * the callback.
     */
    public void personDetail(RoomPersonActivity roomPersonActivity, String roomId, final ResultCallback callback) {
        RequestBody requestBody = NetUtils.buildParams("roomId", roomId);
        RetrofitClient.createService(ApiService.class)
                .getRoomPersonDetail(requestBody)
                .compose(RxSchedulers.<RoomPersonBean>ioMain())
                .compose(roomPersonActivity.<RoomPersonBean>bindToLifecycle())
                .subscribe(new ApiObserver<RoomPersonBean>() {
                    @Override
                    public void onSuccess(RoomPersonBean roomPersonBean) {
                        handleRoomPersonDetail(roomPersonBean);
                    }

                    public void handleRoomPersonDetail(RoomPersonBean roomPersonBean) {
                        callback.onSuccess(roomPersonBean);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        callback.onError(e.getMessage());
                    }
                });

    }

    /**
     * Loads the vehicles recorded for a room, keyed only by roomId. It reports through the
     * callback in the same way as the other lookups.
     */
    public void carDetail(RoomCarActivity roomCarActivity, String roomId, final ResultCallback callback) {
        RequestBody requestBody = NetUtils.buildParams("roomId", roomId);
        RetrofitClient.createService(ApiService.class)
                .getRoomCarDetail(requestBody)
                .compose(RxSchedulers.<RoomCarBean>ioMain())
                .compose(roomCarActivity.<RoomCarBean>bindToLifecycle())
                .subscribe(new ApiObserver<RoomCarBean>() {
                    @Override
                    public void onSuccess(RoomCarBean roomCarBean) {
                        handleRoomCarDetail(roomCarBean);
                    }

                    public void handleRoomCarDetail(RoomCarBean roomCarBean) {
                        callback.onSuccess(roomCarBean);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        callback.onError(e.getMessage());
                    }
                });
    }


    /**
     * Loads one page of payment history for a room and item type, bound to a fragment's lifecycle
     * rather than an activity's.
     */
    public void queryCloudPayList(RoomFeeHistoryFragment fragment, int startPage, String roomNo, String itemType, final ResultCallback callback) {
        // startPage is turned into text by concatenation, so page 2 is sent as "2". pageSize is
        // fixed at "10", so the caller should expect at most ten records per page and advance
        // startPage itself.
        RequestBody requestBody = NetUtils.buildParams("roomNo", roomNo, "startPage", startPage + "", "itemType", itemType, "pageSize", "10");
        RetrofitClient.createService(ApiService.class)
                .queryCloudPayList(requestBody)
                .compose(RxSchedulers.<QueryCloudPayListBean>ioMain())
                .compose(fragment.<QueryCloudPayListBean>bindToLifecycle())
                .subscribe(new ApiObserver<QueryCloudPayListBean>() {
                    @Override
                    public void onSuccess(QueryCloudPayListBean queryCloudPayListBean) {
                        handleQueryCloudPayList(queryCloudPayListBean);
                    }

                    public void handleQueryCloudPayList(QueryCloudPayListBean queryCloudPayListBean) {
                        callback.onSuccess(queryCloudPayListBean);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        callback.onError(e.getMessage());
                    }
                });

    }

    /**
     * Searches the rooms of one building by the owner text the user typed. The logged-in phone
     * number is added, so a stored login is required.
     */
    public void queryRoomByOwnerInfo(RoomSearchActivity roomSearchActivity, String ownerInfo, String buildId, final ResultCallback callback) {
        String phone = LoginInfoManager.getInstance().getLoginInfo().getResult().getPhone();

        RequestBody requestBody = NetUtils.buildParams("phone", phone, "buildId", buildId, "ownerInfo", ownerInfo);
        RetrofitClient.createService(ApiService.class)
                .queryRoomByOwnerInfo(requestBody)
                .compose(RxSchedulers.<QueryRoomByOwnerInfoBean>ioMain())
                .compose(roomSearchActivity.<QueryRoomByOwnerInfoBean>bindToLifecycle())
                .subscribe(new ApiObserver<QueryRoomByOwnerInfoBean>() {
                    @Override
                    public void onSuccess(QueryRoomByOwnerInfoBean queryRoomByOwnerInfoBean) {
                        handleQueryRoomByOwnerInfo(queryRoomByOwnerInfoBean);
                    }

                    public void handleQueryRoomByOwnerInfo(QueryRoomByOwnerInfoBean queryRoomByOwnerInfoBean) {
                        callback.onSuccess(queryRoomByOwnerInfoBean);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        callback.onError(e.getMessage());
                    }
                });
    }

    /**
     * Sends the edited room fields to the server and reports only a ResponseBean, not the updated
     * room. The caller must reload the detail if it needs fresh data.
     */
    public void updateRoom(RoomDetailEditActivity roomDetailEditActivity, String roomId, String deliveryTime, String stayTime, String doorType, String roomType, String roomStatus, String note, final ResultCallback callback) {
        String phone = LoginInfoManager.getInstance().getLoginInfo().getResult().getPhone();

        // Parameters are sent by name, so their order in the body need not match the method's
        // parameter order. Every field is sent on each call, including ones the user left
        // unchanged.
        RequestBody requestBody = NetUtils.buildParams("phone", phone, "roomId", roomId, "stayTime", stayTime
                , "doorType", doorType, "roomType", roomType, "roomStatus", roomStatus, "note", note, "deliveryTime", deliveryTime);
        RetrofitClient.createService(ApiService.class)
                .updateRoom(requestBody)
                .compose(RxSchedulers.<ResponseBean>ioMain())
                .compose(roomDetailEditActivity.<ResponseBean>bindToLifecycle())
                .subscribe(new ApiObserver<ResponseBean>() {
                    @Override
                    public void onSuccess(ResponseBean responseBean) {
                        handleUpdateRoom(responseBean);
                    }

                    public void handleUpdateRoom(ResponseBean responseBean) {
                        callback.onSuccess(responseBean);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        callback.onError(e.getMessage());
                    }
                });
    }

    /**
     * Loads the fee list for a room and item type through the getRoomFeeList endpoint and returns
     * the RoomFeeListBean unchanged.
     */
    public void getAccountList(RoomFeeDetailActivity roomFeeDetailActivity, String itemType, String roomNo, final ResultCallback callback) {
        RequestBody requestBody = NetUtils.buildParams("itemType", itemType, "roomNo", roomNo);
        RetrofitClient.createService(ApiService.class)
                .getRoomFeeList(requestBody)
                .compose(RxSchedulers.<RoomFeeListBean>ioMain())
                .compose(roomFeeDetailActivity.<RoomFeeListBean>bindToLifecycle())
                .subscribe(new ApiObserver<RoomFeeListBean>() {
                    @Override
                    public void onSuccess(RoomFeeListBean roomFeeListBean) {
                        handleRoomFeeList(roomFeeListBean);
                    }

                    public void handleRoomFeeList(RoomFeeListBean roomFeeListBean) {
                        callback.onSuccess(roomFeeListBean);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        callback.onError(e.getMessage());
                    }
                });
    }

    /**
     * Sets the payment mode for an order. The mode comes from the caller, while "payType" is
     * always sent as the literal "3".
     */
    public void payMethod(RoomFeeChoosePayWayActivity roomFeeChoosePayWayActivity, String mode, String orderNo, final ResultCallback callback) {
        RequestBody requestBody = NetUtils.buildParams("mode", mode, "payType", "3", "orderNo", orderNo);
        RetrofitClient.createService(ApiService.class)
                .setPayMethod(requestBody)
                .compose(RxSchedulers.<ResponseBean>ioMain())
                .compose(roomFeeChoosePayWayActivity.<ResponseBean>bindToLifecycle())
                .subscribe(new ApiObserver<ResponseBean>() {
                    @Override
                    public void onSuccess(ResponseBean responseBean) {
                        handlePayMethodResult(responseBean);

                    }

                    public void handlePayMethodResult(ResponseBean responseBean) {
                        callback.onSuccess(responseBean);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        callback.onError(e.getMessage());
                    }
                });
    }

    /**
     * 获取支付状态
     *
     * @param roomFeeChoosePayWayActivity
     * @param orderNo
     * @param callback
     */
    public void getStatusByPayId(RxFragmentActivity roomFeeChoosePayWayActivity, String orderNo, final ResultCallback callback) {
        // Queries the payment status of an order. It accepts any RxFragmentActivity, so screens
        // other than the pay-way chooser can poll it.
        RequestBody requestBody = NetUtils.buildParams("orderNo", orderNo);

        // Here the lifecycle binding is applied before ioMain, the reverse of the other methods.
        // The bean passed on is LifePayPayStatusDataBean rather than a room bean.
        RetrofitClient.createService(ApiService.class)
                .getLifePayStatus(requestBody)
                .compose(roomFeeChoosePayWayActivity.<LifePayPayStatusDataBean>bindToLifecycle())
                .compose(RxSchedulers.<LifePayPayStatusDataBean>ioMain())
                .subscribe(new ApiObserver<LifePayPayStatusDataBean>() {
                    @Override
                    public void onSuccess(LifePayPayStatusDataBean lifePayPayStatusDataBean) {
                        handlePayStatus(lifePayPayStatusDataBean);
                    }

                    public void handlePayStatus(LifePayPayStatusDataBean lifePayPayStatusDataBean) {
                        callback.onSuccess(lifePayPayStatusDataBean);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        callback.onError(e.getMessage());
                    }
                });
    }

    /**
     * Starts sharing of bills. billIds is sent as one string, so any joining of several ids into
     * that string is done by the caller.
     */
    public void shareBillStart(RxFragmentActivity roomFeeChoosePayWayActivity, String billIds, final ResultCallback callback) {

        // Only billIds is sent, with no phone or order number. The server reply arrives as a plain
        // ResponseBean through the callback.
        RequestBody requestBody = NetUtils.buildParams("billIds", billIds);
        RetrofitClient.createService(ApiService.class)
                .startShareBill(requestBody)
                .compose(RxSchedulers.<ResponseBean>ioMain())
                .compose(roomFeeChoosePayWayActivity.<ResponseBean>bindToLifecycle())
                .subscribe(new ApiObserver<ResponseBean>() {
                    @Override
                    public void onSuccess(ResponseBean responseBean) {
                        handleShareBillResult(responseBean);
                    }

                    public void handleShareBillResult(ResponseBean responseBean) {
                        callback.onSuccess(responseBean);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        callback.onError(e.getMessage());
                    }
                });

    }

}
