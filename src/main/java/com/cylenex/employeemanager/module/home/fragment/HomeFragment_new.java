/*
 * Builds the employee home screen: a work-status toggle with avatar, a scrolling notice ticker,
 * today's to-do counters and three icon grids (work, equipment, business management). After
 * initView binds the views, initData registers for EventBus messages, wires the listeners, builds
 * the grids and shows a one-time guide. onResume and pull-to-refresh both reload the notices, the
 * module access check and the to-do counts, and redraw the work status. The work status is read
 * from the login info stored in LoginInfoManager; changeStatus writes the server's new value back
 * there and redraws. EventBus messages from other screens either reload the notices or collapse
 * the status panel.
 */
package com.cylenex.employeemanager.module.home.fragment;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.listener.OnHighlightDrewListener;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.app.hubert.guide.model.HighlightOptions;
import com.bumptech.glide.Glide;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.cylenex.employeemanager.R;
import com.cylenex.employeemanager.common.ZXing.activity.CaptureActivity;
import com.cylenex.employeemanager.common.utils.baseadapter.OnItemClickListener;
import com.cylenex.employeemanager.module.callback.ResultCallback;
import com.cylenex.employeemanager.module.home.activity.NoticeListActivity;
import com.cylenex.employeemanager.module.home.activity.WorkEntranceActivity;
import com.cylenex.employeemanager.module.home.model.HomeModel;
import com.cylenex.employeemanager.module.jingyingguanli.activity.JingYingFenXiWebViewActivity;
import com.cylenex.employeemanager.module.mvvmbase.BaseFragment;
import com.cylenex.employeemanager.module.mvvmbase.adapter.EntranceAdapter;
import com.cylenex.employeemanager.module.proprietorBill.activity.AddTempFeeChooseRoomActivity;
import com.cylenex.employeemanager.module.repository.activity.StudyOnlineWebViewActivity;
import com.cylenex.employeemanager.newVersion.equipment.activity.EqAddFixActivity;
import com.cylenex.employeemanager.newVersion.equipment.activity.EqInspectListActivity;
import com.cylenex.employeemanager.newVersion.equipment.activity.EqListActivity_252;
import com.cylenex.employeemanager.newVersion.equipment.activity.EqPlanActivity_252;
import com.cylenex.employeemanager.newVersion.equipment.activity.EqRepairListActivity;
import com.cylenex.employeemanager.newVersion.model.RepairModel;
import com.cylenex.employeemanager.newVersion.reviewed.activity.ProprietorServiceActivity;
import com.cylenex.employeemanager.newVersion.work.activity.AddRepairActivity;
import com.cylenex.employeemanager.newVersion.work.activity.WorkManageActivity;
import com.cylenex.yasinframe.config.AppConfig;
import com.cylenex.yasinframe.mvpframe.RxSchedulers;
import com.cylenex.yasinframe.mvpframe.SafeClickListener;
import com.cylenex.yasinframe.mvpframe.data.entity.BaseServiceAccess;
import com.cylenex.yasinframe.mvpframe.data.entity.EntranceBean;
import com.cylenex.yasinframe.mvpframe.data.entity.HomeChangeWorkStatusBean;
import com.cylenex.yasinframe.mvpframe.data.entity.HomeImgBean;
import com.cylenex.yasinframe.mvpframe.data.entity.HomeOrderNumBean;
import com.cylenex.yasinframe.mvpframe.data.entity.LoginInfoBean;
import com.cylenex.yasinframe.mvpframe.data.entity.LoginInfoManager;
import com.cylenex.yasinframe.mvpframe.data.entity.MessageEvent;
import com.cylenex.yasinframe.mvpframe.data.net.ApiObserver;
import com.cylenex.yasinframe.mvpframe.data.net.NetUtils;
import com.cylenex.yasinframe.mvpframe.data.net.RetrofitClient;
import com.cylenex.yasinframe.api.ApiService;
import com.cylenex.yasinframe.utils.ToastUtils;

import okhttp3.RequestBody;

import rx.functions.Action1;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Relies on BaseFragment for mActivity, TAG, getLayoutRes wiring and bindToLifecycle, which every
 * network call here uses so responses stop arriving once the fragment's lifecycle ends.
 */
public class HomeFragment_new extends BaseFragment {

