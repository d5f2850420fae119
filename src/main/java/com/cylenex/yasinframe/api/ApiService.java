package com.cylenex.yasinframe.api;

import b.a.f_2;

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

import d.ab;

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
 * anything keyed on that header never sees them. Body parameters are all typed ab and named rsa,
 * and this interface does nothing to their content.
 */
public interface ApiService {

    /**
     * @description 启动页 图片
     */
    @Headers("Domain-Name: commonAPI")
    @POST("baseService/getStartPage")
    f_2<StartPageBean> getStartPage();

    /**
     * 监测app更新
     * */
    @POST("baseService/appUpdate")
    f_2<VersionUpdateBean> checkAppUpdate();

    /*
    * 根据用户名+密码 登录
    * */
    @Headers("Domain-Name: commonAPI")
    @POST("userLoginService/userLoginMobile")
    f_2<LoginInfoBean> loginByMobile(@Body ab rsa);

    /*
    * 根据 手机+验证码 登录
    * */
    @Headers("Domain-Name: commonAPI")
    @POST("userLoginService/userLoginSMS")
    f_2<LoginInfoBean> loginBySms(@Body ab rsa);

    /**
     * @description 发送短信验证码
     */
    @POST("userLoginService/sendSMS")
    f_2<ResponseBean> sendSms(@Body ab rsa);


    /*
    * 注销登录
    * */
    @Headers("Domain-Name: commonAPI")
    @POST("userLoginService/logOut")
    f_2<ResponseBean> logOut(@Body ab rsa);


    //首页今日待办
    @POST("baseService/todayToDo")
    f_2<HomeOrderNumBean> getTodayToDo(@Body ab rsa);


    /**
     * EqTypeListBean is also the response type of getEqOrgList, getEqInspectCategory,
     * queryEquipWorkorderRepairCate, queryEquipWorkorderStatus and getEqPlanDateList, so a field
     * change in it reaches all six calls.
     */
    @POST("equipmentQueryService/getEqTypeList")
    f_2<EqTypeListBean> getEqTypeList(@Body ab rsa);

    //设备提交
    @POST("equipmentService/inspect")
    f_2<ResponseBean> submitEquipInspect(@Body ab rsa);

    /**
     * Posts to the same workorderService/saveWorkorder path as saveWorkorder further down.
     * Changing the path or return type here leaves that method as it is, so the two can drift
     * apart.
     */
    @POST("workorderService/saveWorkorder")
    f_2<ResponseBean> submitWorkorder(@Body ab rsa);

    //query
    @POST("workorderQueryService/queryCommunity")
    f_2<Query_position_Community_Bean> queryCommunity(@Body ab rsa);

    @POST("workorderQueryService/queryBuild")
    f_2<Query_position_Build_Bean> queryBuild(@Body ab rsa);

    @POST("workorderQueryService/queryUnit")
    f_2<Query_position_Unit_Bean> queryUnit(@Body ab rsa);

    @POST("workorderQueryService/queryRoom")
    f_2<Query_position_Room_Bean> queryRoom(@Body ab rsa);

    /**
     * Returns RepairQueryManualEmpListBean, not the RepairQueryEmpListBean used by
     * queryRepairEmpInfo and queryRepairEmpList, so these employee lookups do not share one
     * response type.
     */
    @POST("workorderQueryService/queryReceiver")
    f_2<RepairQueryManualEmpListBean> queryReceiver(@Body ab rsa);


    //电子签名
    @POST("workorderService/saveSignInfo")
    f_2<ResponseBean> saveSignInfo(@Body ab rsa);

    /**
     * Read side of saveSignInfo. That call returns only a ResponseBean, and signature data comes
     * back through this call's SignInfoQueryBean.
     */
    @POST("workorderQueryService/querySignInfo")
    f_2<SignInfoQueryBean> querySignInfo(@Body ab rsa);


    //按部门查询设备台账列表
    @POST("equipmentQueryService/getOrgList")
    f_2<EqTypeListBean> getEqOrgList(@Body ab rsa);

