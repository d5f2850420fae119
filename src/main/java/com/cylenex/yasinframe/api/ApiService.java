/*
 * Declares the app's HTTP calls to its back end as Retrofit methods, grouped by server-side path
 * prefix such as workorderQueryService, equipmentQueryService, shareBillService and jobNewService.
 * Each method returns an Observable. With Retrofit's RxJava 2 adapter nothing is sent until
 * subscription, every subscription sends the request again, and the stream emits one parsed bean
 * and completes, or fails on a network error or a non-2xx status. Most methods take one prebuilt
 * RequestBody and return either their own bean or the shared ResponseBean. getStartPage,
 * checkAppUpdate, queryFilterStatus and queryFilterEvent take no arguments, and uploadResource is
 * the one multipart call.
 */
package com.cylenex.yasinframe.api;

import io.reactivex.Observable;

import com.cylenex.yasinframe.mvpframe.data.entity.AllJobGenreBean;
import com.cylenex.yasinframe.mvpframe.data.entity.BaseServiceAccess;
import com.cylenex.yasinframe.mvpframe.data.entity.CheckUserRegiestListBean;
import com.cylenex.yasinframe.mvpframe.data.entity.CountTeamWorkOrderNumBean;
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
import com.cylenex.yasinframe.mvpframe.data.entity.HomeChangeWorkStatusBean;
import com.cylenex.yasinframe.mvpframe.data.entity.HomeImgBean;
import com.cylenex.yasinframe.mvpframe.data.entity.HomeOrderNumBean;
import com.cylenex.yasinframe.mvpframe.data.entity.JudgeEmpLevelBean;
import com.cylenex.yasinframe.mvpframe.data.entity.LifePayPayStatusDataBean;
import com.cylenex.yasinframe.mvpframe.data.entity.LoginInfoBean;
import com.cylenex.yasinframe.mvpframe.data.entity.MyMessageBean;
import com.cylenex.yasinframe.mvpframe.data.entity.MyOwnWorkListbean;
import com.cylenex.yasinframe.mvpframe.data.entity.NoticeListBean;
import com.cylenex.yasinframe.mvpframe.data.entity.NotifyLastMsgListBean;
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
import com.cylenex.yasinframe.mvpframe.data.entity.ReviewListBean;
import com.cylenex.yasinframe.mvpframe.data.entity.SearchKnowledgeBean;
import com.cylenex.yasinframe.mvpframe.data.entity.SelectStaffHistoryBean;
import com.cylenex.yasinframe.mvpframe.data.entity.SelectStaffListBean;
import com.cylenex.yasinframe.mvpframe.data.entity.SheBeiWeiXiuJiLuDetailBean;
import com.cylenex.yasinframe.mvpframe.data.entity.SignInfoQueryBean;
import com.cylenex.yasinframe.mvpframe.data.entity.StartPageBean;
import com.cylenex.yasinframe.mvpframe.data.entity.TodayDoneBean;
import com.cylenex.yasinframe.mvpframe.data.entity.UploadImageBean;
import com.cylenex.yasinframe.mvpframe.data.entity.VersionUpdateBean;
import com.cylenex.yasinframe.mvpframe.data.entity.WorkDetailInfoBean_new;
import com.cylenex.yasinframe.mvpframe.data.entity.YuangongListInfoBean;
import com.cylenex.yasinframe.mvpframe.data.entity.repairFilter.FilterStatusBean;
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
import com.cylenex.yasinframe.mvpframe.data.entity.room.QueryCloudPayListBean;
import com.cylenex.yasinframe.mvpframe.data.entity.room.QueryRoomByOwnerInfoBean;
import com.cylenex.yasinframe.mvpframe.data.entity.room.RoomByBuildIdBean;
import com.cylenex.yasinframe.mvpframe.data.entity.room.RoomCarBean;
import com.cylenex.yasinframe.mvpframe.data.entity.room.RoomDetailBean;
import com.cylenex.yasinframe.mvpframe.data.entity.room.RoomFeeListBean;
import com.cylenex.yasinframe.mvpframe.data.entity.room.RoomListByBuildBean;
import com.cylenex.yasinframe.mvpframe.data.entity.room.RoomPersonBean;
import com.cylenex.yasinframe.mvpframe.data.entity.room.UntilListBean;