    /**
     * 工作管理入口集合
     */
    public static List<EntranceBean> entranceList_work = new ArrayList<>();
    /**
     * 设备管理入口集合
     */
    public static List<EntranceBean> entranceList_equipment = new ArrayList<>();
    @BindView(R.id.toolBar)
    RelativeLayout toolBar;
    @BindView(R.id.srflHome)
    TwinklingRefreshLayout srflHome;
    @BindView(R.id.rvWork)
    RecyclerView rvWork;
    @BindView(R.id.rvEquipment)
    RecyclerView rvEquipment;
    @BindView(R.id.rvJingying)
    RecyclerView rvJingying;
    @BindView(R.id.scHomefragment)
    NestedScrollView scHomefragment;
    @BindView(R.id.main_content)
    RelativeLayout mainContent;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.ivStatus)
    ImageView ivStatus;
    @BindView(R.id.ivAvatar)
    ImageView ivAvatar;
    @BindView(R.id.rlWorkStatus)
    RelativeLayout rlWorkStatus;
    @BindView(R.id.btnChangeStatus)
    Button btnChangeStatus;
    @BindView(R.id.llChangeStatus)
    LinearLayout llChangeStatus;
    @BindView(R.id.vfNotification)
    ViewFlipper vfNotification;
    @BindView(R.id.ivScan)
    ImageView ivScan;
    @BindView(R.id.tvTodayTodoNumber)
    TextView tvTodayTodoNumber;
    @BindView(R.id.ivStatusArrow)
    ImageView ivStatusArrow;
    @BindView(R.id.vChangeStatus)
    View vChangeStatus;
    @BindView(R.id.tvHomeEquipment)
    TextView tvHomeEquipment;
    @BindView(R.id.tvHomeFix)
    TextView tvHomeFix;
    @BindView(R.id.tvHomeDaywork)
    TextView tvHomeDaywork;
    @BindView(R.id.tvHomeInspection)
    TextView tvHomeInspection;
    @BindView(R.id.llViewFlipper)
    LinearLayout llViewFlipper;
    @BindView(R.id.llHomeEquipment)
    LinearLayout llHomeEquipment;
    @BindView(R.id.llHomeFix)
    LinearLayout llHomeFix;
    @BindView(R.id.llHomeDaywork)
    LinearLayout llHomeDaywork;
    @BindView(R.id.llHomeInspection)
    LinearLayout llHomeInspection;
    @BindView(R.id.ll_jingyingguanli)
    LinearLayout llJingyingguanli;
    /**
     * Kept so onDestroyView can release the ButterKnife bindings made in initView.
     */
    private Unbinder unbinder;
    boolean isHomeFragmentShow = false;

    /**
     * Records what caused the latest reload: set true by onResume and false by onStop and
     * pull-to-refresh.
     */
    boolean isFromHomeButton = false;
    /**
     * Set true when an EventBus "HomeFragment" message reloads the notices; reset to false by
     * initData and pull-to-refresh.
     */
    boolean isFromOtherView = false;
    /**
     * 修改workStatus的对话框
     */
    private AlertDialog changeWorkStatusAlertDialog;

    /**
     * Each adapter wraps the exact list instance it was built with, so getBaseAccess edits that
     * list in place and then calls notifyDataSetChanged. Swapping in a new list object would leave
     * the adapter showing the old one.
     */
    private EntranceAdapter mAdapter_work;
    private EntranceAdapter mAdapter_equipment;

    private EntranceAdapter mAdapter_jingying;

    /**
     * 保存返回的可进入的模块
     */
    private ArrayList<EntranceBean> entranceList_jingying = new ArrayList<>();

    /**
     * Both business entries start outside their list; getBaseAccess adds or removes these same
     * instances according to the server flags.
     */
    private EntranceBean jingyinggaikuangBean;  //经营概况
    private EntranceBean tinjialinshifeiyongBean;  //添加临时费用


    /**
     * These three work entries are created here but only appear once getBaseAccess finds their
     * access flag is "1". They are reused on every check, and contains() stops a second copy from
     * being appended.
     */
    private EntranceBean shujutongjiEntranceBean;
    private EntranceBean proprietorServiceEntranceBean;
    private EntranceBean studyEntranceBean;

    /**
     * Attaches an empty argument Bundle; the fragment takes all its data from LoginInfoManager and
     * the network rather than from arguments.
     */
    public static HomeFragment_new newInstance() {

        Bundle args = new Bundle();
        HomeFragment_new fragment = new HomeFragment_new();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void initView(View rootView) {
        // Binds every @BindView field to rootView; the handle is stored so the binding can be
        // undone in onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
    }

    @Override
    public void initData() {

        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // initData from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        initListener();

        // Also starts the first access check, because initEntranceIcon ends with getBaseAccess.
        initEntranceIcon();

        isFromOtherView = false;

        // Options for the oval highlight that the guide draws around the work-status area.
        HighlightOptions options = new HighlightOptions.Builder()
                .setOnHighlightDrewListener(new OnHighlightDrewListener() {

                    @Override
                    public void onHighlightDrew(Canvas canvas, RectF rectF) {
                        Paint paint = new Paint();
                        paint.setColor(Color.WHITE);
                        paint.setStyle(Paint.Style.STROKE);
                    }
                })
                .build();

        // The guide is keyed by the label "home_top", and alwaysShow(false) lets the library show
        // it once instead of on every initData.
        NewbieGuide.with(this)
                .setLabel("home_top")
                .alwaysShow(false)
                .addGuidePage(GuidePage.newInstance()
                        .addHighLightWithOptions(rlWorkStatus, HighLight.Shape.OVAL, options)
                        .setLayoutRes(R.layout.view_guide_home_top))
                .show();
        // Tapping the ticker opens the notice list filtered by a fixed notice type id.
        llViewFlipper.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                startActivity(new Intent(getActivity(), NoticeListActivity.class)
                        .putExtra("noticeType", "151f2534d80c48dc9aBaba6619fb59f7"));
            }
        });
    }

    /**
     * Returns early, changing nothing, when there is no stored login info or result. Otherwise it
     * loads the avatar as a circle, using the default drawable when the image path is empty. A
     * status of "0" greys the avatar and shows 休息中; any other value clears the filter and shows
     * 工作中.
     */
    public void initWorkStatus() {
        if (LoginInfoManager.getInstance().getLoginInfo() == null) {
            return;
        }
        if (LoginInfoManager.getInstance().getLoginInfo().getResult() == null) {
            return;
        }
        //设置头像
        Glide.with(this)
                .load(TextUtils.isEmpty(LoginInfoManager.getInstance().getLoginInfo().getResult().getEmpImage())
                        ? R.drawable.image_default_avatar : LoginInfoManager.getInstance().getLoginInfo().getResult().getEmpImage())
                .centerCrop()
                .bitmapTransform(new jp.wasabeef.glide.transformations.CropCircleTransformation(getContext()))
                .crossFade()
                .into(ivAvatar);

        // Only "1" enables the status icon. For example, status "2" shows 工作中 but leaves ivStatus
        // disabled, while "0" both disables it and greys the avatar.
        ivStatus.setEnabled("1".equals(LoginInfoManager.getInstance().getLoginInfo().getResult().getWorkStatus()));
        if ("0".equals(LoginInfoManager.getInstance().getLoginInfo().getResult().getWorkStatus())) {
            // Saturation 0 removes all colour, which marks the resting state.
            ColorMatrix colorMatrix = new ColorMatrix();
            colorMatrix.setSaturation(0);
            ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(colorMatrix);
            ivAvatar.setColorFilter(colorMatrixColorFilter);
            tvStatus.setText("休息中");
        } else {
            ivAvatar.setColorFilter(null);
            tvStatus.setText("工作中");
        }
    }

    public void initListener() {
        // Only pull-down refresh is used; load-more is switched off entirely.
        srflHome.setHeaderView(new SinaRefreshView(mActivity));
        srflHome.setAutoLoadMore(false);
        srflHome.setEnableLoadmore(false);
        srflHome.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // The spinner is closed at once, before the requests start, so it never waits for
                // their results; each request updates its views when it answers.
                srflHome.finishRefreshing();
                isFromOtherView = false;
                isFromHomeButton = false;
                carouselList();
                initWorkStatus();
                getBaseAccess();
                getHomeTodayToDo();
            }
        });
        // Toggles the status panel open or closed. On opening, it labels the button from the
        // stored status: "0" shows 开始工作, anything else shows 结束工作.
        rlWorkStatus.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {

                if (llChangeStatus.isShown()) {
                    ivStatusArrow.setImageDrawable(getResources().getDrawable(R.drawable.image_home_top_down));
                    llChangeStatus.setVisibility(View.GONE);
                } else {
                    ivStatusArrow.setImageDrawable(getResources().getDrawable(R.drawable.image_home_top_up));
                    llChangeStatus.setVisibility(View.VISIBLE);
                    if ("0".equals(LoginInfoManager.getInstance().getLoginInfo().getResult().getWorkStatus())) {
                        btnChangeStatus.setText("开始工作");
                    } else {
                        btnChangeStatus.setText("结束工作");
                    }
                }
            }
        });

        btnChangeStatus.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {

                // Picks the action from the button's current text. Ending work asks for
                // confirmation first; starting work calls changeStatus straight away. Both paths
                // collapse the panel before the request.
                if ("结束工作".equals(btnChangeStatus.getText().toString())) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

                    // Kept in a field so hiddenChangedStatus can cancel the dialog if another
                    // screen asks the panel to close.
                    changeWorkStatusAlertDialog = builder.setTitle("结束工作: ")
                            .setMessage("辛苦了，请好好休息！")
                            .setNegativeButton("取消", null)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    ivStatusArrow.setImageDrawable(getResources().getDrawable(R.drawable.image_home_top_down));
                                    llChangeStatus.setVisibility(View.GONE);
                                    // Called only after the dialog is confirmed; the negative
                                    // button has no listener, so 取消 leaves the status unchanged.
                                    changeStatus();
                                }
                            })
                            .create();
                    changeWorkStatusAlertDialog.show();
                } else {
                    ivStatusArrow.setImageDrawable(getResources().getDrawable(R.drawable.image_home_top_down));
                    llChangeStatus.setVisibility(View.GONE);
                    changeStatus();
                }
            }
        });
        // Tapping outside the panel collapses it without changing the status.
        vChangeStatus.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                ivStatusArrow.setImageDrawable(getResources().getDrawable(R.drawable.image_home_top_down));
                llChangeStatus.setVisibility(View.GONE);
            }
        });

        // Scanning needs camera and storage access. The RxPermissions request emits true only when
        // all three permissions are granted; otherwise a toast asks the user to grant them in
        // settings.
        ivScan.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                RxPermissions rxPermissions = new RxPermissions(getActivity());
                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA).subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean hasPermission) {
                        if (hasPermission) {
                            // TAG is passed as fromActivity so the capture screen knows it was
                            // opened from here.
                            startActivity(new Intent(getActivity(), CaptureActivity.class).
                                    putExtra("fromActivity", TAG));
                        } else {
                            ToastUtils.showToast("您没有授权访问相机权限，请在设置中打开授权！");
                        }
                    }
                });
            }
        });
        // The four counter tiles open the list behind each count shown by getHomeTodayToDo:
        // equipment orders, work orders, daily work and inspections.
        llHomeEquipment.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                startActivity(new Intent(getActivity(), EqRepairListActivity.class));
            }
        });
        llHomeFix.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                startActivity(new Intent(getActivity(), WorkManageActivity.class));
            }
        });
        llHomeDaywork.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                startActivity(new Intent(getActivity(), WorkEntranceActivity.class));
            }
        });
        llHomeInspection.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                startActivity(new Intent(getActivity(), EqInspectListActivity.class));
            }
        });
    }

    /**
     * Triggered by the "hiddenChangedStatus" EventBus message from MainActivity_new. Besides
     * collapsing the panel, it cancels the end-work dialog if one has been created.
     */
    public void hiddenChangedStatus() {
        ivStatusArrow.setImageDrawable(getResources().getDrawable(R.drawable.image_home_top_down));
        llChangeStatus.setVisibility(View.GONE);
        if (changeWorkStatusAlertDialog != null)
            changeWorkStatusAlertDialog.cancel();
    }

    /**
     * Rebuilds all three grids and their adapters from scratch. The work grid starts with three
     * fixed entries, the equipment grid with six fixed entries, and the business grid empty; the
     * optional entries are added later by getBaseAccess.
     */
    public void initEntranceIcon() {

        /**
         * 工作管理入口
         */
        workCount = 0;
        // Both counts are zero here, so the two order entries start with the badge text "0".
        repairCount = 0;
        // Reassigns the static list, so the adapter built just below wraps this new instance and
        // later edits in getBaseAccess reach it.
        entranceList_work = new ArrayList<>();
        entranceList_work.add(new EntranceBean("工单管理", String.valueOf(repairCount), R.drawable.image_home_myorder));
        entranceList_work.add(new EntranceBean("工作管理", String.valueOf(workCount), R.drawable.image_home_my_work));
        entranceList_work.add(new EntranceBean("报事报修", R.drawable.image_home_fix));
        shujutongjiEntranceBean = new EntranceBean("数据统计", R.drawable.image_home_data);
        proprietorServiceEntranceBean = new EntranceBean("业主服务", R.drawable.image_home_proprietor_service);
        studyEntranceBean = new EntranceBean("学习中心", R.drawable.image_home_suty);

        mAdapter_work = new EntranceAdapter(getActivity(), entranceList_work);
        mAdapter_work.setOnItemClickListener(new OnItemClickListener<EntranceBean>() {
            @Override
            public void onItemClick(EntranceBean entranceBean, int position) {
                // Dispatch is by display name, so a renamed label must also be changed here or its
                // tap does nothing.
                if ("工单管理".equals(entranceBean.getEntranceName())) {
                    startActivity(new Intent(getActivity(), WorkManageActivity.class));
                } else if ("工作管理".equals(entranceBean.getEntranceName())) {
                    startActivity(new Intent(getActivity(), WorkEntranceActivity.class));
                } else if ("学习中心".equals(entranceBean.getEntranceName())) {
                    // The study page URL is AppConfig.HOST plus the exam index path and the
                    // employee id.
                    startActivity(new Intent(getActivity(), StudyOnlineWebViewActivity.class)
                            .putExtra("webUrl", AppConfig.HOST +
                                    "examViewService/examIndex?empId="
                                    + LoginInfoManager.getInstance().getLoginInfo().getResult().getEmpId()));
                } else if ("数据统计".equals(entranceBean.getEntranceName())) {
                    // AppConfig.DEBUG switches to the dataStatisticsNew path; both variants
                    // receive the employee's phone and id.
                    startActivity(new Intent(getActivity(), StudyOnlineWebViewActivity.class)
                            .putExtra("webUrl", AppConfig.HOST + (AppConfig.DEBUG ? "examViewService/dataStatisticsNew" : "examViewService/dataStatistics")
                                    + "?empPhone=" + LoginInfoManager.getInstance().getLoginInfo().getResult().getPhone()
                                    + "&empId=" + LoginInfoManager.getInstance().getLoginInfo().getResult().getEmpId()));
                } else if ("业主服务".equals(entranceBean.getEntranceName())) {
                    startActivity(new Intent(getActivity(), ProprietorServiceActivity.class));
                } else if ("报事报修".equals(entranceBean.getEntranceName())) {
                    // The repair form opens with the GGBX repair category preselected.
                    startActivity(new Intent(getActivity(), AddRepairActivity.class).
                            putExtra("repaircateType", RepairModel.RepaircateType.GGBX));
                }
            }
        });
        // Four columns: a work list holding all six entries fills one row of 4 and a second row of
        // 2.
        rvWork.setLayoutManager(new GridLayoutManager(getActivity(), 4, LinearLayoutManager.VERTICAL, false));
        rvWork.setAdapter(mAdapter_work);


        /**
         * 设备管理入口
         */
        entranceList_equipment = new ArrayList<>();
        entranceList_equipment.add(new EntranceBean("设备台账", R.drawable.image_home_fix_list));
        entranceList_equipment.add(new EntranceBean("设备报修", R.drawable.image_home_eq_fix));
        entranceList_equipment.add(new EntranceBean("设备巡检", R.drawable.image_home_equipment_inspection));
        entranceList_equipment.add(new EntranceBean("维修计划", R.drawable.image_home_fix_plan));
        entranceList_equipment.add(new EntranceBean("保养计划", R.drawable.image_home_care_plan));
        entranceList_equipment.add(new EntranceBean("设备工单", R.drawable.image_home_fix_care));

        mAdapter_equipment = new EntranceAdapter(getActivity(), entranceList_equipment);
        mAdapter_equipment.setOnItemClickListener(new OnItemClickListener<EntranceBean>() {
            @Override
            public void onItemClick(EntranceBean entranceBean, int position) {
                // Both plan entries open the same EqPlanActivity_252 and differ only in the
                // PlanType they pass.
                if (entranceBean.getEntranceName().equals("设备台账")) {
                    startActivity(new Intent(getActivity(), EqListActivity_252.class));
                } else if (entranceBean.getEntranceName().equals("设备工单")) {
                    startActivity(new Intent(getActivity(), EqRepairListActivity.class));
                } else if (entranceBean.getEntranceName().equals("设备巡检")) {
                    startActivity(new Intent(getActivity(), EqInspectListActivity.class));
                } else if (entranceBean.getEntranceName().equals("维修计划")) {
                    EqPlanActivity_252.start(getActivity(), EqPlanActivity_252.PlanType.WEIXIU);
                } else if (entranceBean.getEntranceName().equals("保养计划")) {
                    EqPlanActivity_252.start(getActivity(), EqPlanActivity_252.PlanType.BAOYANG);
                } else if (entranceBean.getEntranceName().equals("设备报修")) {
                    startActivity(new Intent(getActivity(), EqAddFixActivity.class));
                }
            }
        });
        rvEquipment.setLayoutManager(new GridLayoutManager(getActivity(), 4, LinearLayoutManager.VERTICAL, false));
        rvEquipment.setAdapter(mAdapter_equipment);

        /**
         * 经营管理入口
         */
        entranceList_jingying = new ArrayList<>();
        // Nothing is added here; the business section stays empty until getBaseAccess grants at
        // least one of these two entries.
        jingyinggaikuangBean = new EntranceBean("经营概况", R.drawable.image_home_jingyinggaikuang);
        tinjialinshifeiyongBean = new EntranceBean("添加临时费用", R.drawable.image_add_temp_fee);

        mAdapter_jingying = new EntranceAdapter(getActivity(), entranceList_jingying);
        mAdapter_jingying.setOnItemClickListener(new OnItemClickListener<EntranceBean>() {
            @Override
            public void onItemClick(EntranceBean entranceBean, int position) {
                if (entranceBean.getEntranceName().equals("经营概况")) {
                    // The overview page URL carries the employee id, type=1, the phone and the
                    // current year from getCurrentYear.
                    startActivity(new Intent(getActivity(), JingYingFenXiWebViewActivity.class).
                            putExtra("webUrl", AppConfig.HOST + "managementViewService/managementCompany?empId="
                                    + LoginInfoManager.getInstance().getLoginInfo().getResult().getEmpId() + "&type=1&phone="
                                    + LoginInfoManager.getInstance().getLoginInfo().getResult().getPhone() + "&time="
                                    + getCurrentYear()).putExtra("showTitle", true));
                } else if (entranceBean.getEntranceName().equals("添加临时费用")) {
                    startActivity(new Intent(getActivity(), AddTempFeeChooseRoomActivity.class));
                }
            }
        });
        rvJingying.setLayoutManager(new GridLayoutManager(getActivity(), 4, LinearLayoutManager.VERTICAL, false));
        rvJingying.setAdapter(mAdapter_jingying);
        // First access check; onResume and pull-to-refresh run it again.
        getBaseAccess();
    }

    /**
     * Formats the device's current date as a four-digit year string, using a new formatter on each
     * call.
     */
    public String getCurrentYear() {
        Date date_curDate = new Date();
        SimpleDateFormat year = new SimpleDateFormat("yyyy");
        return year.format(date_curDate);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_home_new;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to this screen redraws the work status and reloads the counts, the notices
        // and the access flags.
        isFromHomeButton = true;
        initWorkStatus();
        getHomeTodayToDo();
        carouselList();
        getBaseAccess();
    }

    @Override
    public void onStop() {
        super.onStop();
        isFromHomeButton = false;
        // Marks that the fragment has been shown and then stopped.
        isHomeFragmentShow = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the handle after unbinding so a second onDestroyView does not unbind twice.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the registration in initData.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onMessageEvent(MessageEvent messageEvent) {
        // "HomeFragment" messages only reload the notices. "MainActivity_new" messages act only
        // when their payload is the string "hiddenChangedStatus".
        if ("HomeFragment".equals(messageEvent.ctrl)) {
            isFromOtherView = true;
            carouselList();
        }
        if (messageEvent.ctrl.equals("MainActivity_new")) {
            String msg = (String) messageEvent.getMessage();
            if (!TextUtils.isEmpty(msg) && "hiddenChangedStatus".equals(msg)) {
                hiddenChangedStatus();
            }
        }
    }

    /**
     * 工单管理和工作管理入口显示的数量
     */
    private int workCount = 0;
    /**
     * Counts shown on the 工单管理 and 工作管理 entries; initEntranceIcon resets both to zero before
     * building the grid.
     */
    private int repairCount = 0;

    //公告
    public void carouselList() {
        // Requests the notices for the logged-in employee. On failure nothing happens, so the
        // ticker keeps its previous items.
        RequestBody requestBody = NetUtils.getRequestBody
                ("empId", LoginInfoManager.getInstance().getLoginInfo().getResult().getEmpId());
        RetrofitClient.createService(ApiService.class).getCarouselList(requestBody)
                .compose(RxSchedulers.applySchedulers())
                .compose(this.bindToLifecycle())
                .subscribe(new ApiObserver<HomeImgBean>() {
                    @Override
                    public void onSuccess(HomeImgBean response) {
                        showBannerContent(response);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                    }
                });
    }

    /**
     * 展示首页的公告
     */
    public void showBannerContent(HomeImgBean response) {
        //发送公告数据
        EventBus.getDefault().post(new MessageEvent(response, "HomeImgBean"));
        //启动公告的滚动动画
        vfNotification.removeAllViews();
        // removeAllViews just before this loop keeps repeated loads from appending duplicates: two
        // notices give exactly two flipper pages, each holding one alert text.
        for (HomeImgBean.ResultBean.NoticeListBean noticeListBean : response.getResult().getNoticeList()) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.viewflipper_item, null);
            TextView tv = (TextView) view.findViewById(R.id.tv1);
            tv.setText(noticeListBean.getAlert());
            vfNotification.addView(view);
        }

        // Starts the automatic page cycling after the pages are rebuilt.
        vfNotification.startFlipping();
    }

    //修改上班状态
    public void changeStatus() {
        // Sends only the employee id; the new status comes from the server's answer, not from the
        // button text.
        RequestBody requestBody = NetUtils.getRequestBody(
                "employeeId", LoginInfoManager.getInstance().getLoginInfo().getResult().getEmpId());

        RetrofitClient.createService(ApiService.class).changeHomeStatus(requestBody)
                .compose(RxSchedulers.applySchedulers())
                .compose(this.bindToLifecycle())
                .subscribe(new ApiObserver<HomeChangeWorkStatusBean>() {
                    @Override
                    public void onSuccess(HomeChangeWorkStatusBean response) {
                        LoginInfoBean loginInfo = LoginInfoManager.getInstance().getLoginInfo();
                        // The returned status number is stored as a string. For example, 0 becomes
                        // "0", which initWorkStatus draws as grey 休息中.
                        loginInfo.getResult().setWorkStatus(response.getResult().getStatus() + "");
                        // Saving the updated login info lets later readers, such as the panel's
                        // button label, see the new status.
                        LoginInfoManager.getInstance().saveLoginInfo(loginInfo);
                        initWorkStatus();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtils.showToast(e.getMessage());
                    }
                });
    }


    //获取首页可进入的模块
    public void getBaseAccess() {
        // Checks module access for the employee name. Each of five flags adds its entry when it
        // equals "1" and removes it otherwise. An entry granted later is appended at the end: if
        // statistics is denied at first and granted on a later check, it appears after the entries
        // already shown.
        RetrofitClient.createService(ApiService.class).checkAccess(
                NetUtils.getRequestBody("empName", LoginInfoManager.getInstance().getLoginInfo().getResult().getEmpName()))
                .compose(RxSchedulers.applySchedulers())
                .compose(this.bindToLifecycle())
                .subscribe(new ApiObserver<BaseServiceAccess>() {
                    @Override
                    public void onSuccess(BaseServiceAccess response) {
                        // 数据统计
                        if ("1".equals(response.getResult().getStatistiscAccess())) {
                            // onResume and pull-to-refresh repeat this check, so the contains test
                            // keeps an entry from being added twice.
                            if (!entranceList_work.contains(shujutongjiEntranceBean)) {
                                entranceList_work.add(shujutongjiEntranceBean);
                            }
                        } else {
                            entranceList_work.remove(shujutongjiEntranceBean);
                        }
                        // 业主服务
                        if ("1".equals(response.getResult().getProprietoryServiceAccess())) {
                            if (!entranceList_work.contains(proprietorServiceEntranceBean)) {
                                entranceList_work.add(proprietorServiceEntranceBean);
                            }
                        } else {
                            entranceList_work.remove(proprietorServiceEntranceBean);
                        }
                        // 学习中心
                        if ("1".equals(response.getResult().getDisplayCenter())) {
                            if (!entranceList_work.contains(studyEntranceBean)) {
                                entranceList_work.add(studyEntranceBean);
                            }
                        } else {
                            entranceList_work.remove(studyEntranceBean);
                        }
                        // Must follow the list edits above so the grid redraws with the new set of
                        // entries.
                        if (mAdapter_work != null) {
                            mAdapter_work.notifyDataSetChanged();
                        }

                        //经营管理模块
                        // 经营概况
                        if ("1".equals(response.getResult().getManageCheckAccess())) {
                            if (!entranceList_jingying.contains(jingyinggaikuangBean)) {
                                entranceList_jingying.add(jingyinggaikuangBean);
                            }
                        } else {
                            entranceList_jingying.remove(jingyinggaikuangBean);
                        }

                        //添加临时费用
                        if ("1".equals(response.getResult().getAddTemporaryAccess())) {
                            if (!entranceList_jingying.contains(tinjialinshifeiyongBean)) {
                                entranceList_jingying.add(tinjialinshifeiyongBean);
                            }
                        } else {
                            entranceList_jingying.remove(tinjialinshifeiyongBean);
                        }

                        if (mAdapter_jingying != null) {
                            mAdapter_jingying.notifyDataSetChanged();
                        }

                        // The business section shows only when at least one entry was granted. If
                        // neither flag is "1", the count is 0 and the whole section is hidden.
                        if (mAdapter_jingying.getItemCount() > 0) {
                            llJingyingguanli.setVisibility(View.VISIBLE);
                        } else {
                            llJingyingguanli.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                    }
                });
    }

    /**
     * Fills the to-do header and the four counter tiles from HomeModel's result. Each count must
     * be a decimal integer string, because each goes through Integer.parseInt before it is capped.
     * Errors are ignored, leaving the previous text.
     */
    public void getHomeTodayToDo() {

        new HomeModel().getHomeTodayToDo(this, new ResultCallback<HomeOrderNumBean>() {
            @Override
            public void onError(String msg) {
            }

            @Override
            public void onSuccess(HomeOrderNumBean homeOrderNumBean) {
                HomeOrderNumBean.ResultBean homeOderNum = homeOrderNumBean.getResult();
                // A null result leaves all five labels as they were.
                if (homeOderNum != null) {
                    // The total is capped at three digits: "1200" shows 今日待办（999+）, while "57"
                    // shows 今日待办（57）.
                    if (Integer.parseInt(homeOderNum.getTotalCount()) > 999) {
                        tvTodayTodoNumber.setText("今日待办（999+）");
                    } else {
                        tvTodayTodoNumber.setText("今日待办（" + homeOderNum.getTotalCount() + "）");
                    }
                    // The tiles are capped at two digits, so "100" becomes "99+" and "99" stays as
                    // it is.
                    if (Integer.parseInt(homeOderNum.getEquipOrderCount()) > 99) {
                        tvHomeEquipment.setText("99+");
                    } else {
                        tvHomeEquipment.setText(homeOderNum.getEquipOrderCount());

                    }
                    if (Integer.parseInt(homeOderNum.getRepairOrderCount()) > 99) {
                        tvHomeFix.setText("99+");
                    } else {
                        tvHomeFix.setText(homeOderNum.getRepairOrderCount());
                    }
                    if (Integer.parseInt(homeOderNum.getWorkOrderCount()) > 99) {
                        tvHomeDaywork.setText("99+");
                    } else {
                        tvHomeDaywork.setText(homeOderNum.getWorkOrderCount());
                    }
                    if (Integer.parseInt(homeOderNum.getEquipInspectCount()) > 99) {
                        tvHomeInspection.setText("99+");
                    } else {
                        tvHomeInspection.setText(homeOderNum.getEquipInspectCount());
                    }
                }
            }
        });
    }
}
