/*
 * Wraps each equipment-related server endpoint in a method that builds a request body, calls the
 * matching ApiService method and hands the result to a ResultCallback. Every method follows the
 * same path. NetUtils.params packs the string arguments into a RequestBody, and
 * RetrofitClient.createService builds the service. The call is composed with RxSchedulers.ioToMain
 * and the caller's lifecycle binding. An anonymous ApiObserver then casts the success payload to a
 * response bean and passes it to callback.onSuccess, or passes the failure message to
 * callback.onError. The class holds no fields, so calls can come in any order; the only shared
 * input is the login session read by the methods that send the user's name or phone.
 */
package com.cylenex.employeemanager.newVersion.model;

import com.cylenex.employeemanager.module.callback.ResultCallback;
import com.cylenex.employeemanager.module.mvvmbase.BaseFragment;
import com.cylenex.yasinframe.api.ApiService;
import com.cylenex.yasinframe.mvpframe.data.entity.EqInfoDetailBean;
import com.cylenex.yasinframe.mvpframe.data.entity.EqInfoDetailInspectListBean;
import com.cylenex.yasinframe.mvpframe.data.entity.EqInfoDetailMaintainListBean;
import com.cylenex.yasinframe.mvpframe.data.entity.EqInfoDetailRepairListBean;
import com.cylenex.yasinframe.mvpframe.data.entity.EqInspectListBean;
import com.cylenex.yasinframe.mvpframe.data.entity.EqInspectListDetailBean;
import com.cylenex.yasinframe.mvpframe.data.entity.EqListBean;
import com.cylenex.yasinframe.mvpframe.data.entity.EqPlanDetailBean;
import com.cylenex.yasinframe.mvpframe.data.entity.EqPlanListBean;
import com.cylenex.yasinframe.mvpframe.data.entity.EqTypeListBean;
import com.cylenex.yasinframe.mvpframe.data.entity.EquipWorkorderBean;
import com.cylenex.yasinframe.mvpframe.data.entity.LoginInfoManager;
import com.cylenex.yasinframe.mvpframe.data.entity.ResponseBean;
import com.cylenex.yasinframe.mvpframe.data.entity.SignInfoQueryBean;
import com.cylenex.yasinframe.mvpframe.data.net.ApiObserver;
import com.cylenex.yasinframe.mvpframe.data.net.NetUtils;
import com.cylenex.yasinframe.mvpframe.data.net.RetrofitClient;
import com.cylenex.yasinframe.mvpframe.RxSchedulers;
import com.cylenex.yasinframe.ui.BaseActivity;

import okhttp3.RequestBody;

/**
 * Every method returns void and reports only through its ResultCallback. Each call builds its own
 * service and subscription, so one instance can be reused or recreated freely.
 */
public class EqModel {

    /**
     * Sends an empty parameter body and delivers an EqTypeListBean. The subscription is tied to
     * baseActivity's lifecycle through bindToLifecycle, so it is ended along with that activity
     * rather than outliving it.
     */
    public void getEqTypeList(BaseActivity baseActivity, ResultCallback callback) {
        RequestBody body = NetUtils.params();
        // The Retrofit observable does nothing until subscribe runs, so the request starts only at
        // the end of this chain; both compose steps must stay before subscribe to take effect.
        RetrofitClient.createService(ApiService.class)
                .getEqTypeList(body)
                .compose(RxSchedulers.ioToMain())
                .compose(baseActivity.bindToLifecycle())
                .subscribe(new ApiObserver() {
                    // onSuccess receives an untyped Object, and the cast below throws
                    // ClassCastException if the payload is not an EqTypeListBean, so the service
                    // method and the bean type must stay matched.
                    @Override
                    public void onSuccess(Object t) {
                        handle((EqTypeListBean) t);
                    }

                    // A typed helper that exists only inside this anonymous observer; it keeps the
                    // cast in onSuccess separate from the hand-off to the callback.
                    public void handle(EqTypeListBean data) {
                        callback.onSuccess(data);
                    }

                    // Only the throwable's message reaches the caller. getMessage can return null,
                    // so callbacks must not assume non-empty error text; the exception type and
                    // stack trace are dropped here.
                    @Override
                    public void onFailure(Throwable t) {
                        callback.onError(t.getMessage());
                    }
                });
    }