import okhttp3.RequestBody;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

/**
 * Retrofit builds the implementation of this interface. Every method is a POST whose path is
 * resolved against the configured base URL, so paths carry no leading slash; a leading slash would
 * drop the base URL's own path. Only getStartPage, loginByMobile, loginBySms and logOut send the
 * Domain-Name: commonAPI header. sendSms, checkAppUpdate and all the rest go out without it, so
 * anything keyed on that header never sees them. Body parameters are all typed RequestBody and named rsa,
 * and this interface does nothing to their content.
 */
public interface ApiService {

    /**
     * @description 启动页 图片
     */
    @Headers("Domain-Name: commonAPI")
    @POST("baseService/getStartPage")
    Observable<StartPageBean> getStartPage();

    /**
     * 监测app更新
     * */
    @POST("baseService/appUpdate")
    Observable<VersionUpdateBean> checkAppUpdate();

    /*
    * 根据用户名+密码 登录
    * */
    @Headers("Domain-Name: commonAPI")
    @POST("userLoginService/userLoginMobile")
    Observable<LoginInfoBean> loginByMobile(@Body RequestBody rsa);

    /*
    * 根据 手机+验证码 登录
    * */
    @Headers("Domain-Name: commonAPI")
    @POST("userLoginService/userLoginSMS")
    Observable<LoginInfoBean> loginBySms(@Body RequestBody rsa);

    /**
     * @description 发送短信验证码
     */
    @POST("userLoginService/sendSMS")
    Observable<ResponseBean> sendSms(@Body RequestBody rsa);


    /*
    * 注销登录
    * */
    @Headers("Domain-Name: commonAPI")
    @POST("userLoginService/logOut")
    Observable<ResponseBean> logOut(@Body RequestBody rsa);


    //首页今日待办
    @POST("baseService/todayToDo")
    Observable<HomeOrderNumBean> getTodayToDo(@Body RequestBody rsa);


    /**
     * EqTypeListBean is also the response type of getEqOrgList, getEqInspectCategory,
     * queryEquipWorkorderRepairCate, queryEquipWorkorderStatus and getEqPlanDateList. A field
     * added to or removed from that bean changes how all six responses are parsed, so check each
     * endpoint's payload before editing it.
     */
    @POST("equipmentQueryService/getEqTypeList")
    Observable<EqTypeListBean> getEqTypeList(@Body RequestBody rsa);

    //设备提交
    @POST("equipmentService/inspect")
    Observable<ResponseBean> submitEquipInspect(@Body RequestBody rsa);

    /**
     * Posts to the same path, workorderService/saveWorkorder, as saveWorkorder declared further
     * down, and both return ResponseBean. Callers of either method reach one endpoint, so a change
     * to this path or its return type should be mirrored there.
     */
    @POST("workorderService/saveWorkorder")
    Observable<ResponseBean> submitWorkorder(@Body RequestBody rsa);

    //query
    @POST("workorderQueryService/queryCommunity")
    Observable<Query_position_Community_Bean> queryCommunity(@Body RequestBody rsa);

    /**
     * queryCommunity, queryBuild, queryUnit and queryRoom each parse into their own Query_position
     * bean. A change to one location level's payload touches only that level's bean.
     */
    @POST("workorderQueryService/queryBuild")
    Observable<Query_position_Build_Bean> queryBuild(@Body RequestBody rsa);

    @POST("workorderQueryService/queryUnit")
    Observable<Query_position_Unit_Bean> queryUnit(@Body RequestBody rsa);

