/*
 * Wraps the repair work-order endpoints of the API service. Each public method packs its arguments
 * into a request body with NetUtils, posts it through a Retrofit-created ApiService, and hands the
 * parsed bean or the error message to a ResultCallback. Every call applies the shared schedulers,
 * optionally binds to an activity or fragment lifecycle, and subscribes an ApiObserver that casts
 * the untyped result to that endpoint's bean. The three process-operation methods share one rule:
 * operation code "32" goes to the team-work endpoint and every other code to the general operate
 * endpoint. The location lookups form a cascade, where a community id selects buildings, a
 * building id selects units, and a building id with a unit code selects rooms.
 */
package com.cylenex.employeemanager.newVersion.model;

import com.google.gson.Gson;
import com.cylenex.employeemanager.module.callback.ResultCallback;
import com.cylenex.employeemanager.module.mvvmbase.BaseFragment;
import com.cylenex.yasinframe.api.ApiService;
import com.cylenex.yasinframe.mvpframe.RxSchedulers;
import com.cylenex.yasinframe.mvpframe.data.entity.CountTeamWorkOrderNumBean;
import com.cylenex.yasinframe.mvpframe.data.entity.LoginInfoManager;
import com.cylenex.yasinframe.mvpframe.data.entity.OrgTreeBean;
import com.cylenex.yasinframe.mvpframe.data.entity.QueryDetailBean;
import com.cylenex.yasinframe.mvpframe.data.entity.QueryInvalidBean;
import com.cylenex.yasinframe.mvpframe.data.entity.QueryLogDetailBean;
import com.cylenex.yasinframe.mvpframe.data.entity.QueryOperateListBean;
import com.cylenex.yasinframe.mvpframe.data.entity.QueryRepairTypeBean;
import com.cylenex.yasinframe.mvpframe.data.entity.QueryWorkorderCountBean;
import com.cylenex.yasinframe.mvpframe.data.entity.Query_position_Build_Bean;
import com.cylenex.yasinframe.mvpframe.data.entity.Query_position_Community_Bean;
import com.cylenex.yasinframe.mvpframe.data.entity.Query_position_Room_Bean;
import com.cylenex.yasinframe.mvpframe.data.entity.Query_position_Unit_Bean;
import com.cylenex.yasinframe.mvpframe.data.entity.RepairListBean;
import com.cylenex.yasinframe.mvpframe.data.entity.RepairQueryEmpListBean;
import com.cylenex.yasinframe.mvpframe.data.entity.RepairQueryManualEmpListBean;
import com.cylenex.yasinframe.mvpframe.data.entity.ResponseBean;
import com.cylenex.yasinframe.mvpframe.data.entity.repairFilter.MoreFilterBean;
import com.cylenex.yasinframe.mvpframe.data.net.ApiObserver;
import com.cylenex.yasinframe.mvpframe.data.net.NetUtils;
import com.cylenex.yasinframe.mvpframe.data.net.RetrofitClient;
import com.cylenex.yasinframe.ui.BaseActivity;

import okhttp3.RequestBody;

import java.util.List;

/**
 * Has no fields, so calls share no state and an instance can be made wherever needed. Each method
 * fires one asynchronous request and delivers its outcome later through the callback instead of a
 * return value.
 */
public class RepairModel {