    //查询设备工单
    @POST("equipmentQueryService/getEquipWorkorder")
    f_2<EquipWorkorderBean> getEquipWorkorder(@Body ab rsa);
    //获取点检类型
    @POST("equipmentQueryService/getInspectCate")
    f_2<EqTypeListBean> getEqInspectCategory(@Body ab rsa);


    ///////////////////////////////////////////// operate /////////////////////////////////////////////////

    @POST("baseService/judgeEmpLevel")
    f_2<JudgeEmpLevelBean> judgeEmpLevel(@Body ab rsa);

    @POST("proprietoryFaceCheck/getCheckList")
    f_2<ReviewListBean> getFaceCheckList(@Body ab rsa);

    @POST("proprietoryFaceCheck/faceCheck")
    f_2<ResponseBean> faceCheck(@Body ab rsa);

    /**
     * Face-check work orders are parsed into RepairListBean, the same type queryRepairList uses,
     * so both lists share one response shape.
     */
    @POST("proprietoryFaceCheck/queryWorkorder")
    f_2<RepairListBean> queryFaceCheckWorkorder(@Body ab rsa);

    //检查权力
    @POST("baseService/access")
    f_2<BaseServiceAccess> checkAccess(@Body ab rsa);

    //repair
    @POST("workorderQueryService/queryType")
    f_2<QueryRepairTypeBean> queryRepairType(@Body ab rsa);

    @POST("workorderQueryService/queryOperateList")
    f_2<QueryOperateListBean> queryOperateList(@Body ab rsa);

    @POST("workorderQueryService/queryInvalid")
    f_2<QueryInvalidBean> queryInvalid(@Body ab rsa);

    @POST("workorderService/operate")
    f_2<ResponseBean> operateWorkorder(@Body ab rsa);

    @POST("workorderQueryService/queryLogDetail")
    f_2<QueryLogDetailBean> queryLogDetail(@Body ab rsa);

    @POST("workorderQueryService/queryEmpInfo")
    f_2<RepairQueryEmpListBean> queryRepairEmpInfo(@Body ab rsa);

    /**
     * The trailing 1 in queryEmpList1 is part of the server path. This call shares
     * RepairQueryEmpListBean with queryRepairEmpInfo above.
     */
    @POST("workorderQueryService/queryEmpList1")
    f_2<RepairQueryEmpListBean> queryRepairEmpList(@Body ab rsa);

    @POST("workorderQueryService/queryWorkorderDetail")
    f_2<QueryDetailBean> queryWorkorderDetail(@Body ab rsa);

    //获取最后消息列表
    @POST("baseService/getLastMesList1")
    f_2<NotifyLastMsgListBean> getLastMessageList(@Body ab rsa);

    //repair list
    @POST("workorderQueryService/queryWorkorder")
    f_2<RepairListBean> queryRepairList(@Body ab rsa);

    /**
     * Returns the generic ResponseBean, so the answer can only be read from its common fields, not
     * from a dedicated bean.
     */
    @POST("workorderQueryService/queryIsParent")
    f_2<ResponseBean> queryIsParent(@Body ab rsa);

    //提交
    @POST("workorderService/saveWorkorder")
    f_2<ResponseBean> saveWorkorder(@Body ab rsa);

    //工单数量
    @POST("workorderQueryService/queryWorkorderCount")
    f_2<QueryWorkorderCountBean> queryWorkorderCount(@Body ab rsa);

    ///////////////////////////////////////////// equipment /////////////////////////////////////////////////
    //设备
    @POST("equipmentQueryService/getEqList")
    f_2<EqListBean> getEqList(@Body ab rsa);

    @POST("equipmentQueryService/getEqInfo")
    f_2<EqInfoDetailBean> getEqInfo(@Body ab rsa);

    @POST("equipmentQueryService/queryInspectArchives")
    f_2<EqInfoDetailInspectListBean> queryEqInspectArchives(@Body ab rsa);

    @POST("equipmentQueryService/queryMaintainArchives")
    f_2<EqInfoDetailMaintainListBean> queryEqMaintainArchives(@Body ab rsa);

    @POST("equipmentQueryService/queryRepairArchives")
    f_2<EqInfoDetailRepairListBean> queryEqRepairArchives(@Body ab rsa);