    /**
     * The room-level result is the finest location these queries return.
     */
    @POST("workorderQueryService/queryRoom")
    Observable<Query_position_Room_Bean> queryRoom(@Body RequestBody rsa);

    /**
     * Parses into RepairQueryManualEmpListBean, unlike queryRepairEmpInfo and queryRepairEmpList,
     * which both use RepairQueryEmpListBean. Employee lists from this endpoint are therefore not
     * interchangeable with theirs.
     */
    @POST("workorderQueryService/queryReceiver")
    Observable<RepairQueryManualEmpListBean> queryReceiver(@Body RequestBody rsa);


    //电子签名
    @POST("workorderService/saveSignInfo")
    Observable<ResponseBean> saveSignInfo(@Body RequestBody rsa);

    /**
     * Reads back what saveSignInfo stores. The read goes through workorderQueryService and the
     * write through workorderService, so the two sit under different prefixes.
     */
    @POST("workorderQueryService/querySignInfo")
    Observable<SignInfoQueryBean> querySignInfo(@Body RequestBody rsa);


    //按部门查询设备台账列表
    @POST("equipmentQueryService/getOrgList")
    Observable<EqTypeListBean> getEqOrgList(@Body RequestBody rsa);

    //查询设备工单
    @POST("equipmentQueryService/getEquipWorkorder")
    Observable<EquipWorkorderBean> getEquipWorkorder(@Body RequestBody rsa);
    //获取点检类型
    @POST("equipmentQueryService/getInspectCate")
    Observable<EqTypeListBean> getEqInspectCategory(@Body RequestBody rsa);


    ///////////////////////////////////////////// operate /////////////////////////////////////////////////

    @POST("baseService/judgeEmpLevel")
    Observable<JudgeEmpLevelBean> judgeEmpLevel(@Body RequestBody rsa);

    /**
     * Returns ReviewListBean, a type no other method here uses, so its shape concerns only this
     * face-check list.
     */
    @POST("proprietoryFaceCheck/getCheckList")
    Observable<ReviewListBean> getFaceCheckList(@Body RequestBody rsa);

    /**
     * The face-check action returns only the generic ResponseBean, so a caller sees success or
     * failure through that bean's own fields and gets no list back.
     */
    @POST("proprietoryFaceCheck/faceCheck")
    Observable<ResponseBean> faceCheck(@Body RequestBody rsa);

    /**
     * Shares RepairListBean with queryRepairList. Both work-order lists therefore parse the same
     * way, and changing that bean affects both screens' data.
     */
    @POST("proprietoryFaceCheck/queryWorkorder")
    Observable<RepairListBean> queryFaceCheckWorkorder(@Body RequestBody rsa);

    //检查权力
    @POST("baseService/access")
    Observable<BaseServiceAccess> checkAccess(@Body RequestBody rsa);

    //repair
    @POST("workorderQueryService/queryType")
    Observable<QueryRepairTypeBean> queryRepairType(@Body RequestBody rsa);

    /**
     * queryOperateList, queryInvalid and operateWorkorder work together on one work order. The
     * first two read lists, and operateWorkorder is the write, returning only ResponseBean.
     */
    @POST("workorderQueryService/queryOperateList")
    Observable<QueryOperateListBean> queryOperateList(@Body RequestBody rsa);

    @POST("workorderQueryService/queryInvalid")
    Observable<QueryInvalidBean> queryInvalid(@Body RequestBody rsa);

    /**
     * Posts to workorderService rather than workorderQueryService, like the other write calls for
     * work orders here.
     */
    @POST("workorderService/operate")
    Observable<ResponseBean> operateWorkorder(@Body RequestBody rsa);

    /**
     * The log detail has its own bean, QueryLogDetailBean, separate from the order detail that
     * queryWorkorderDetail returns.
     */
    @POST("workorderQueryService/queryLogDetail")
    Observable<QueryLogDetailBean> queryLogDetail(@Body RequestBody rsa);