    //新建工单
    public void saveWorkorderRepair(BaseActivity mActivity, String repairCate, String type, String comId, String buildId, String unitCode, String roomId, String proprietorName, String proprietorPhone, String detail, String video, String file, String radio, String pic, String assignPhone, ResultCallback callback) {
        // Builds the order body from alternating key/value pairs. The unitCode argument is sent
        // under the key "unitId", source is fixed to "1" and category to "BSBX", and startTime,
        // endTime and callNo go out empty. Creator name and phone are read from the stored login
        // while the body is built, so a login with a result must already be loaded, because
        // getLoginInfo().getResult() is dereferenced with no check.
        RequestBody requestBody = NetUtils.createRequestBody("repaircate", repairCate, "type", type, "comId", comId, "buildId", buildId, "unitId", unitCode, "roomId", roomId, "proprietorName", proprietorName, "proprietorPhone", proprietorPhone, "video", video, "file", file, "radio", radio, "pic", pic, "source", "1", "category", "BSBX", "creatorName", LoginInfoManager.getInstance().getLoginInfo().getResult().getEmpName(), "creatorPhone", LoginInfoManager.getInstance().getLoginInfo().getResult().getPhone(), "detail", detail, "startTime", "", "endTime", "", "callNo", "", "assignPhone", assignPhone);
        // Every request below follows this chain: the scheduler transformer, then bindToLifecycle
        // to tie the subscription to the activity's lifecycle, then an ApiObserver that forwards
        // the outcome to the callback.
        RetrofitClient.create(ApiService.class).saveWorkorder(requestBody)
                .compose(RxSchedulers.applySchedulers())
                .compose(mActivity.bindToLifecycle())
                .subscribe(new ApiObserver() {
                    // Not an override of ApiObserver but a typed helper. onSuccess calls it after
                    // the cast, so the callback receives the ResponseBean unchanged.
                    public void handleResult(ResponseBean result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // getMessage() returns null for exceptions built without a message, and in
                        // that case onError receives null.
                        callback.onError(e.getMessage());
                    }

                    @Override
                    public void onSuccess(Object o) {
                        // The cast relies on the response type the ApiService method declares. An
                        // object of another type would make this line throw ClassCastException
                        // inside the observer.
                        handleResult((ResponseBean) o);
                    }
                });
    }


