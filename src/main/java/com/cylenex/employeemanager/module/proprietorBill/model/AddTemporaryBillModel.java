/*
 * Wraps the backend calls behind an add-bill screen: finding a room through community, building
 * and room lookups, loading its charge and prestore subjects, saving a cycle bill, preparing or
 * paying cloud orders, and reading payment history and details. Every public method follows one
 * pattern: build a RequestBody from alternating key and value arguments, call one ApiService
 * endpoint, compose the scheduler transformer and the activity lifecycle binding, then subscribe
 * an ApiObserver. That observer forwards the parsed bean to callback.onSuccess or the error
 * message to callback.onError. The class has no fields, so calls share no state and can be made in
 * any order. Results arrive asynchronously, after the method has already returned.
 */
package com.cylenex.employeemanager.module.proprietorBill.model;

import com.trello.rxlifecycle2.components.support.RxFragmentActivity;
import com.cylenex.employeemanager.module.callback.ResultCallback;
import com.cylenex.yasinframe.api.ApiService;
import com.cylenex.yasinframe.mvpframe.data.entity.LoginInfoManager;
import com.cylenex.yasinframe.mvpframe.data.entity.ResponseBean;
import com.cylenex.yasinframe.mvpframe.data.entity.room.BuildingByCommunityBean;
import com.cylenex.yasinframe.mvpframe.data.entity.room.ChargesSubjectBean;
import com.cylenex.yasinframe.mvpframe.data.entity.room.CommunityByEmpIdBean;
import com.cylenex.yasinframe.mvpframe.data.entity.room.LifePaymentListBean;
import com.cylenex.yasinframe.mvpframe.data.entity.room.LifePaymentPrepayHistoryListDetailBean;
import com.cylenex.yasinframe.mvpframe.data.entity.room.LifePaymentpayHistoryBillListBean;
import com.cylenex.yasinframe.mvpframe.data.entity.room.LifePaymentpayHistoryListBean;
import com.cylenex.yasinframe.mvpframe.data.entity.room.NewLifePayOrderDetailsBean;
import com.cylenex.yasinframe.mvpframe.data.entity.room.NewLifePayOrderDetailsDataBean;
import com.cylenex.yasinframe.mvpframe.data.entity.room.PrepaymentBeforeCostBean;
import com.cylenex.yasinframe.mvpframe.data.entity.room.PrestoreSubjectListBean;
import com.cylenex.yasinframe.mvpframe.data.entity.room.RoomByBuildIdBean;
import com.cylenex.yasinframe.mvpframe.data.net.ApiObserver;
import com.cylenex.yasinframe.mvpframe.data.net.NetUtils;
import com.cylenex.yasinframe.mvpframe.data.net.RetrofitClient;
import com.cylenex.yasinframe.mvpframe.RxSchedulers;

import okhttp3.RequestBody;

/**
 * Stateless, so one instance can serve a whole screen; each method starts its own request and
 * returns at once, with no value.
 */
public class AddTemporaryBillModel {

    /**
     * Unlike the other lookups, it passes no key and value pairs to buildRequestBody, so no caller
     * argument narrows the community list it returns.
     */
    public void getCommunityByEmpId(RxFragmentActivity mActivity, ResultCallback callback) {
        // Called with no arguments, buildRequestBody yields a body that carries only what NetUtils
        // itself puts in.
        RequestBody requestBody = NetUtils.buildRequestBody();
        // The scheduler transformer is composed before bindToLifecycle here; once the activity
        // reaches the matching lifecycle event, RxLifecycle ends the stream, and then neither
        // onSuccess nor onError reaches the callback.
        RetrofitClient.create(ApiService.class)
                .getCommunityByEmpId(requestBody)
                .compose(RxSchedulers.applySchedulers())
                .compose(mActivity.bindToLifecycle())
                .subscribe(new ApiObserver<CommunityByEmpIdBean>() {
                    @Override
                    public void onSuccess(CommunityByEmpIdBean communityByEmpIdBean) {
                        // Reached only for a response that ApiObserver routes to onSuccess; how it
                        // tells success from failure is decided inside ApiObserver, not here.
                        deliverCommunity(communityByEmpIdBean);
                    }

                    // Plain forwarding helper, reachable only inside this anonymous observer; the
                    // bean is passed on unchanged, with no null check or unwrapping.
                    public void deliverCommunity(CommunityByEmpIdBean communityByEmpIdBean) {
                        callback.onSuccess(communityByEmpIdBean);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // getMessage returns null for exceptions built without a message, and then
                        // onError receives null; the Throwable itself and its stack trace are not
                        // passed on.
                        callback.onError(e.getMessage());
                    }
                });
    }