    /**
     * queryRepairEmpInfo and queryRepairEmpList parse into the same RepairQueryEmpListBean even
     * though their paths differ, the second ending in queryEmpList1.
     */
    @POST("workorderQueryService/queryEmpInfo")
    Observable<RepairQueryEmpListBean> queryRepairEmpInfo(@Body RequestBody rsa);

    @POST("workorderQueryService/queryEmpList1")
    Observable<RepairQueryEmpListBean> queryRepairEmpList(@Body RequestBody rsa);

    /**
     * Full detail of one work order, parsed into QueryDetailBean.
     */
    @POST("workorderQueryService/queryWorkorderDetail")
    Observable<QueryDetailBean> queryWorkorderDetail(@Body RequestBody rsa);

    //获取最后消息列表
    @POST("baseService/getLastMesList1")
    Observable<NotifyLastMsgListBean> getLastMessageList(@Body RequestBody rsa);

    //repair list
    @POST("workorderQueryService/queryWorkorder")
    Observable<RepairListBean> queryRepairList(@Body RequestBody rsa);

    /**
     * The answer comes back as a plain ResponseBean, so whatever the server reports is read from
     * that bean's generic fields.
     */
    @POST("workorderQueryService/queryIsParent")
    Observable<ResponseBean> queryIsParent(@Body RequestBody rsa);

    //提交
    @POST("workorderService/saveWorkorder")
    Observable<ResponseBean> saveWorkorder(@Body RequestBody rsa);

    //工单数量
    @POST("workorderQueryService/queryWorkorderCount")
    Observable<QueryWorkorderCountBean> queryWorkorderCount(@Body RequestBody rsa);

    ///////////////////////////////////////////// equipment /////////////////////////////////////////////////
    //设备
    @POST("equipmentQueryService/getEqList")
    Observable<EqListBean> getEqList(@Body RequestBody rsa);

    /**
     * Detail of a single device, parsed into EqInfoDetailBean. The three archive calls below
     * return its inspection, maintenance and repair histories, one bean type each.
     */
    @POST("equipmentQueryService/getEqInfo")
    Observable<EqInfoDetailBean> getEqInfo(@Body RequestBody rsa);

    @POST("equipmentQueryService/queryInspectArchives")
    Observable<EqInfoDetailInspectListBean> queryEqInspectArchives(@Body RequestBody rsa);

    @POST("equipmentQueryService/queryMaintainArchives")
    Observable<EqInfoDetailMaintainListBean> queryEqMaintainArchives(@Body RequestBody rsa);

    @POST("equipmentQueryService/queryRepairArchives")
    Observable<EqInfoDetailRepairListBean> queryEqRepairArchives(@Body RequestBody rsa);

    /**
     * The method name drops the suffix that the path carries, getEquipPlanListNew. Searches by
     * endpoint name should use the path string.
     */
    @POST("equipmentQueryService/getEquipPlanListNew")
    Observable<EqPlanListBean> getEqPlanList(@Body RequestBody rsa);

    /**
     * Detail of one plan from the list that getEqPlanList returns, parsed into EqPlanDetailBean.
     */
    @POST("equipmentQueryService/getPlanDetail")
    Observable<EqPlanDetailBean> getEqPlanDetail(@Body RequestBody rsa);

    @POST("equipmentQueryService/getInspectList")
    Observable<EqInspectListBean> getEqInspectList(@Body RequestBody rsa);

    /**
     * Detail for one entry of getEqInspectList, parsed into EqInspectListDetailBean.
     */
    @POST("equipmentQueryService/getInspectDetail")
    Observable<EqInspectListDetailBean> getEqInspectDetail(@Body RequestBody rsa);



    ///////////////////////////   workorder  /////////////////////////////////////////////
    @POST("workorderQueryService/queryEquipWorkorderList")
    Observable<EquipWorkorderBean> queryEquipWorkorderList(@Body RequestBody rsa);