    /**
     * 查询报修工单类型
     */
    public void queryType(ResultCallback callback) {
        // Filters by the same "BSBX" code that saveWorkorderRepair sends as the order category.
        RequestBody requestBody = NetUtils.createRequestBody("type", "BSBX");
        // No activity is passed, so this subscription is not bound to any lifecycle. The callback
        // runs whenever the response or error arrives, even if the calling screen has already
        // closed.
        RetrofitClient.create(ApiService.class).queryRepairType(requestBody)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiObserver() {
                    public void handleResult(QueryRepairTypeBean result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        callback.onError(e.getMessage());
                    }

                    @Override
                    public void onSuccess(Object o) {
                        handleResult((QueryRepairTypeBean) o);
                    }
                });
    }

    public void queryDetail(BaseActivity baseActivity, String id, ResultCallback callback) {
        // The id parameter goes out under "workorderCode", the same key the operate and count
        // requests use to name an order.
        RequestBody requestBody = NetUtils.createRequestBody("workorderCode", id);
        RetrofitClient.create(ApiService.class).queryWorkorderDetail(requestBody)
                .compose(RxSchedulers.applySchedulers())
                .compose(baseActivity.bindToLifecycle())
                .subscribe(new ApiObserver() {
                    public void handleResult(QueryDetailBean result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        callback.onError(e.getMessage());
                    }

                    @Override
                    public void onSuccess(Object o) {
                        handleResult((QueryDetailBean) o);
                    }
                });
    }

    /**
     * 查询当前工单状态下可以走的流程。
     */
    public void queryOperateList(BaseActivity baseActivity, String workorderCode, ResultCallback callback) {
        // Takes only the order code and returns the allowed operations as a QueryOperateListBean
        // through the callback.
        RequestBody requestBody = NetUtils.createRequestBody("workorderCode", workorderCode);
        RetrofitClient.create(ApiService.class).queryOperateList(requestBody)
                .compose(RxSchedulers.applySchedulers())
                .compose(baseActivity.bindToLifecycle())
                .subscribe(new ApiObserver() {
                    public void handleResult(QueryOperateListBean result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        callback.onError(e.getMessage());
                    }

                    @Override
                    public void onSuccess(Object o) {
                        handleResult((QueryOperateListBean) o);
                    }
                });
    }

    //流程审批 退单
    public void repairOperateForInvalid(BaseActivity activity, String workorderCode, String operation, String operateAttach, String detail, int isExplain, int isUnderstand, int isVoucher, String unifiedSpeech, String video, String pic, String radio, String file, ResultCallback callback) {
        // Sends detail twice, under "detail" and "content". The int flags isExplain, isUnderstand
        // and isVoucher go in as ints beside the string values. Keys this path does not fill (kh,
        // wx, wy, orgId, orgLeaderEmployeeId, assignPhone, startTime) still go out as empty
        // strings, so all three operate methods post the same core keys.
        RequestBody requestBody = NetUtils.createRequestBody("workorderCode", workorderCode, "operation", operation, "operateAttach", operateAttach, "detail", detail, "content", detail, "isExplain", isExplain, "isUnderstand", isUnderstand, "isVoucher", isVoucher, "unifiedSpeech", unifiedSpeech, "video", video, "pic", pic, "radio", radio, "file", file, "kh", "", "wx", "", "wy", "", "orgId", "", "orgLeaderEmployeeId", "", "assignPhone", "", "startTime", "");
        // Operation "32" sends this same body to the team-work endpoint through addTeamWorkRepair
        // instead of operateWorkorder. The constant-first comparison lets a null operation fall to
        // the else branch without throwing. Example: "32" goes to addTeamWorkRepair, while "31" or
        // null goes to operateWorkorder.
        if ("32".equals(operation)) {
            addTeamWorkRepair(activity, requestBody, callback);
        } else {
            // Any other operation posts to the general operate endpoint. This observer matches the
            // one in addTeamWorkRepair, and both return a ResponseBean.
            RetrofitClient.create(ApiService.class).operateWorkorder(requestBody)
                    .compose(RxSchedulers.applySchedulers())
                    .compose(activity.bindToLifecycle())
                    .subscribe(new ApiObserver() {
                        public void handleResult(ResponseBean result) {
                            callback.onSuccess(result);
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            callback.onError(e.getMessage());
                        }

                        @Override
                        public void onSuccess(Object o) {
                            handleResult((ResponseBean) o);
                        }
                    });
        }
    }

    //流程审批 待办
    public void repairOperateForDelay(BaseActivity activity, String workorderCode, String operation, String operateAttach, String detail, String finalResult, String completionTime, List<RepairModel.TreatmentPlan> treatmentPlan, String acceptanceCriteria, String video, String pic, String radio, String file, ResultCallback callback) {
        // Gson turns the treatment plan list into one JSON string value. For example, one plan
        // with stepnum 1, fams "a" and sjjd "b" becomes [{"stepnum":1,"fams":"a","sjjd":"b"}]. An
        // empty list gives "[]" and a null list gives "null". Gson skips null fields by default,
        // so a plan whose fams is unset has no fams key.
        RequestBody requestBody = NetUtils.createRequestBody("workorderCode", workorderCode, "operation", operation, "operateAttach", operateAttach, "detail", detail, "finalResult", finalResult, "completionTime", completionTime, "treatmentPlan", new Gson().toJson(treatmentPlan), "acceptanceCriteria", acceptanceCriteria, "video", video, "pic", pic, "radio", radio, "file", file, "startTime", "", "assignPhone", "", "kh", "", "wx", "", "wy", "", "content", detail, "orgId", "", "orgLeaderEmployeeId", "");
        // Uses the same "32" routing as the other operate methods, so the team-work endpoint also
        // receives the plan JSON and the other keys built above.
        if ("32".equals(operation)) {
            addTeamWorkRepair(activity, requestBody, callback);
        } else {
            RetrofitClient.create(ApiService.class).operateWorkorder(requestBody)
                    .compose(RxSchedulers.applySchedulers())
                    .compose(activity.bindToLifecycle())
                    .subscribe(new ApiObserver() {
                        public void handleResult(ResponseBean result) {
                            callback.onSuccess(result);
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            callback.onError(e.getMessage());
                        }

                        @Override
                        public void onSuccess(Object o) {
                            handleResult((ResponseBean) o);
                        }
                    });
        }
    }

    //流程审批 转派
    public void repairOperate(BaseActivity activity, String workorderCode, String operation, String assignPhone, String operateAttach, String detail, String startTime, String video, String pic, String radio, String file, String kh, String wx, String wy, OrgTreeBean.DataBean dataBean, ResultCallback callback) {
        // A null dataBean sends empty orgId and orgLeaderEmployeeId; otherwise both are read from
        // the chosen org node. Unlike the other two operate methods, this one takes assignPhone,
        // startTime, kh, wx and wy from the caller instead of sending them empty.
        RequestBody requestBody = NetUtils.createRequestBody("workorderCode", workorderCode, "operation", operation, "assignPhone", assignPhone, "operateAttach", operateAttach, "startTime", startTime, "detail", detail, "video", video, "pic", pic, "radio", radio, "file", file, "kh", kh, "wx", wx, "wy", wy, "content", detail, "orgId", dataBean == null ? "" : dataBean.getOrgId(), "orgLeaderEmployeeId", dataBean == null ? "" : dataBean.getOrgLeaderEmployeeId());
        if ("32".equals(operation)) {
            // Same "32" routing as above, so a team-work operation here also carries the org
            // fields and assignPhone.
            addTeamWorkRepair(activity, requestBody, callback);
        } else {
            RetrofitClient.create(ApiService.class).operateWorkorder(requestBody)
                    .compose(RxSchedulers.applySchedulers())
                    .compose(activity.bindToLifecycle())
                    .subscribe(new ApiObserver() {
                        public void handleResult(ResponseBean result) {
                            callback.onSuccess(result);
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            callback.onError(e.getMessage());
                        }

                        @Override
                        public void onSuccess(Object o) {
                            handleResult((ResponseBean) o);
                        }
                    });
        }
    }

    /**
     * The three operate methods use this for operation "32". It posts an already-built body
     * unchanged, so whoever builds the body decides which keys the team-work endpoint sees.
     * Because it is public, it can also be called directly with any NetUtils body.
     */
    public void addTeamWorkRepair(BaseActivity activity, RequestBody requestBody, ResultCallback callback) {
        RetrofitClient.create(ApiService.class).addTeamWorkRepair(requestBody)
                .compose(RxSchedulers.applySchedulers())
                .compose(activity.bindToLifecycle())
                .subscribe(new ApiObserver() {
                    // Reached only through onSuccess below after the cast, so the callback gets
                    // the same ResponseBean shape as the general operate path.
                    public void handleResult(ResponseBean result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        callback.onError(e.getMessage());
                    }

                    @Override
                    public void onSuccess(Object o) {
                        handleResult((ResponseBean) o);
                    }
                });
    }

    //退单原因查询
    public void queryInvalid(BaseActivity baseActivity, ResultCallback callback) {
        // Sends an empty body because the lookup has no inputs. The reasons come back as a
        // QueryInvalidBean.
        RequestBody requestBody = NetUtils.createRequestBody();
        RetrofitClient.create(ApiService.class).queryInvalid(requestBody)
                .compose(RxSchedulers.applySchedulers())
                .compose(baseActivity.bindToLifecycle())
                .subscribe(new ApiObserver() {
                    public void handleResult(QueryInvalidBean result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        callback.onError(e.getMessage());
                    }

                    @Override
                    public void onSuccess(Object o) {
                        handleResult((QueryInvalidBean) o);
                    }
                });
    }

    //流程记录详情
    public void queryLogDetail(BaseActivity baseActivity, String logId, ResultCallback callback) {
        // Fetches a single process log entry, identified only by its logId.
        RequestBody requestBody = NetUtils.createRequestBody("logId", logId);
        RetrofitClient.create(ApiService.class).queryLogDetail(requestBody)
                .compose(RxSchedulers.applySchedulers())
                .compose(baseActivity.bindToLifecycle())
                .subscribe(new ApiObserver() {
                    public void handleResult(QueryLogDetailBean result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        callback.onError(e.getMessage());
                    }

                    @Override
                    public void onSuccess(Object o) {
                        handleResult((QueryLogDetailBean) o);
                    }
                });
    }


    //查询工单受单人员列表
    public void repairQueryEmpList(BaseActivity activity, int page, String workorderCode, ResultCallback callback) {
        // Requests pages of ten. The page number is turned into a string, so page 2 sends
        // "startPage":"2" with "pageSize":"10". Whether pages count from 0 or 1 is settled between
        // the caller and the server, not here.
        RequestBody requestBody = NetUtils.createRequestBody("workorderCode", workorderCode, "startPage", page + "", "pageSize", "10");
        RetrofitClient.create(ApiService.class).queryRepairEmpList(requestBody)
                .compose(RxSchedulers.applySchedulers())
                .compose(activity.bindToLifecycle())
                .subscribe(new ApiObserver() {
                    public void handleResult(RepairQueryEmpListBean result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        callback.onError(e.getMessage());
                    }

                    @Override
                    public void onSuccess(Object o) {
                        handleResult((RepairQueryEmpListBean) o);
                    }
                });
    }

    public void queryEmpInfo(BaseActivity activity, int page, String key, ResultCallback callback) {
        // Same paging and response bean as repairQueryEmpList, but it searches by a free key
        // instead of an order code.
        RequestBody requestBody = NetUtils.createRequestBody("key", key, "startPage", page + "", "pageSize", "10");
        RetrofitClient.create(ApiService.class).queryRepairEmpInfo(requestBody)
                .compose(RxSchedulers.applySchedulers())
                .compose(activity.bindToLifecycle())
                .subscribe(new ApiObserver() {
                    public void handleResult(RepairQueryEmpListBean result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        callback.onError(e.getMessage());
                    }

                    @Override
                    public void onSuccess(Object o) {
                        handleResult((RepairQueryEmpListBean) o);
                    }
                });
    }

    public void queryIsParent(BaseActivity activity, ResultCallback callback) {
        // Empty body, and the answer comes back as a plain ResponseBean. Any data the caller needs
        // is read from that generic response, not from a dedicated bean.
        RequestBody requestBody = NetUtils.createRequestBody();
        RetrofitClient.create(ApiService.class).queryIsParent(requestBody)
                .compose(RxSchedulers.applySchedulers())
                .compose(activity.bindToLifecycle())
                .subscribe(new ApiObserver() {
                    public void handleResult(ResponseBean result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        callback.onError(e.getMessage());
                    }

                    @Override
                    public void onSuccess(Object result) {
                        handleResult((ResponseBean) result);
                    }
                });
    }

    /**
     * 查询工单状态下工单数量
     */
    public void queryWorkorderCount(BaseActivity baseActivity, ResultCallback callback) {
        // Empty body; the counts for every order status come back together in one
        // QueryWorkorderCountBean.
        RequestBody requestBody = NetUtils.createRequestBody();
        RetrofitClient.create(ApiService.class).queryWorkorderCount(requestBody)
                .compose(RxSchedulers.applySchedulers())
                .compose(baseActivity.bindToLifecycle())
                .subscribe(new ApiObserver() {
                    public void handleResult(QueryWorkorderCountBean result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        callback.onError(e.getMessage());
                    }

                    @Override
                    public void onSuccess(Object result) {
                        handleResult((QueryWorkorderCountBean) result);
                    }
                });
    }

    /**
     * 查房号查询报修工单
     */
    public void queryWorkorderForRoomId(BaseFragment baseFragment, int page, String queryStatus, String fragment_repair_roomid, MoreFilterBean moreFilterBean, ResultCallback callback) {
        // The query status is fixed to "room" and the room id selects the orders. Each sub-bean of
        // moreFilterBean, from getStatusBean through getFixClassBean, is read with no null check,
        // so moreFilterBean and every one of them must be set before the call. The room and
        // childName filters send a name; all the others send an id.
        RequestBody requestBody = NetUtils.createRequestBody("startPage", (page) + "", "pageSize", "10", "roomId", fragment_repair_roomid,
                "queryStatus", "room", "status", moreFilterBean.getStatusBean().getId(), "comId", moreFilterBean.getComBean().getId(),
                "buildId", moreFilterBean.getBuildBean().getId(), "unitCode", moreFilterBean.getUnitBean().getId(), "roomName", moreFilterBean.getRoomBean().getName(),
                "warn", moreFilterBean.getWarnBean().getId(), "pause", moreFilterBean.getPauseBean().getId(), "evaluate", moreFilterBean.getEvaluateBean().getId(),
                "childName", moreFilterBean.getChildNameBean().getName(), "category", moreFilterBean.getTypeBean().getId(), "orderName", moreFilterBean.getTimeBean().getId(),
                "eventId", moreFilterBean.getYicahgncaozuoBean().getId(), "repaircate", moreFilterBean.getFixClassBean().getId());
        // Uses the same list endpoint and bean as queryWorkorder. Only the room filter and the
        // fixed status differ, and the subscription is bound to a fragment's lifecycle.
        RetrofitClient.create(ApiService.class).queryRepairList(requestBody)
                .compose(RxSchedulers.applySchedulers())
                .compose(baseFragment.bindToLifecycle())
                .subscribe(new ApiObserver() {
                    public void handleResult(RepairListBean result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        callback.onError(e.getMessage());
                    }

                    @Override
                    public void onSuccess(Object result) {
                        handleResult((RepairListBean) result);
                    }
                });
    }

    /**
     * 获取待接单 待评价 我的已办列表数据
     */
    public void queryWorkorder(BaseFragment baseFragment, int page, String queryStatus, MoreFilterBean moreFilterBean, ResultCallback callback) {
        // Same filter mapping as the room query but with no room id; the caller's queryStatus
        // selects which list comes back. Example: page 1 with status filter id "2" sends startPage
        // "1", pageSize "10" and status "2" alongside the other filter values.
        RequestBody requestBody = NetUtils.createRequestBody("startPage", (page) + "", "pageSize", "10", "queryStatus", queryStatus,
                "status", moreFilterBean.getStatusBean().getId(), "comId", moreFilterBean.getComBean().getId(),
                "buildId", moreFilterBean.getBuildBean().getId(), "unitCode", moreFilterBean.getUnitBean().getId(), "roomName", moreFilterBean.getRoomBean().getName(),
                "warn", moreFilterBean.getWarnBean().getId(), "pause", moreFilterBean.getPauseBean().getId(), "evaluate", moreFilterBean.getEvaluateBean().getId(),
                "childName", moreFilterBean.getChildNameBean().getName(), "category", moreFilterBean.getTypeBean().getId(), "orderName", moreFilterBean.getTimeBean().getId(),
                "eventId", moreFilterBean.getYicahgncaozuoBean().getId(), "repaircate", moreFilterBean.getFixClassBean().getId());
        RetrofitClient.create(ApiService.class).queryRepairList(requestBody)
                .compose(RxSchedulers.applySchedulers())
                .compose(baseFragment.bindToLifecycle())
                .subscribe(new ApiObserver() {
                    public void handleResult(RepairListBean result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        callback.onError(e.getMessage());
                    }

                    @Override
                    public void onSuccess(Object result) {
                        handleResult((RepairListBean) result);
                    }
                });
    }

    /**
     * 获取物业报修工单数据。
     */
    public void proprietoryQueryWorkorder(BaseFragment baseFragment, int page, String queryStatus, MoreFilterBean moreFilterBean, ResultCallback callback) {
        // Same filters as queryWorkorder except eventId, which this body never sends. It posts to
        // the queryFaceCheckWorkorder endpoint but still parses the reply into RepairListBean.
        RequestBody requestBody = NetUtils.createRequestBody("startPage", (page) + "", "pageSize", "10", "queryStatus", queryStatus,
                "status", moreFilterBean.getStatusBean().getId(), "comId", moreFilterBean.getComBean().getId(),
                "buildId", moreFilterBean.getBuildBean().getId(), "unitCode", moreFilterBean.getUnitBean().getId(), "roomName", moreFilterBean.getRoomBean().getName(),
                "warn", moreFilterBean.getWarnBean().getId(), "pause", moreFilterBean.getPauseBean().getId(), "evaluate", moreFilterBean.getEvaluateBean().getId(),
                "childName", moreFilterBean.getChildNameBean().getName(), "category", moreFilterBean.getTypeBean().getId(), "orderName", moreFilterBean.getTimeBean().getId(),
                "repaircate", moreFilterBean.getFixClassBean().getId());
        // Bound to the fragment lifecycle like the other list queries, so the fragment's callback
        // is tied to that lifecycle.
        RetrofitClient.create(ApiService.class).queryFaceCheckWorkorder(requestBody)
                .compose(RxSchedulers.applySchedulers())
                .compose(baseFragment.bindToLifecycle())
                .subscribe(new ApiObserver() {
                    public void handleResult(RepairListBean result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        callback.onError(e.getMessage());
                    }

                    @Override
                    public void onSuccess(Object result) {
                        handleResult((RepairListBean) result);
                    }
                });
    }


    /**
     * 查询小区
     */
    public void queryCommunity(ResultCallback callback) {
        // First step of the location cascade. It needs no input, and the community ids it returns
        // feed queryBuild. Like the other location lookups, it is not bound to any lifecycle.
        RequestBody requestBody = NetUtils.createRequestBody();
        RetrofitClient.create(ApiService.class).queryCommunity(requestBody)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiObserver() {
                    public void handleResult(Query_position_Community_Bean result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        callback.onError(e.getMessage());
                    }

                    @Override
                    public void onSuccess(Object o) {
                        handleResult((Query_position_Community_Bean) o);
                    }
                });
    }

    /**
     * 查询楼幢
     */
    public void queryBuild(String comId, ResultCallback callback) {
        // The comId picked from the community result narrows the buildings. It is sent as given,
        // with no check for null or empty.
        RequestBody requestBody = NetUtils.createRequestBody("comId", comId);
        RetrofitClient.create(ApiService.class).queryBuild(requestBody)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiObserver() {
                    public void handleResult(Query_position_Build_Bean result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        callback.onError(e.getMessage());
                    }

                    @Override
                    public void onSuccess(Object o) {
                        handleResult((Query_position_Build_Bean) o);
                    }
                });
    }

    /**
     * 查询单元
     */
    public void queryUnit(String buildId, ResultCallback callback) {
        // Units are looked up by building id alone, so a building must be chosen first.
        RequestBody requestBody = NetUtils.createRequestBody("buildId", buildId);
        RetrofitClient.create(ApiService.class).queryUnit(requestBody)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiObserver() {
                    public void handleResult(Query_position_Unit_Bean result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        callback.onError(e.getMessage());
                    }

                    @Override
                    public void onSuccess(Object o) {
                        handleResult((Query_position_Unit_Bean) o);
                    }
                });
    }

    /**
     * 查询房间
     */
    public void queryRoom(String buildId, String unitCode, ResultCallback callback) {
        // Rooms need both the building id and the unit code, so the queryBuild and queryUnit
        // results must both be available before this call.
        RequestBody requestBody = NetUtils.createRequestBody("unitCode", unitCode, "buildId", buildId);
        RetrofitClient.create(ApiService.class).queryRoom(requestBody)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiObserver() {
                    public void handleResult(Query_position_Room_Bean result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        callback.onError(e.getMessage());
                    }

                    @Override
                    public void onSuccess(Object o) {
                        handleResult((Query_position_Room_Bean) o);
                    }
                });
    }

    /**
     * 手动派单人员查询
     */
    public void queryReceiver(BaseActivity baseActivity, String type, String comId, ResultCallback callback) {
        // type and comId narrow the candidates. The result is a RepairQueryManualEmpListBean, a
        // separate bean from the paged RepairQueryEmpListBean lists above, and this call is not
        // paged.
        RequestBody requestBody = NetUtils.createRequestBody("type", type, "comId", comId);
        RetrofitClient.create(ApiService.class).queryReceiver(requestBody)
                .compose(RxSchedulers.applySchedulers())
                .compose(baseActivity.bindToLifecycle())
                .subscribe(new ApiObserver() {
                    public void handleResult(RepairQueryManualEmpListBean result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        callback.onError(e.getMessage());
                    }

                    @Override
                    public void onSuccess(Object o) {
                        handleResult((RepairQueryManualEmpListBean) o);
                    }
                });
    }


    //查询当前班组接受人员和已接单人员数量
    public void countTeamWorkOrderNum(BaseActivity activity, String workorderCode, ResultCallback callback) {
        // Takes only the order code; both counts come back in a CountTeamWorkOrderNumBean.
        RequestBody requestBody = NetUtils.createRequestBody("workorderCode", workorderCode);
        RetrofitClient.create(ApiService.class).countTeamWorkOrderNum(requestBody)
                .compose(RxSchedulers.applySchedulers())
                .compose(activity.bindToLifecycle())
                .subscribe(new ApiObserver() {
                    public void handleResult(CountTeamWorkOrderNumBean result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        callback.onError(e.getMessage());
                    }

                    @Override
                    public void onSuccess(Object o) {
                        handleResult((CountTeamWorkOrderNumBean) o);
                    }
                });
    }

    /**
     * 查询所有部门
     */
    public void selectOnlyOrgTree(BaseActivity activity, ResultCallback callback) {
        // Calls the selectOrgTree endpoint with an empty body. OrgTreeBean.DataBean, the type
        // repairOperate takes for its org fields, is nested in this result type.
        RequestBody requestBody = NetUtils.createRequestBody();
        RetrofitClient.create(ApiService.class).selectOrgTree(requestBody)
                .compose(RxSchedulers.applySchedulers())
                .compose(activity.bindToLifecycle())
                .subscribe(new ApiObserver() {
                    public void handleResult(OrgTreeBean result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        callback.onError(e.getMessage());
                    }

                    @Override
                    public void onSuccess(Object o) {
                        handleResult((OrgTreeBean) o);
                    }
                });
    }

    /**
     * One step of a treatment plan, serialized with Gson in repairOperateForDelay. Gson reads the
     * fields directly, so their names become the JSON keys sent to the server, and renaming
     * stepnum, fams or sjjd changes the request.
     */
    public static class TreatmentPlan {
        /**
         * A primitive int, so an unset step serializes as 0 and is never dropped the way null
         * string fields are.
         */
        public int stepnum;
        public String fams;//处理方案
        public String sjjd;//阶段时间

        @Override
        public String toString() {
            // Produces, for example, TreatmentPlan{stepnum=1, fams='a', sjjd='b'}. A null field
            // prints as 'null' inside the quotes.
            return "TreatmentPlan{" +
                    "stepnum=" + stepnum +
                    ", fams='" + fams + '\'' +
                    ", sjjd='" + sjjd + '\'' +
                    '}';
        }

        /**
         * Plain accessors over the public fields. Gson uses the fields and not these methods, so
         * they affect only Java callers.
         */
        public int getStepnum() {
            return stepnum;
        }

        public void setStepnum(int stepnum) {
            this.stepnum = stepnum;
        }

        public String getFams() {
            return fams;
        }

        public void setFams(String fams) {
            this.fams = fams;
        }

        public String getSjjd() {
            return sjjd;
        }

        public void setSjjd(String sjjd) {
            this.sjjd = sjjd;
        }
    }

    /**
     * Pairs each constant with its string code; getValue returns that code, so GGBX.getValue() is
     * "GGBX" and REPAIROPERATIONPROGRESSTYPE_DOING.getValue() is "5". Repair category codes and
     * progress codes share this one enum and accessor, so callers choose the constant by context.
     */
    public enum RepaircateType {
        GGBX("GGBX"),//报修类型-公共报修
        JTBX("JTBX"),//报修类型-家庭报修
        REPAIROPERATIONPROGRESSTYPE_DOING("5"),
        REPAIROPERATIONPROGRESSTYPE_HAVEDONE("6");

        /**
         * Final and set once in the constructor, so each constant's code cannot change afterward.
         */
        private final String value;

        public String getValue() {
            return value;
        }

        /**
         * Enum constructors are implicitly private, so the four constants declared above are the
         * only instances.
         */
        RepaircateType(String value) {
            this.value = value;
        }
    }
}