    /**
     * Second step of the location chain: comId picks the community whose buildings come back in a
     * BuildingByCommunityBean.
     */
    public void getBuildingByCommunity(RxFragmentActivity mActivity, String comId, ResultCallback callback) {
        // buildRequestBody reads its varargs as key, value pairs, here the single pair comId and
        // its value; a null comId is passed through, since nothing here checks it.
        RequestBody requestBody = NetUtils.buildRequestBody("comId", comId);
        RetrofitClient.create(ApiService.class)
                .getBuildingByCommunity(requestBody)
                .compose(RxSchedulers.applySchedulers())
                .compose(mActivity.bindToLifecycle())
                .subscribe(new ApiObserver<BuildingByCommunityBean>() {
                    @Override
                    public void onSuccess(BuildingByCommunityBean buildingByCommunityBean) {
                        deliverBuilding(buildingByCommunityBean);
                    }

                    public void deliverBuilding(BuildingByCommunityBean buildingByCommunityBean) {
                        callback.onSuccess(buildingByCommunityBean);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        callback.onError(e.getMessage());
                    }
                });
    }

    /**
     * Third step: buildId narrows the result to that building's rooms, returned as a
     * RoomByBuildIdBean.
     */
    public void getRoomByBuildId(RxFragmentActivity mActivity, String buildId, ResultCallback callback) {
        RequestBody requestBody = NetUtils.buildRequestBody("buildId", buildId);
        RetrofitClient.create(ApiService.class)
                .getRoomByBuildId(requestBody)
                .compose(RxSchedulers.applySchedulers())
                .compose(mActivity.bindToLifecycle())
                .subscribe(new ApiObserver<RoomByBuildIdBean>() {
                    @Override
                    public void onSuccess(RoomByBuildIdBean roomByBuildIdBean) {
                        deliverRoom(roomByBuildIdBean);
                    }

                    public void deliverRoom(RoomByBuildIdBean roomByBuildIdBean) {
                        callback.onSuccess(roomByBuildIdBean);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Same failure path as the other lookups, so a caller cannot tell from the
                        // callback which step of the chain failed unless the message says so.
                        callback.onError(e.getMessage());
                    }
                });
    }

    /**
     * Looks up charge subjects by roomId, the last level of the community, building and room
     * chain.
     */
    public void getChargesSubject(RxFragmentActivity mActivity, String roomId, ResultCallback callback) {
        RequestBody requestBody = NetUtils.buildRequestBody("roomId", roomId);
        RetrofitClient.create(ApiService.class)
                .getChargesSubject(requestBody)
                .compose(RxSchedulers.applySchedulers())
                .compose(mActivity.bindToLifecycle())
                .subscribe(new ApiObserver<ChargesSubjectBean>() {
                    @Override
                    public void onSuccess(ChargesSubjectBean chargesSubjectBean) {
                        deliverCharges(chargesSubjectBean);
                    }

                    public void deliverCharges(ChargesSubjectBean chargesSubjectBean) {
                        callback.onSuccess(chargesSubjectBean);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        callback.onError(e.getMessage());
                    }
                });
    }