    @POST("equipmentQueryService/getEquipPlanListNew")
    f_2<EqPlanListBean> getEqPlanList(@Body ab rsa);

    @POST("equipmentQueryService/getPlanDetail")
    f_2<EqPlanDetailBean> getEqPlanDetail(@Body ab rsa);

    @POST("equipmentQueryService/getInspectList")
    f_2<EqInspectListBean> getEqInspectList(@Body ab rsa);

    @POST("equipmentQueryService/getInspectDetail")
    f_2<EqInspectListDetailBean> getEqInspectDetail(@Body ab rsa);



    ///////////////////////////   workorder  /////////////////////////////////////////////
    @POST("workorderQueryService/queryEquipWorkorderList")
    f_2<EquipWorkorderBean> queryEquipWorkorderList(@Body ab rsa);

    @POST("workorderQueryService/queryEquipWorkorderRepairCate")
    f_2<EqTypeListBean> queryEquipWorkorderRepairCate(@Body ab rsa);

    @POST("workorderQueryService/queryEquipWorkorderStatus")
    f_2<EqTypeListBean> queryEquipWorkorderStatus(@Body ab rsa);

    /**
     * Posted under equipmentService, not equipmentQueryService like the other equipment reads.
     */
    @POST("equipmentService/getEquimentLogInfo")
    f_2<SheBeiWeiXiuJiLuDetailBean> getEquipRepairLog(@Body ab rsa);

    ///////////////////////////   Home  /////////////////////////////////////////////
    @POST("baseService/changeStatus")
    f_2<HomeChangeWorkStatusBean> changeHomeStatus(@Body ab rsa);

    @POST("baseService/jpushIsRead")
    f_2<ResponseBean> markJpushRead(@Body ab rsa);

    @POST("baseService/jpushIsReadAllType")
    f_2<ResponseBean> markAllJpushRead(@Body ab rsa);

    @POST("baseService/deleteJpush")
    f_2<ResponseBean> deleteJpush(@Body ab rsa);

    /**
     * As with getLastMesList1 and carouselList1, the trailing 1 belongs to the server path and has
     * to stay when the Java method is renamed.
     */
    @POST("baseService/getNoticeList1")
    f_2<NoticeListBean> getNoticeList(@Body ab rsa);

    @POST("baseService/carouselList1")
    f_2<HomeImgBean> getCarouselList(@Body ab rsa);

    @POST("baseService/myNews")
    f_2<MyMessageBean> getMyNews(@Body ab rsa);

    @POST("baseService/todayRepair")
    f_2<TodayDoneBean> getTodayRepair(@Body ab rsa);

    ///////////////////////////   edit_user_info  /////////////////////////////////////////////

    @POST("userService/updateEmpImage")
    f_2<ResponseBean> updateEmpImage(@Body ab rsa);

    @POST("baseService/createFeedBack")
    f_2<ResponseBean> createFeedBack(@Body ab rsa);

    //上传文件
    @Multipart
    @POST("fileService/uploadResource")
    f_2<UploadImageBean> uploadResource(@Part("filename") String description, @PartMap() Map<String, ab> maps);

    @POST("userService/addJpushEmp")
    f_2<ResponseBean> addJpushEmp(@Body ab rsa);

    //reset密码
    @POST("userService/updateGetBackPassword")
    f_2<ResponseBean> updateGetBackPassword(@Body ab rsa);

    //life payment
    @POST("shareBillService/getBillList")
    f_2<LifePaymentListBean> getShareBillList(@Body ab rsa);

    @POST("shareBillService/payOrderCloudPrepare")
    f_2<NewLifePayOrderDetailsDataBean> prepareCloudPayOrder(@Body ab rsa);

    /**
     * Posted under addTemporaryBillService although it sits among the shareBillService calls. It
     * returns NewLifePayOrderDetailsDataBean like prepareCloudPayOrder, so both steps parse the
     * same shape.
     */
    @POST("addTemporaryBillService/payOrderCloudAccount")
    f_2<NewLifePayOrderDetailsDataBean> payCloudOrderByAccount(@Body ab rsa);