    /**
     * fatherCode is sent under the key "typeId", so callers pass the selected equipment type code
     * here. The page size is fixed at 10, and page is turned into text, so page 2 becomes "2".
     */
    public void getEqList(BaseActivity baseActivity, String orgId, String fatherCode, int page, String search, ResultCallback callback) {
        // Arguments go to NetUtils.params as alternating keys and values. Any added parameter
        // needs a key followed by its value so that the pairs after it stay aligned.
        RequestBody body = NetUtils.params("typeId", fatherCode,
                "orgId", orgId,
                "startPage", page + "",
                "pageSize", "10",
                "search", search);
        RetrofitClient.createService(ApiService.class)
                .getEqList(body)
                .compose(RxSchedulers.ioToMain())
                .compose(baseActivity.bindToLifecycle())
                .subscribe(new ApiObserver() {
                    @Override
                    public void onSuccess(Object t) {
                        handle((EqListBean) t);
                    }

                    public void handle(EqListBean data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        callback.onError(t.getMessage());
                    }
                });
    }

    /**
     * Looks up one equipment record by eqCode, which is sent under the key "code", and delivers an
     * EqInfoDetailBean.
     */
    public void getEqInfo(BaseActivity baseActivity, String eqCode, ResultCallback callback) {
        RequestBody body = NetUtils.params("code", eqCode);
        RetrofitClient.createService(ApiService.class)
                .getEqInfo(body)
                .compose(RxSchedulers.ioToMain())
                .compose(baseActivity.bindToLifecycle())
                .subscribe(new ApiObserver() {
                    @Override
                    public void onSuccess(Object t) {
                        handle((EqInfoDetailBean) t);
                    }

                    public void handle(EqInfoDetailBean data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        callback.onError(t.getMessage());
                    }
                });
    }

    /**
     * Sends the same request as the activity overload, but the subscription is bound to a
     * fragment's lifecycle instead. A change to the request must be made in both overloads to keep
     * them the same.
     */
    public void getEqInfo(BaseFragment baseFragment, String eqCode, ResultCallback callback) {
        RequestBody body = NetUtils.params("code", eqCode);
        RetrofitClient.createService(ApiService.class)
                .getEqInfo(body)
                .compose(RxSchedulers.ioToMain())
                .compose(baseFragment.bindToLifecycle())
                .subscribe(new ApiObserver() {
                    @Override
                    public void onSuccess(Object t) {
                        handle((EqInfoDetailBean) t);
                    }

                    public void handle(EqInfoDetailBean data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        callback.onError(t.getMessage());
                    }
                });
    }

    /**
     * planSort is sent as "planType", and dateFlag is passed through unchanged. Results are paged
     * with a fixed pageSize of "10", and page becomes startPage as text.
     */
    public void getEquipPlanList(BaseActivity baseActivity, int page, String planSort, String orgId, String dateFlag, ResultCallback callback) {
        RequestBody body = NetUtils.params("planType", planSort,
                "orgId", orgId,
                "dateFlag", dateFlag,
                "startPage", page + "",
                "pageSize", "10");
        RetrofitClient.createService(ApiService.class)
                .getEqPlanList(body)
                .compose(RxSchedulers.ioToMain())
                .compose(baseActivity.bindToLifecycle())
                .subscribe(new ApiObserver() {
                    @Override
                    public void onSuccess(Object t) {
                        handle((EqPlanListBean) t);
                    }

                    public void handle(EqPlanListBean data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        callback.onError(t.getMessage());
                    }
                });
    }