    /**
     * Same path prefix as queryEquipWorkorderList, but the result is parsed as EqTypeListBean. The
     * repair categories therefore share the generic list shape.
     */
    @POST("workorderQueryService/queryEquipWorkorderRepairCate")
    Observable<EqTypeListBean> queryEquipWorkorderRepairCate(@Body RequestBody rsa);

    /**
     * Status options for equipment work orders, again parsed as EqTypeListBean.
     */
    @POST("workorderQueryService/queryEquipWorkorderStatus")
    Observable<EqTypeListBean> queryEquipWorkorderStatus(@Body RequestBody rsa);

    /**
     * Lives under equipmentService, not equipmentQueryService, even though it is a read that
     * returns log detail.
     */
    @POST("equipmentService/getEquimentLogInfo")
    Observable<SheBeiWeiXiuJiLuDetailBean> getEquipRepairLog(@Body RequestBody rsa);

    ///////////////////////////   Home  /////////////////////////////////////////////
    @POST("baseService/changeStatus")
    Observable<HomeChangeWorkStatusBean> changeHomeStatus(@Body RequestBody rsa);

    /**
     * markJpushRead, markAllJpushRead and deleteJpush all change push-message state on the server
     * and return only ResponseBean. Any refreshed list has to be fetched again by the caller.
     */
    @POST("baseService/jpushIsRead")
    Observable<ResponseBean> markJpushRead(@Body RequestBody rsa);

    @POST("baseService/jpushIsReadAllType")
    Observable<ResponseBean> markAllJpushRead(@Body RequestBody rsa);

    @POST("baseService/deleteJpush")
    Observable<ResponseBean> deleteJpush(@Body RequestBody rsa);

    /**
     * The path ends in getNoticeList1, and carouselList1 and getLastMesList1 carry the same
     * trailing digit. Keep it exactly as written when editing these paths.
     */
    @POST("baseService/getNoticeList1")
    Observable<NoticeListBean> getNoticeList(@Body RequestBody rsa);

    @POST("baseService/carouselList1")
    Observable<HomeImgBean> getCarouselList(@Body RequestBody rsa);

    /**
     * Personal message list, parsed into MyMessageBean. getTodayRepair returns TodayDoneBean from
     * a separate endpoint.
     */
    @POST("baseService/myNews")
    Observable<MyMessageBean> getMyNews(@Body RequestBody rsa);

    @POST("baseService/todayRepair")
    Observable<TodayDoneBean> getTodayRepair(@Body RequestBody rsa);

    ///////////////////////////   edit_user_info  /////////////////////////////////////////////

    @POST("userService/updateEmpImage")
    Observable<ResponseBean> updateEmpImage(@Body RequestBody rsa);

    /**
     * Feedback is posted under baseService, not userService, even though it sits among the
     * user-info calls.
     */
    @POST("baseService/createFeedBack")
    Observable<ResponseBean> createFeedBack(@Body RequestBody rsa);

    //上传文件
    @Multipart
    @POST("fileService/uploadResource")
    Observable<UploadImageBean> uploadResource(@Part("filename") String description, @PartMap() Map<String, RequestBody> maps);

    /**
     * Registers the employee for push delivery under userService. The read-state calls above are
     * under baseService.
     */
    @POST("userService/addJpushEmp")
    Observable<ResponseBean> addJpushEmp(@Body RequestBody rsa);

    //reset密码
    @POST("userService/updateGetBackPassword")
    Observable<ResponseBean> updateGetBackPassword(@Body RequestBody rsa);

    //life payment
    @POST("shareBillService/getBillList")
    Observable<LifePaymentListBean> getShareBillList(@Body RequestBody rsa);

    /**
     * The cloud-pay order is prepared under shareBillService, but payCloudOrderByAccount pays it
     * under addTemporaryBillService. Both parse into NewLifePayOrderDetailsDataBean, so the two
     * steps share one response shape.
     */
    @POST("shareBillService/payOrderCloudPrepare")
    Observable<NewLifePayOrderDetailsDataBean> prepareCloudPayOrder(@Body RequestBody rsa);