    /**
     * The pay status lookup is posted under userService, not under either bill service.
     */
    @POST("userService/getStatusByPayId")
    f_2<LifePayPayStatusDataBean> getLifePayStatus(@Body ab rsa);

    @POST("shareBillService/getOrders")
    f_2<LifePaymentpayHistoryListBean> getShareOrders(@Body ab rsa);

    @POST("shareBillService/getOrderDetail")
    f_2<LifePaymentPrepayHistoryListDetailBean> getShareOrderDetail(@Body ab rsa);

    @POST("shareBillService/getBills")
    f_2<LifePaymentpayHistoryBillListBean> getShareBills(@Body ab rsa);

    @POST("shareBillService/getBillDetail")
    f_2<NewLifePayOrderDetailsBean> getShareBillDetail(@Body ab rsa);

    @POST("shareBillService/shareBillStart")
    f_2<ResponseBean> startShareBill(@Body ab rsa);

    ///////////////////////////   life_payment  /////////////////////////////////////////////
    //prepayment
    @POST("addTemporaryBillService/getCommunityByEmpId")
    f_2<CommunityByEmpIdBean> getCommunityByEmpId(@Body ab rsa);

    @POST("addTemporaryBillService/getBuildingByCommunity")
    f_2<BuildingByCommunityBean> getBuildingByCommunity(@Body ab rsa);

    @POST("addTemporaryBillService/getRoomByBuildId")
    f_2<RoomByBuildIdBean> getRoomByBuildId(@Body ab rsa);

    @POST("addTemporaryBillService/getChargesSubject")
    f_2<ChargesSubjectBean> getChargesSubject(@Body ab rsa);

    @POST("addTemporaryBillService/saveBillByCycle")
    f_2<ResponseBean> saveBillByCycle(@Body ab rsa);

    @POST("addTemporaryBillService/getPrestoreSubjectList")
    f_2<PrestoreSubjectListBean> getPrestoreSubjectList(@Body ab rsa);

    @POST("addTemporaryBillService/beforeCost")
    f_2<PrepaymentBeforeCostBean> getBeforeCost(@Body ab rsa);
    ///////////////////////////   manage_overview  /////////////////////////////////////////////

    @POST("manageOverviewService/getUntilList")
    f_2<UntilListBean> getUntilList(@Body ab rsa);

    //楼栋
    @POST("manageOverviewService/getRoomListByBuild")
    f_2<RoomListByBuildBean> getRoomListByBuild(@Body ab rsa);

    //房屋信息
    @POST("manageOverviewService/queryRoomByOwnerInfo")
    f_2<QueryRoomByOwnerInfoBean> queryRoomByOwnerInfo(@Body ab rsa);

    //房屋 update
    @POST("manageOverviewService/updateRoom")
    f_2<ResponseBean> updateRoom(@Body ab rsa);
    ///////////////////////////   manage_overview_detail  /////////////////////////////////////////////
    @POST("managementService/roomDetail")
    f_2<RoomDetailBean> getRoomDetail(@Body ab rsa);

    @POST("managementService/personDetail")
    f_2<RoomPersonBean> getRoomPersonDetail(@Body ab rsa);

    @POST("managementService/carDetail")
    f_2<RoomCarBean> getRoomCarDetail(@Body ab rsa);

    @POST("managementService/queryCloudPayList")
    f_2<QueryCloudPayListBean> queryCloudPayList(@Body ab rsa);

    @POST("managementService/payMethod")
    f_2<ResponseBean> setPayMethod(@Body ab rsa);

    @POST("managementService/getAccountList")
    f_2<RoomFeeListBean> getRoomFeeList(@Body ab rsa);

    @POST("managementService/checkUserList")
    f_2<CheckUserRegiestListBean> getCheckUserList(@Body ab rsa);

    @POST("managementService/checkUser")
    f_2<ResponseBean> checkUser(@Body ab rsa);


    ///////////////////////////   Filter  /////////////////////////////////////////////
    @POST("workorderQueryService/queryStatus")
    f_2<FilterStatusBean> queryFilterStatus();