    /**
     * Fetches one plan entry by itemId and delivers an EqPlanDetailBean.
     */
    public void getPlanDetail(BaseActivity baseActivity, String itemId, ResultCallback callback) {
        RequestBody body = NetUtils.params("itemId", itemId);
        RetrofitClient.createService(ApiService.class)
                .getEqPlanDetail(body)
                .compose(RxSchedulers.ioToMain())
                .compose(baseActivity.bindToLifecycle())
                .subscribe(new ApiObserver() {
                    @Override
                    public void onSuccess(Object t) {
                        handle((EqPlanDetailBean) t);
                    }

                    public void handle(EqPlanDetailBean data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        callback.onError(t.getMessage());
                    }
                });
    }

    /**
     * condition and orgId are forwarded as given, and paging uses startPage from page with a fixed
     * pageSize of 10. The result is cast to EqInspectListBean.
     */
    public void getInspectList(BaseActivity baseActivity, int page, String orgId, String condition, ResultCallback callback) {
        RequestBody body = NetUtils.params("startPage", page + "",
                "orgId", orgId,
                "condition", condition,
                "pageSize", "10");
        RetrofitClient.createService(ApiService.class)
                .getEqInspectList(body)
                .compose(RxSchedulers.ioToMain())
                .compose(baseActivity.bindToLifecycle())
                .subscribe(new ApiObserver() {
                    @Override
                    public void onSuccess(Object t) {
                        handle((EqInspectListBean) t);
                    }

                    public void handle(EqInspectListBean data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        callback.onError(t.getMessage());
                    }
                });
    }

    /**
     * Loads the detail rows for one inspection item, filtered by status and bound to a fragment's
     * lifecycle. It pages with the same startPage and pageSize=10 scheme as the list calls.
     */
    public void getInspectDetail(BaseFragment baseFragment, int page, String itemId, String status, ResultCallback callback) {
        RequestBody body = NetUtils.params("startPage", page + "",
                "itemId", itemId,
                "status", status,
                "pageSize", "10");
        RetrofitClient.createService(ApiService.class)
                .getEqInspectDetail(body)
                .compose(RxSchedulers.ioToMain())
                .compose(baseFragment.bindToLifecycle())
                .subscribe(new ApiObserver() {
                    @Override
                    public void onSuccess(Object t) {
                        handle((EqInspectListDetailBean) t);
                    }

                    public void handle(EqInspectListDetailBean data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        callback.onError(t.getMessage());
                    }
                });
    }

    /**
     * Submits inspection results: text is sent under "detail" and img under "urls". recordIdList
     * and img are single strings, so several ids or image references must be combined into one
     * value before this is called.
     */
    public void inspectDetailOperation(BaseActivity baseActivity, String recordIdList, String eqStatus, String text, String img, ResultCallback callback) {
        RequestBody body = NetUtils.params("recordIdList", recordIdList,
                "eqStatus", eqStatus,
                "detail", text,
                "urls", img
        );
        RetrofitClient.createService(ApiService.class)
                .submitEquipInspect(body)
                .compose(RxSchedulers.ioToMain())
                .compose(baseActivity.bindToLifecycle())
                .subscribe(new ApiObserver() {
                    // The callback receives the ResponseBean as it is. Nothing here inspects its
                    // contents, so any check of whether the server accepted the submission is left
                    // to the callback.
                    @Override
                    public void onSuccess(Object t) {
                        handle((ResponseBean) t);
                    }

                    public void handle(ResponseBean data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        callback.onError(t.getMessage());
                    }
                });
    }