    @POST("addTemporaryBillService/payOrderCloudAccount")
    Observable<NewLifePayOrderDetailsDataBean> payCloudOrderByAccount(@Body RequestBody rsa);

    /**
     * Payment status is looked up under userService and parsed into LifePayPayStatusDataBean,
     * apart from the order beans used by the preparing and paying calls.
     */
    @POST("userService/getStatusByPayId")
    Observable<LifePayPayStatusDataBean> getLifePayStatus(@Body RequestBody rsa);

    /**
     * getShareOrders returns the order history list, and getShareOrderDetail returns one order
     * from it.
     */
    @POST("shareBillService/getOrders")
    Observable<LifePaymentpayHistoryListBean> getShareOrders(@Body RequestBody rsa);

    @POST("shareBillService/getOrderDetail")
    Observable<LifePaymentPrepayHistoryListDetailBean> getShareOrderDetail(@Body RequestBody rsa);

    /**
     * Bill history uses LifePaymentpayHistoryBillListBean, while getShareBillDetail parses one
     * bill into NewLifePayOrderDetailsBean, the same family as the pay-order beans.
     */
    @POST("shareBillService/getBills")
    Observable<LifePaymentpayHistoryBillListBean> getShareBills(@Body RequestBody rsa);

    @POST("shareBillService/getBillDetail")
    Observable<NewLifePayOrderDetailsBean> getShareBillDetail(@Body RequestBody rsa);

    /**
     * Starts the share-bill process and returns only ResponseBean.
     */
    @POST("shareBillService/shareBillStart")
    Observable<ResponseBean> startShareBill(@Body RequestBody rsa);

    ///////////////////////////   life_payment  /////////////////////////////////////////////
    //prepayment
    @POST("addTemporaryBillService/getCommunityByEmpId")
    Observable<CommunityByEmpIdBean> getCommunityByEmpId(@Body RequestBody rsa);

    /**
     * getCommunityByEmpId, getBuildingByCommunity and getRoomByBuildId form a chain of lookups,
     * each with its own bean, under addTemporaryBillService. These are separate from the
     * workorderQueryService location queries.
     */
    @POST("addTemporaryBillService/getBuildingByCommunity")
    Observable<BuildingByCommunityBean> getBuildingByCommunity(@Body RequestBody rsa);

    @POST("addTemporaryBillService/getRoomByBuildId")
    Observable<RoomByBuildIdBean> getRoomByBuildId(@Body RequestBody rsa);

    /**
     * The charge subjects returned here feed the bill saved by saveBillByCycle. That save returns
     * only ResponseBean, so no created bill comes back.
     */
    @POST("addTemporaryBillService/getChargesSubject")
    Observable<ChargesSubjectBean> getChargesSubject(@Body RequestBody rsa);

    @POST("addTemporaryBillService/saveBillByCycle")
    Observable<ResponseBean> saveBillByCycle(@Body RequestBody rsa);

    /**
     * The prestore subjects are listed here, and getBeforeCost returns PrepaymentBeforeCostBean
     * from a separate endpoint.
     */
    @POST("addTemporaryBillService/getPrestoreSubjectList")
    Observable<PrestoreSubjectListBean> getPrestoreSubjectList(@Body RequestBody rsa);

    @POST("addTemporaryBillService/beforeCost")
    Observable<PrepaymentBeforeCostBean> getBeforeCost(@Body RequestBody rsa);
    ///////////////////////////   manage_overview  /////////////////////////////////////////////

    @POST("manageOverviewService/getUntilList")
    Observable<UntilListBean> getUntilList(@Body RequestBody rsa);

    //楼栋
    @POST("manageOverviewService/getRoomListByBuild")
    Observable<RoomListByBuildBean> getRoomListByBuild(@Body RequestBody rsa);