    /**
     * Like queryFilterStatus, this takes no parameter, and Retrofit then sends the POST with an
     * empty body. Both calls return FilterStatusBean.
     */
    @POST("workorderQueryService/queryEvent")
    f_2<FilterStatusBean> queryFilterEvent();


    ///////////////////////////       创建任务   /////////////////////////////////////////////
    @POST("jobNewService/deleteSearchList")
    f_2<ResponseBean> deleteSearchList(@Body ab rsa);

    @POST("jobNewService/getSearchList")
    f_2<SelectStaffHistoryBean> getSearchList(@Body ab rsa);

    @POST("jobNewService/getEmpList")
    f_2<SelectStaffListBean> getEmpList(@Body ab rsa);

    @POST("jobNewService/getEmpPosInfo")
    f_2<YuangongListInfoBean> getEmpPosInfo(@Body ab rsa);

    @POST("jobNewService/saveJobInfo")
    f_2<ResponseBean> saveJobInfo(@Body ab rsa);


    ///////////////////////////       工作通知   /////////////////////////////////////////////
    @POST("jobNewService/jobOwnerList")
    f_2<MyOwnWorkListbean> getOwnJobList(@Body ab rsa);

    /**
     * Shares MyOwnWorkListbean with getOwnJobList; the two lists differ only by endpoint.
     */
    @POST("jobNewService/jobOtherList")
    f_2<MyOwnWorkListbean> getOtherJobList(@Body ab rsa);

    @POST("jobNewService/getJobDetail")
    f_2<WorkDetailInfoBean_new> getJobDetail(@Body ab rsa);

    @POST("jobNewService/getAllJobGenre")
    f_2<AllJobGenreBean> getAllJobGenre(@Body ab rsa);

    @POST("jobNewService/jobFinished")
    f_2<ResponseBean> finishJob(@Body ab rsa);

    @POST("jobNewService/jobDelayRequest")
    f_2<ResponseBean> requestJobDelay(@Body ab rsa);

    @POST("jobNewService/jobDelayRefuse")
    f_2<ResponseBean> refuseJobDelay(@Body ab rsa);

    @POST("jobNewService/jobDelayApply")
    f_2<ResponseBean> applyJobDelay(@Body ab rsa);

    /**
     * The server matches jobTimoutClose and jobTimoutAssign literally, so keep the path text as
     * written even if the Java names change.
     */
    @POST("jobNewService/jobTimoutClose")
    f_2<ResponseBean> closeTimeoutJob(@Body ab rsa);

    @POST("jobNewService/jobTimoutAssign")
    f_2<ResponseBean> assignTimeoutJob(@Body ab rsa);

    @POST("jobNewService/jobFinishedCheckPass")
    f_2<ResponseBean> approveJobFinishedCheck(@Body ab rsa);

    @POST("jobNewService/jobFinishedCheckNotPass")
    f_2<ResponseBean> rejectJobFinishedCheck(@Body ab rsa);



    @POST("examService/searchKnowledge")
    f_2<SearchKnowledgeBean> searchKnowledge(@Body ab rsa);

    /**
     * This group posts under wkorderService, a separate prefix from workorderService; the two are
     * not interchangeable.
     */
    @POST("wkorderService/selectOnlyOrgTree")
    f_2<OrgTreeBean> selectOrgTree(@Body ab rsa);

    @POST("wkorderService/countTeamWorkOrderNum")
    f_2<CountTeamWorkOrderNumBean> countTeamWorkOrderNum(@Body ab rsa);

    @POST("wkorderService/addTeamWorkRepair")
    f_2<ResponseBean> addTeamWorkRepair(@Body ab rsa);

    ///////////////////////////      repairs   /////////////////////////////////////////////
    @POST("workorderService/bulkAcceptance")
    f_2<ResponseBean> bulkAcceptWorkorder(@Body ab rsa);

    /**
     * Returns EqTypeListBean, the list type shared with the equipment category and status calls.
     */
    @POST("equipmentQueryService/getPlanDateList")
    f_2<EqTypeListBean> getEqPlanDateList(@Body ab rsa);

}