    /**
     * Creates a repair work order for one device. Fixed values are sent for "source", "category"
     * and "repaircate". The creator name and phone are read from the current login session at call
     * time, so the getter chain throws NullPointerException if getLoginInfo or getResult returns
     * null.
     */
    public void eq_saveWorkorder(BaseActivity baseActivity, String eqCode, String occurTime, String breakTime, String text, String video, String audio, String photoNumber, String photo, ResultCallback callback) {
        // Parameter names differ from their keys: eqCode goes to "equipId", breakTime to
        // "breakLevel", audio to "file", photoNumber to "radio" and photo to "pic". The expression
        // 1 + "" yields the string "1".
        RequestBody body = NetUtils.params("source", 1 + "",
                "category", "SBBX",
                "repaircate", "SBWX",
                "creatorName", LoginInfoManager.getInstance().getLoginInfo().getResult().getEmpName(),
                "creatorPhone", LoginInfoManager.getInstance().getLoginInfo().getResult().getPhone(),
                "equipId", eqCode,
                "occurTime", occurTime,
                "breakLevel", breakTime,
                "detail", text,
                "video", video,
                "file", audio,
                "radio", photoNumber,
                "pic", photo);
        RetrofitClient.createService(ApiService.class)
                .submitWorkorder(body)
                .compose(RxSchedulers.ioToMain())
                .compose(baseActivity.bindToLifecycle())
                .subscribe(new ApiObserver() {
                    @Override
                    public void onSuccess(Object t) {
                        handle((ResponseBean) t);
                    }

                    public void handle(ResponseBean data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        callback.onError(t.getMessage());
                    }
                });
    }

    /**
     * Only "workorderCode" is a fixed key. signType is used as the key for photo, so the caller
     * chooses which field the photo fills. For example, signType "x" and photo "y" send
     * workorderCode plus the pair x=y.
     */
    public void saveSignInfo(BaseActivity baseActivity, String workorderCode, String signType, String photo, ResultCallback callback) {
        RequestBody body = NetUtils.params("workorderCode", workorderCode, signType, photo);
        RetrofitClient.createService(ApiService.class)
                .saveSignInfo(body)
                .compose(RxSchedulers.ioToMain())
                .compose(baseActivity.bindToLifecycle())
                .subscribe(new ApiObserver() {
                    @Override
                    public void onSuccess(Object t) {
                        handle((ResponseBean) t);
                    }

                    public void handle(ResponseBean data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        callback.onError(t.getMessage());
                    }
                });
    }

    /**
     * Reads back sign information for one work order. It uses the same "workorderCode" key as
     * saveSignInfo, even though this parameter is spelled workOrderCode, and delivers a
     * SignInfoQueryBean.
     */
    public void querySignInfo(BaseActivity baseActivity, String workOrderCode, ResultCallback callback) {
        RequestBody body = NetUtils.params("workorderCode", workOrderCode);
        RetrofitClient.createService(ApiService.class)
                .querySignInfo(body)
                .compose(RxSchedulers.ioToMain())
                .compose(baseActivity.bindToLifecycle())
                .subscribe(new ApiObserver() {
                    @Override
                    public void onSuccess(Object t) {
                        handle((SignInfoQueryBean) t);
                    }

                    public void handle(SignInfoQueryBean data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        callback.onError(t.getMessage());
                    }
                });
    }

    /**
     * Sends an empty body and casts the result to EqTypeListBean. That same bean is used by the
     * type, category, status and date option lookups in this class, so they all share one response
     * shape.
     */
    public void getOrgList(BaseActivity baseActivity, ResultCallback callback) {
        RequestBody body = NetUtils.params();
        RetrofitClient.createService(ApiService.class)
                .getEqOrgList(body)
                .compose(RxSchedulers.ioToMain())
                .compose(baseActivity.bindToLifecycle())
                .subscribe(new ApiObserver() {
                    @Override
                    public void onSuccess(Object t) {
                        handle((EqTypeListBean) t);
                    }

                    public void handle(EqTypeListBean data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        callback.onError(t.getMessage());
                    }
                });
    }

    /**
     * Bound to a fragment's lifecycle. queryStatus selects which work orders come back, ten per
     * page. Unlike queryEquipWorkorderList, this call sends no org, area or category filter.
     */
    public void getEquipWorkorder(BaseFragment baseFragment, int page, String queryStatus, ResultCallback callback) {
        RequestBody body = NetUtils.params("pageSize", "10",
                "startPage", page + "",
                "queryStatus", queryStatus);
        RetrofitClient.createService(ApiService.class)
                .getEquipWorkorder(body)
                .compose(RxSchedulers.ioToMain())
                .compose(baseFragment.bindToLifecycle())
                .subscribe(new ApiObserver() {
                    @Override
                    public void onSuccess(Object t) {
                        handle((EquipWorkorderBean) t);
                    }

                    public void handle(EquipWorkorderBean data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        callback.onError(t.getMessage());
                    }
                });
    }