    //房屋信息
    @POST("manageOverviewService/queryRoomByOwnerInfo")
    Observable<QueryRoomByOwnerInfoBean> queryRoomByOwnerInfo(@Body RequestBody rsa);

    //房屋 update
    @POST("manageOverviewService/updateRoom")
    Observable<ResponseBean> updateRoom(@Body RequestBody rsa);
    ///////////////////////////   manage_overview_detail  /////////////////////////////////////////////
    @POST("managementService/roomDetail")
    Observable<RoomDetailBean> getRoomDetail(@Body RequestBody rsa);

    /**
     * roomDetail, personDetail and carDetail are three separate calls under managementService,
     * each parsed into its own room bean.
     */
    @POST("managementService/personDetail")
    Observable<RoomPersonBean> getRoomPersonDetail(@Body RequestBody rsa);

    @POST("managementService/carDetail")
    Observable<RoomCarBean> getRoomCarDetail(@Body RequestBody rsa);

    /**
     * Cloud-pay entries for a room, parsed into QueryCloudPayListBean. setPayMethod writes under
     * the same prefix and returns only ResponseBean.
     */
    @POST("managementService/queryCloudPayList")
    Observable<QueryCloudPayListBean> queryCloudPayList(@Body RequestBody rsa);

    @POST("managementService/payMethod")
    Observable<ResponseBean> setPayMethod(@Body RequestBody rsa);

    /**
     * The method name says fee list while the path says getAccountList. The response is parsed as
     * RoomFeeListBean.
     */
    @POST("managementService/getAccountList")
    Observable<RoomFeeListBean> getRoomFeeList(@Body RequestBody rsa);

    /**
     * Lists registrations to check, and checkUser posts the result for one of them, returning only
     * ResponseBean.
     */
    @POST("managementService/checkUserList")
    Observable<CheckUserRegiestListBean> getCheckUserList(@Body RequestBody rsa);

    @POST("managementService/checkUser")
    Observable<ResponseBean> checkUser(@Body RequestBody rsa);


    ///////////////////////////   Filter  /////////////////////////////////////////////
    @POST("workorderQueryService/queryStatus")
    Observable<FilterStatusBean> queryFilterStatus();

    /**
     * Like queryFilterStatus, this takes no argument, so the POST carries no request content, and
     * it parses into the same FilterStatusBean.
     */
    @POST("workorderQueryService/queryEvent")
    Observable<FilterStatusBean> queryFilterEvent();


    ///////////////////////////       创建任务   /////////////////////////////////////////////
    @POST("jobNewService/deleteSearchList")
    Observable<ResponseBean> deleteSearchList(@Body RequestBody rsa);

    /**
     * getSearchList reads the staff search history that deleteSearchList clears. The two calls
     * share the jobNewService prefix.
     */
    @POST("jobNewService/getSearchList")
    Observable<SelectStaffHistoryBean> getSearchList(@Body RequestBody rsa);

    /**
     * getEmpList parses into SelectStaffListBean, and getEmpPosInfo returns YuangongListInfoBean
     * from its own endpoint.
     */
    @POST("jobNewService/getEmpList")
    Observable<SelectStaffListBean> getEmpList(@Body RequestBody rsa);

    @POST("jobNewService/getEmpPosInfo")
    Observable<YuangongListInfoBean> getEmpPosInfo(@Body RequestBody rsa);

    /**
     * Saves a new job and returns only ResponseBean, so no created job record comes back to the
     * caller.
     */
    @POST("jobNewService/saveJobInfo")
    Observable<ResponseBean> saveJobInfo(@Body RequestBody rsa);


    ///////////////////////////       工作通知   /////////////////////////////////////////////
    @POST("jobNewService/jobOwnerList")
    Observable<MyOwnWorkListbean> getOwnJobList(@Body RequestBody rsa);