    /**
     * Saves one bill for a billing cycle. Every value is sent as the string given; nothing here
     * checks that startTime precedes endTime, that currentNumber is at least lastNumber, or that
     * receivableMoney parses as a number.
     */
    public void saveBillByCycle(RxFragmentActivity mActivity, String receivedSubjectId,
                                String billingCycle, String startTime, String endTime, String lastNumber,
                                String currentNumber, String receivableMoney, String notes, String zlFormId,
                                ResultCallback callback) {
        // Request keys and parameter names differ: notes goes out under note and zlFormId under
        // sourceId, and type is fixed to building on every call, so this method cannot save a bill
        // of any other type. receivableMoney is placed before lastNumber in the body, although it
        // is declared after them.
        RequestBody requestBody = NetUtils.buildRequestBody("receivedSubjectId", receivedSubjectId,
                "billingCycle", billingCycle, "startTime", startTime, "endTime", endTime,
                "receivableMoney", receivableMoney, "lastNumber", lastNumber,
                "currentNumber", currentNumber, "note", notes, "sourceId", zlFormId, "type", "building");
        RetrofitClient.create(ApiService.class)
                .saveBillByCycle(requestBody)
                .compose(RxSchedulers.applySchedulers())
                .compose(mActivity.bindToLifecycle())
                .subscribe(new ApiObserver<ResponseBean>() {
                    @Override
                    public void onSuccess(ResponseBean response) {
                        deliverResponse(response);
                    }

                    public void deliverResponse(ResponseBean response) {
                        callback.onSuccess(response);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        callback.onError(e.getMessage());
                    }
                });
    }

    /**
     * Queries getShareBillList by room number (key roomNo), not by the roomId that
     * getChargesSubject uses, and hands back a LifePaymentListBean.
     */
    public void getAccountListNew(RxFragmentActivity mActivity, String roomNo, ResultCallback callback) {
        RequestBody requestBody = NetUtils.buildRequestBody("roomNo", roomNo);
        RetrofitClient.create(ApiService.class)
                .getShareBillList(requestBody)
                .compose(RxSchedulers.applySchedulers())
                .compose(mActivity.bindToLifecycle())
                .subscribe(new ApiObserver<LifePaymentListBean>() {
                    @Override
                    public void onSuccess(LifePaymentListBean response) {
                        deliverAccountList(response);
                    }

                    public void deliverAccountList(LifePaymentListBean response) {
                        callback.onSuccess(response);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        callback.onError(e.getMessage());
                    }
                });
    }