    /**
     * Inspection categories come back in the same EqTypeListBean shape as getEqTypeList, sent with
     * an empty body.
     */
    public void getInspectCate(BaseActivity baseActivity, ResultCallback callback) {
        RequestBody body = NetUtils.params();
        RetrofitClient.createService(ApiService.class)
                .getEqInspectCategory(body)
                .compose(RxSchedulers.ioToMain())
                .compose(baseActivity.bindToLifecycle())
                .subscribe(new ApiObserver() {
                    @Override
                    public void onSuccess(Object t) {
                        handle((EqTypeListBean) t);
                    }

                    public void handle(EqTypeListBean data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        callback.onError(t.getMessage());
                    }
                });
    }

    /**
     * Sends the logged-in user's phone, the page number and eqCode under "serialCode". No pageSize
     * key is sent, unlike the list calls. The login chain must be loaded first, or it throws
     * NullPointerException.
     */
    public void queryRepairArchives(BaseFragment baseFragment, String eqCode, int page, ResultCallback callback) {
        RequestBody body = NetUtils.params("phone", LoginInfoManager.getInstance().getLoginInfo().getResult().getPhone(),
                "startPage", page + "",
                "serialCode", eqCode);
        RetrofitClient.createService(ApiService.class)
                .queryEqRepairArchives(body)
                .compose(RxSchedulers.ioToMain())
                .compose(baseFragment.bindToLifecycle())
                .subscribe(new ApiObserver() {
                    @Override
                    public void onSuccess(Object t) {
                        handle((EqInfoDetailRepairListBean) t);
                    }

                    public void handle(EqInfoDetailRepairListBean data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        callback.onError(t.getMessage());
                    }
                });
    }

    /**
     * Maintenance history for one device. It uses the same body as queryRepairArchives, and the
     * result is cast to EqInfoDetailMaintainListBean.
     */
    public void queryMaintainArchives(BaseFragment baseFragment, String eqCode, int page, ResultCallback callback) {
        RequestBody body = NetUtils.params("phone", LoginInfoManager.getInstance().getLoginInfo().getResult().getPhone(),
                "startPage", page + "",
                "serialCode", eqCode);
        RetrofitClient.createService(ApiService.class)
                .queryEqMaintainArchives(body)
                .compose(RxSchedulers.ioToMain())
                .compose(baseFragment.bindToLifecycle())
                .subscribe(new ApiObserver() {
                    @Override
                    public void onSuccess(Object t) {
                        handle((EqInfoDetailMaintainListBean) t);
                    }

                    public void handle(EqInfoDetailMaintainListBean data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        callback.onError(t.getMessage());
                    }
                });
    }

    /**
     * Inspection history for one device, sent with the same body as the repair and maintenance
     * archive calls. Changing that body layout means editing all three methods alike.
     */
    public void queryInspectArchives(BaseFragment baseFragment, String eqCode, int page, ResultCallback callback) {
        RequestBody body = NetUtils.params("phone", LoginInfoManager.getInstance().getLoginInfo().getResult().getPhone(),
                "startPage", page + "",
                "serialCode", eqCode);
        RetrofitClient.createService(ApiService.class)
                .queryEqInspectArchives(body)
                .compose(RxSchedulers.ioToMain())
                .compose(baseFragment.bindToLifecycle())
                .subscribe(new ApiObserver() {
                    @Override
                    public void onSuccess(Object t) {
                        handle((EqInfoDetailInspectListBean) t);
                    }

                    public void handle(EqInfoDetailInspectListBean data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        callback.onError(t.getMessage());
                    }
                });
    }