    /**
     * Shares MyOwnWorkListbean with getOwnJobList, so both job lists parse identically.
     */
    @POST("jobNewService/jobOtherList")
    Observable<MyOwnWorkListbean> getOtherJobList(@Body RequestBody rsa);

    /**
     * One job's detail parses into WorkDetailInfoBean_new. getAllJobGenre lists the job genres.
     */
    @POST("jobNewService/getJobDetail")
    Observable<WorkDetailInfoBean_new> getJobDetail(@Body RequestBody rsa);

    @POST("jobNewService/getAllJobGenre")
    Observable<AllJobGenreBean> getAllJobGenre(@Body RequestBody rsa);

    /**
     * finishJob and the delay, timeout and check calls below each post one job action and return
     * only ResponseBean.
     */
    @POST("jobNewService/jobFinished")
    Observable<ResponseBean> finishJob(@Body RequestBody rsa);

    /**
     * requestJobDelay, refuseJobDelay and applyJobDelay are three separate endpoints for the delay
     * flow.
     */
    @POST("jobNewService/jobDelayRequest")
    Observable<ResponseBean> requestJobDelay(@Body RequestBody rsa);

    @POST("jobNewService/jobDelayRefuse")
    Observable<ResponseBean> refuseJobDelay(@Body RequestBody rsa);

    @POST("jobNewService/jobDelayApply")
    Observable<ResponseBean> applyJobDelay(@Body RequestBody rsa);

    /**
     * closeTimeoutJob and assignTimeoutJob post to paths spelled jobTimoutClose and
     * jobTimoutAssign. Those strings must match the server exactly as written.
     */
    @POST("jobNewService/jobTimoutClose")
    Observable<ResponseBean> closeTimeoutJob(@Body RequestBody rsa);

    @POST("jobNewService/jobTimoutAssign")
    Observable<ResponseBean> assignTimeoutJob(@Body RequestBody rsa);

    /**
     * approveJobFinishedCheck and rejectJobFinishedCheck are the pass and not-pass outcomes of the
     * finished-job check, posted to separate paths.
     */
    @POST("jobNewService/jobFinishedCheckPass")
    Observable<ResponseBean> approveJobFinishedCheck(@Body RequestBody rsa);

    @POST("jobNewService/jobFinishedCheckNotPass")
    Observable<ResponseBean> rejectJobFinishedCheck(@Body RequestBody rsa);



    /**
     * A knowledge search under examService, parsed into SearchKnowledgeBean.
     */
    @POST("examService/searchKnowledge")
    Observable<SearchKnowledgeBean> searchKnowledge(@Body RequestBody rsa);

    /**
     * The prefix here is wkorderService, not workorderService. It must stay as written to reach
     * the intended endpoint.
     */
    @POST("wkorderService/selectOnlyOrgTree")
    Observable<OrgTreeBean> selectOrgTree(@Body RequestBody rsa);

    /**
     * Team work-order counts come from wkorderService and parse into CountTeamWorkOrderNumBean,
     * separate from queryWorkorderCount.
     */
    @POST("wkorderService/countTeamWorkOrderNum")
    Observable<CountTeamWorkOrderNumBean> countTeamWorkOrderNum(@Body RequestBody rsa);

    /**
     * Adds a team repair and returns only ResponseBean.
     */
    @POST("wkorderService/addTeamWorkRepair")
    Observable<ResponseBean> addTeamWorkRepair(@Body RequestBody rsa);

    ///////////////////////////      repairs   /////////////////////////////////////////////
    @POST("workorderService/bulkAcceptance")
    Observable<ResponseBean> bulkAcceptWorkorder(@Body RequestBody rsa);

    /**
     * The last of the six endpoints parsed as EqTypeListBean, here for plan dates under
     * equipmentQueryService.
     */
    @POST("equipmentQueryService/getPlanDateList")
    Observable<EqTypeListBean> getEqPlanDateList(@Body RequestBody rsa);

}