    /**
     * Creates an order through prepareCloudPayOrder. Its body has every field of
     * payOrderCloudAccount plus payMan and confirmReceiveNote, but it calls a different endpoint,
     * so the two methods cannot stand in for each other.
     */
    public void payOrderCloudAccountNew(RxFragmentActivity mActivity, String roomName, String roomNo,
                                        String roomId, String payMan, String confirmReceiveNote,
                                        String itemType, String receiptInfoId, String isUsePoint,
                                        String collectFeeIds,
                                        String parkNo, String isUsePrestore, String customerPrestoreId, String balance,
                                        ResultCallback callback) {
        // userId is not a parameter; it is read from the logged-in employee on each call. If
        // getLoginInfo or getResult returns null, a NullPointerException is thrown here, before
        // any request is made and without reaching callback.onError. collectFeeIds travels as one
        // string under the key list, and orderPaySource is always 1.
        RequestBody requestBody = NetUtils.buildRequestBody("userId",
                LoginInfoManager.getInstance().getLoginInfo().getResult().getEmpId(),
                "roomName", roomName, "roomNo", roomNo, "roomId", roomId,
                "payMan", payMan, "confirmReceiveNote", confirmReceiveNote, "itemType", itemType,
                "receiptInfoId", receiptInfoId, "isUsePoint", isUsePoint,
                "list", collectFeeIds, "parkNo", parkNo, "isUsePrestore", isUsePrestore,
                "customerPrestoreId", customerPrestoreId, "balance", balance,
                "orderPaySource", "1");
        // From here to the end of the class, bindToLifecycle is composed before applySchedulers,
        // the reverse of the order used in the earlier methods.
        RetrofitClient.create(ApiService.class)
                .prepareCloudPayOrder(requestBody)
                .compose(mActivity.bindToLifecycle())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiObserver<NewLifePayOrderDetailsDataBean>() {
                    @Override
                    public void onSuccess(NewLifePayOrderDetailsDataBean newLifePayOrderDetailsDataBean) {
                        deliverNewPayOrder(newLifePayOrderDetailsDataBean);
                    }

                    public void deliverNewPayOrder(NewLifePayOrderDetailsDataBean newLifePayOrderDetailsDataBean) {
                        callback.onSuccess(newLifePayOrderDetailsDataBean);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        callback.onError(e.getMessage());
                    }
                });
    }

    /**
     * Pays an order by account through payCloudOrderByAccount. The body is that of
     * payOrderCloudAccountNew without payMan and confirmReceiveNote, and success delivers the same
     * NewLifePayOrderDetailsDataBean type.
     */
    public void payOrderCloudAccount(RxFragmentActivity mActivity, String roomName, String roomNo,
                                     String roomId, String itemType, String receiptInfoId,
                                     String isUsePoint, String collectFeeIds, String parkNo,
                                     String isUsePrestore, String customerPrestoreId, String balance,
                                     ResultCallback callback) {
        // userId comes from the login info chain here too, with the same synchronous
        // NullPointerException if a link is null; isUsePrestore, customerPrestoreId and balance
        // are forwarded as given, with no check that they agree.
        RequestBody requestBody = NetUtils.buildRequestBody("userId",
                LoginInfoManager.getInstance().getLoginInfo().getResult().getEmpId(),
                "roomName", roomName, "roomNo", roomNo, "roomId", roomId, "itemType", itemType,
                "receiptInfoId", receiptInfoId, "isUsePoint", isUsePoint, "list", collectFeeIds,
                "parkNo", parkNo, "isUsePrestore", isUsePrestore,
                "customerPrestoreId", customerPrestoreId, "balance", balance, "orderPaySource", "1");
        RetrofitClient.create(ApiService.class)
                .payCloudOrderByAccount(requestBody)
                .compose(mActivity.bindToLifecycle())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiObserver<NewLifePayOrderDetailsDataBean>() {
                    @Override
                    public void onSuccess(NewLifePayOrderDetailsDataBean newLifePayOrderDetailsDataBean) {
                        deliverPayOrder(newLifePayOrderDetailsDataBean);
                    }

                    public void deliverPayOrder(NewLifePayOrderDetailsDataBean newLifePayOrderDetailsDataBean) {
                        callback.onSuccess(newLifePayOrderDetailsDataBean);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        callback.onError(e.getMessage());
                    }
                });
    }

    /**
     * Lists prestore subjects for a room, keyed by roomNo like getAccountListNew rather than by
     * roomId.
     */
    public void getPrestoreSubjectList(RxFragmentActivity mActivity, String roomNo, ResultCallback callback) {
        RequestBody requestBody = NetUtils.buildRequestBody("roomNo", roomNo);
        RetrofitClient.create(ApiService.class)
                .getPrestoreSubjectList(requestBody)
                .compose(mActivity.bindToLifecycle())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiObserver<PrestoreSubjectListBean>() {
                    @Override
                    public void onSuccess(PrestoreSubjectListBean prestoreSubjectListBean) {
                        deliverPrestore(prestoreSubjectListBean);
                    }

                    public void deliverPrestore(PrestoreSubjectListBean prestoreSubjectListBean) {
                        callback.onSuccess(prestoreSubjectListBean);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        callback.onError(e.getMessage());
                    }
                });
    }

    /**
     * The parameter is named communityId but is sent under the key comId, the same key
     * getBuildingByCommunity uses.
     */
    public void prepaymentBeforeCost(RxFragmentActivity mActivity, String communityId, ResultCallback callback) {
        RequestBody requestBody = NetUtils.buildRequestBody("comId", communityId);
        RetrofitClient.create(ApiService.class)
                .getBeforeCost(requestBody)
                .compose(mActivity.bindToLifecycle())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiObserver<PrepaymentBeforeCostBean>() {
                    @Override
                    public void onSuccess(PrepaymentBeforeCostBean prepaymentBeforeCostBean) {
                        deliverCost(prepaymentBeforeCostBean);
                    }

                    public void deliverCost(PrepaymentBeforeCostBean prepaymentBeforeCostBean) {
                        callback.onSuccess(prepaymentBeforeCostBean);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        callback.onError(e.getMessage());
                    }
                });
    }

    /**
     * Filters payment history by room and year; year is a string whose format is whatever the
     * caller passes, unchecked here.
     */
    public void queryCloudPayListNew(RxFragmentActivity mActivity, String roomId, String year, ResultCallback callback) {
        RequestBody requestBody = NetUtils.buildRequestBody("roomId", roomId, "year", year);
        RetrofitClient.create(ApiService.class)
                .getShareOrders(requestBody)
                .compose(mActivity.bindToLifecycle())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiObserver<LifePaymentpayHistoryListBean>() {
                    @Override
                    public void onSuccess(LifePaymentpayHistoryListBean lifePaymentpayHistoryListBean) {
                        deliverPayList(lifePaymentpayHistoryListBean);
                    }

                    public void deliverPayList(LifePaymentpayHistoryListBean lifePaymentpayHistoryListBean) {
                        callback.onSuccess(lifePaymentpayHistoryListBean);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        callback.onError(e.getMessage());
                    }
                });
    }

    /**
     * Lists the bills of one order through getShareBills; getByOrderIdDetail sends the same
     * billOrderId key to a different endpoint and returns the order's detail bean instead.
     */
    public void livingPayServiceGetByBills(RxFragmentActivity mActivity, String billOrderId, ResultCallback callback) {
        RequestBody requestBody = NetUtils.buildRequestBody("billOrderId", billOrderId);
        RetrofitClient.create(ApiService.class)
                .getShareBills(requestBody)
                .compose(mActivity.bindToLifecycle())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiObserver<LifePaymentpayHistoryBillListBean>() {
                    @Override
                    public void onSuccess(LifePaymentpayHistoryBillListBean lifePaymentpayHistoryBillListBean) {
                        deliverBillList(lifePaymentpayHistoryBillListBean);
                    }

                    public void deliverBillList(LifePaymentpayHistoryBillListBean lifePaymentpayHistoryBillListBean) {
                        callback.onSuccess(lifePaymentpayHistoryBillListBean);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        callback.onError(e.getMessage());
                    }
                });
    }

    /**
     * Fetches one bill's detail by billId; the result type NewLifePayOrderDetailsBean differs from
     * the NewLifePayOrderDetailsDataBean that the two pay methods return.
     */
    public void queryCloudPayDetail(RxFragmentActivity mActivity, String billId, ResultCallback callback) {
        RequestBody requestBody = NetUtils.buildRequestBody("billId", billId);
        RetrofitClient.create(ApiService.class)
                .getShareBillDetail(requestBody)
                .compose(mActivity.bindToLifecycle())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiObserver<NewLifePayOrderDetailsBean>() {
                    @Override
                    public void onSuccess(NewLifePayOrderDetailsBean newLifePayOrderDetailsBean) {
                        deliverPayDetail(newLifePayOrderDetailsBean);
                    }

                    public void deliverPayDetail(NewLifePayOrderDetailsBean newLifePayOrderDetailsBean) {
                        callback.onSuccess(newLifePayOrderDetailsBean);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        callback.onError(e.getMessage());
                    }
                });
    }

    /**
     * Reads one order's detail by billOrderId through getShareOrderDetail, delivering a
     * LifePaymentPrepayHistoryListDetailBean.
     */
    public void getByOrderIdDetail(RxFragmentActivity mActivity, String billOrderId, ResultCallback callback) {
        RequestBody requestBody = NetUtils.buildRequestBody("billOrderId", billOrderId);
        RetrofitClient.create(ApiService.class)
                .getShareOrderDetail(requestBody)
                .compose(mActivity.bindToLifecycle())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiObserver<LifePaymentPrepayHistoryListDetailBean>() {
                    @Override
                    public void onSuccess(LifePaymentPrepayHistoryListDetailBean lifePaymentPrepayHistoryListDetailBean) {
                        deliverOrderDetail(lifePaymentPrepayHistoryListDetailBean);
                    }

                    public void deliverOrderDetail(LifePaymentPrepayHistoryListDetailBean lifePaymentPrepayHistoryListDetailBean) {
                        callback.onSuccess(lifePaymentPrepayHistoryListDetailBean);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // As in every method here, a failure reaches the caller only as its
                        // message string, possibly null.
                        callback.onError(e.getMessage());
                    }
                });
    }
}