    /**
     * Filters work orders by orgId, with area sent as "equipArea", state as "workorderStatus" and
     * faulCate as "repaircate", ten per page. The result is cast to EquipWorkorderBean, the same
     * bean getEquipWorkorder delivers.
     */
    public void queryEquipWorkorderList(BaseActivity baseActivity, int page, String orgId, String area, String state, String faulCate, ResultCallback callback) {
        RequestBody body = NetUtils.params("orgId", orgId,
                "equipArea", area,
                "workorderStatus", state,
                "repaircate", faulCate,
                "startPage", page + "",
                "pageSize", "10");
        RetrofitClient.createService(ApiService.class)
                .queryEquipWorkorderList(body)
                .compose(RxSchedulers.ioToMain())
                .compose(baseActivity.bindToLifecycle())
                .subscribe(new ApiObserver() {
                    @Override
                    public void onSuccess(Object t) {
                        handle((EquipWorkorderBean) t);
                    }

                    public void handle(EquipWorkorderBean data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        callback.onError(t.getMessage());
                    }
                });
    }

    /**
     * An empty-body lookup of repair categories, delivered as EqTypeListBean.
     */
    public void queryEquipWorkorderRepairCate(BaseActivity baseActivity, ResultCallback callback) {
        RequestBody body = NetUtils.params();
        RetrofitClient.createService(ApiService.class)
                .queryEquipWorkorderRepairCate(body)
                .compose(RxSchedulers.ioToMain())
                .compose(baseActivity.bindToLifecycle())
                .subscribe(new ApiObserver() {
                    @Override
                    public void onSuccess(Object t) {
                        handle((EqTypeListBean) t);
                    }

                    public void handle(EqTypeListBean data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        callback.onError(t.getMessage());
                    }
                });
    }

    /**
     * An empty-body lookup of work order statuses, delivered in the same EqTypeListBean shape.
     */
    public void queryEquipWorkorderStatus(BaseActivity baseActivity, ResultCallback callback) {
        RequestBody body = NetUtils.params();
        RetrofitClient.createService(ApiService.class)
                .queryEquipWorkorderStatus(body)
                .compose(RxSchedulers.ioToMain())
                .compose(baseActivity.bindToLifecycle())
                .subscribe(new ApiObserver() {
                    @Override
                    public void onSuccess(Object t) {
                        handle((EqTypeListBean) t);
                    }

                    public void handle(EqTypeListBean data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        callback.onError(t.getMessage());
                    }
                });
    }

    /**
     * Acts on several work orders in one call. workCodes goes as one string under "workorderCode",
     * distDate is sent under "type", and "operation" is fixed at "3". The employee name comes from
     * the login session, so the session must be loaded first.
     */
    public void bulkAcceptance(BaseFragment baseFragment, String workCodes, String distDate, ResultCallback callback) {
        RequestBody body = NetUtils.params("workorderCode", workCodes,
                "type", distDate,
                "operation", "3",
                "empName", LoginInfoManager.getInstance().getLoginInfo().getResult().getEmpName());
        RetrofitClient.createService(ApiService.class)
                .bulkAcceptWorkorder(body)
                .compose(RxSchedulers.ioToMain())
                .compose(baseFragment.bindToLifecycle())
                .subscribe(new ApiObserver() {
                    @Override
                    public void onSuccess(Object t) {
                        handle((ResponseBean) t);
                    }

                    public void handle(ResponseBean data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        callback.onError(t.getMessage());
                    }
                });
    }

    /**
     * An empty-body lookup delivered as EqTypeListBean, bound to the activity's lifecycle like the
     * other option lookups.
     */
    public void getPlanDateList(BaseActivity baseActivity, ResultCallback callback) {
        RequestBody body = NetUtils.params();
        RetrofitClient.createService(ApiService.class)
                .getEqPlanDateList(body)
                .compose(RxSchedulers.ioToMain())
                .compose(baseActivity.bindToLifecycle())
                .subscribe(new ApiObserver() {
                    @Override
                    public void onSuccess(Object t) {
                        handle((EqTypeListBean) t);
                    }

                    public void handle(EqTypeListBean data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        callback.onError(t.getMessage());
                    }
                });
    }
}
