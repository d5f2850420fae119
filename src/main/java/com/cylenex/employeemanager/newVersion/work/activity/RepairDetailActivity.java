/*
 * Shows one work order's details and the actions allowed on it, for the order code passed in the
 * "intentWorkorderCode" extra. onResume calls queryOperateList and getOrderDetail each time the
 * screen returns to the front. The detail callback stores mQueryDetailBean and fills every
 * section. The operate-list callback stores mQueryOperateListBean and shows up to two action
 * buttons. The click handlers read both beans and route by operation id: some ids open another
 * screen, and left ids 35 and 3 submit at once through RepairModel and then reload. A "jpushId"
 * extra, when present and non-empty, is also marked read on the server.
 */
package com.cylenex.employeemanager.newVersion.work.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.xujiaji.happybubble.BubbleDialog;
import com.cylenex.employeemanager.R;
import com.cylenex.employeemanager.common.x5fileview.FileDisplayActivity;
import com.cylenex.employeemanager.module.callback.ResultCallback;
import com.cylenex.employeemanager.module.work.adapter.VideoPictureAdapter;
import com.cylenex.employeemanager.newVersion.model.RepairModel;
import com.cylenex.employeemanager.newVersion.view.PlayOrderVoiceView;
import com.cylenex.employeemanager.newVersion.work.adapter.RepairDetailLogListAdapter;
import com.cylenex.employeemanager.newVersion.work.adapter.RepairOperationListAdapter;
import com.cylenex.yasinframe.api.ApiService;
import com.cylenex.yasinframe.mvpframe.Logger;
import com.cylenex.yasinframe.mvpframe.RxSchedulers;
import com.cylenex.yasinframe.mvpframe.SafeClickListener;
import com.cylenex.yasinframe.mvpframe.data.entity.MessageEvent;
import com.cylenex.yasinframe.mvpframe.data.entity.QueryDetailBean;
import com.cylenex.yasinframe.mvpframe.data.entity.QueryOperateListBean;
import com.cylenex.yasinframe.mvpframe.data.entity.RecyclerDataTypeBean;
import com.cylenex.yasinframe.mvpframe.data.entity.ResponseBean;
import com.cylenex.yasinframe.mvpframe.data.net.ApiObserver;
import com.cylenex.yasinframe.mvpframe.data.net.NetUtils;
import com.cylenex.yasinframe.mvpframe.data.net.RetrofitClient;
import com.cylenex.yasinframe.ui.BaseActivity;
import com.cylenex.yasinframe.ui.FraBigPicActivity;
import com.cylenex.yasinframe.utils.ToastUtils;
import com.cylenex.yasinframe.widget.toolsfinal.adapter.OnItemClickListener;

import okhttp3.RequestBody;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 工单详情
 */
public class RepairDetailActivity extends BaseActivity {
    /**
     * ButterKnife.bind injects these views from the layout returned by getLayoutId. They stay null
     * until bind runs, so no listener or callback may touch them before onCreate has bound the
     * activity.
     */
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.nsv_content)
    NestedScrollView nsvContent;
    @BindView(R.id.rl_empty_content)
    RelativeLayout rlEmptyContent;
    @BindView(R.id.btn_left)
    Button btnLeft;
    @BindView(R.id.btn_right)
    Button btnRight;
    @BindView(R.id.ll_operate)
    LinearLayout llOperate;
    @BindView(R.id.tv_class)
    TextView tvClass;
    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.tv_eq_name)
    TextView tvEqName;
    @BindView(R.id.ll_eq_info)
    LinearLayout llEqInfo;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.ll_fix_info)
    LinearLayout llFixInfo;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_appointment_time)
    TextView tvAppointmentTime;
    @BindView(R.id.ll_appointment_time)
    LinearLayout llAppointmentTime;
    @BindView(R.id.tv_dutyCompany)
    TextView tvDutyCompany;
    @BindView(R.id.ll_dutyCompany)
    LinearLayout llDutyCompany;
    @BindView(R.id.tv_content)
    TextView tvContent;
    /**
     * Shown only when the order content is longer than two lines after loading; its checked state
     * switches tvContent between two lines and unlimited lines.
     */
    @BindView(R.id.cb_more_content)
    CheckBox cbMoreContent;
    @BindView(R.id.iv_user_photo)
    ImageView ivUserPhoto;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.ll_user_info)
    LinearLayout llUserInfo;
    @BindView(R.id.rc_log_list)
    RecyclerView rcLogList;
    /**
     * Toggles the log adapter between close mode and full mode and swaps its own label to match.
     */
    @BindView(R.id.tv_log_isShow_detail)
    TextView tvLogIsShowDetail;
    @BindView(R.id.rv_image)
    RecyclerView rvImage;
    @BindView(R.id.rating_bar)
    RatingBar ratingBar;
    @BindView(R.id.tv_assessment_contents)
    TextView tvAssessmentContents;
    @BindView(R.id.ll_assessment)
    LinearLayout llAssessment;
    /**
     * Plays the first entry of the order's radio list; onPause and onDestroy both stop it.
     */
    @BindView(R.id.povv)
    PlayOrderVoiceView povv;
    @BindView(R.id.ll_voice)
    LinearLayout llVoice;
    @BindView(R.id.ll_doc)
    LinearLayout llDoc;
    /**
     * The view's tag holds the phone number that its click handler dials; getOrderDetail sets it
     * and leaves it null or empty when there is no number.
     */
    @BindView(R.id.iv_user_phone)
    ImageView ivUserPhone;
    @BindView(R.id.tv_workEvent)
    TextView tvWorkEvent;
    @BindView(R.id.ll_workEvent)
    LinearLayout llWorkEvent;
    @BindView(R.id.tv_fixStatus)
    TextView tvFixStatus;
    @BindView(R.id.tv_haveTime)
    TextView tvHaveTime;
    @BindView(R.id.ll_haveTime)
    LinearLayout llHaveTime;
    @BindView(R.id.iv_doc)
    ImageView ivDoc;
    /**
     * Text is the file name shown to the user; the tag holds the full file URL that llDoc's click
     * passes to openFile.
     */
    @BindView(R.id.tv_doc_name)
    TextView tvDocName;
    @BindView(R.id.tv_doc_type)
    TextView tvDocType;
    @BindView(R.id.v_name)
    View vName;
    @BindView(R.id.tv_order_text)
    TextView tvOrderText;
    @BindView(R.id.tv_link_order_number)
    TextView tvLinkOrderNumber;
    @BindView(R.id.ll_link_order_number)
    LinearLayout llLinkOrderNumber;
    @BindView(R.id.tv_link_order_text)
    TextView tvLinkOrderText;
    @BindView(R.id.tv_link_order_department)
    TextView tvLinkOrderDepartment;
    @BindView(R.id.ll_link_order_department)
    LinearLayout llLinkOrderDepartment;
    @BindView(R.id.tv_link_order_detail)
    TextView tvLinkOrderDetail;
    @BindView(R.id.ll_link_order_detail)
    LinearLayout llLinkOrderDetail;
    /**
     * Visible only for orders whose status is "5"; hidden for every other status on each load.
     */
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;

    /**
     * 带入的参数
     */
    private String intentWorkorderCode;
    /**
     * 数据对象
     */
    private RepairModel repairModel;
    /**
     * Null until the first successful detail load, then replaced on each later success; a failed
     * load keeps the previous value. Both button handlers return early while it is null.
     */
    private QueryDetailBean mQueryDetailBean;
    /**
     * Assigned only when the operate-list response has a non-null result, so an empty or failed
     * response leaves the previous bean in place. The button handlers read operation ids from
     * here, not from the button tags.
     */
    public QueryOperateListBean mQueryOperateListBean;
    /**
     * Created once in initData with an empty list; each detail load clears it and hands it the new
     * log list.
     */
    private RepairDetailLogListAdapter repairDetailLogListAdapter;
    /**
     * Holds the most recent bubble opened by the right button, so that tapping an item in it can
     * dismiss it before navigating.
     */
    private BubbleDialog bubbleDialog;
    /**
     * Rebuilt on each detail load: all videos first with type 1, then all pictures with type 0.
     * The strip's click handler indexes this same list by adapter position.
     */
    ArrayList<RecyclerDataTypeBean> videoAndImagelist;

    @Override
    public int getLayoutId() {
        // Layout resource whose ids the @BindView fields refer to.
        return R.layout.activity_24_repair_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Puts the order code under the key that initData reads back. It is also used to open a linked
     * order from this screen, which stacks a new instance on top of this one.
     */
    public static void startIntent(Activity activity, String workorderCode) {
        activity.startActivity(new Intent(activity, RepairDetailActivity.class)
                .putExtra("intentWorkorderCode", workorderCode));
    }

    @Override
    protected void initData() {
        ButterKnife.bind(this);

        // Every later request and every launched screen uses this code; it is null if the activity
        // was started without the extra.
        intentWorkorderCode = getIntent().getStringExtra("intentWorkorderCode");

        tvTitle.setText("工单详情");
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Created before any load so the detail callback can clear and refill it without a null
        // check.
        videoAndImagelist = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Horizontal layout lets pictures and videos scroll as a single row.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvImage.setLayoutManager(linearLayoutManager);


        rcLogList.setLayoutManager(new LinearLayoutManager(this));
        // The log list starts empty and is filled only from the detail callback, once
        // mQueryDetailBean has been set.
        ArrayList<QueryDetailBean.ResultBean.LogListBean> items = new ArrayList<>();
        repairDetailLogListAdapter = new RepairDetailLogListAdapter(this, items);
        rcLogList.setAdapter(repairDetailLogListAdapter);
        repairDetailLogListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int postion) {
                onLogItemClick((QueryDetailBean.ResultBean.LogListBean) o, postion);
            }

            public void onLogItemClick(QueryDetailBean.ResultBean.LogListBean o, int postion) {
                // Log entries whose operateId is "8" or "14" open their own detail screens; any
                // other log entry opens the generic one.
                if ("8".equals(o.getOperateId())) {
                    RepairOperateDetailForInvalidActivity.startIntent(RepairDetailActivity.this, o.getLogId(), intentWorkorderCode, false, o.getOperateId());
                } else if ("14".equals(o.getOperateId())) {
                    RepairOperateDetailForDelayActivity.startIntent(RepairDetailActivity.this, o.getLogId(), intentWorkorderCode, false, o.getOperateId());
                } else {
                    // The boolean passed on is true when the loaded order has a non-empty duty
                    // name. mQueryDetailBean is set here because log items exist only after a
                    // detail load.
                    RepairOperateDetailActivity.startIntent(RepairDetailActivity.this, o.getLogId(), intentWorkorderCode, !TextUtils.isEmpty(mQueryDetailBean.getResult().getDutyName()), o.getOperateId());
                }
            }
        });


        // llDoc is visible only when the order has a file, and only then does tvDocName get a tag,
        // so a tap reads the URL and name stored by the last detail load.
        llDoc.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onClick2(View v) {
                openFile(tvDocName.getTag().toString(), tvDocName.getText().toString());
            }
        });


        ivUserPhone.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onClick2(View v) {
                // A missing or empty tag means the order gave no phone number, so the handler
                // shows a toast and stops before building a dial intent.
                if (ivUserPhone.getTag() == null || TextUtils.isEmpty(ivUserPhone.getTag().toString())) {
                    ToastUtils.showToast("暂无联系方式");
                    return;
                }
                // ACTION_DIAL only opens the dialer with the number filled in and does not place
                // the call, so no call permission is needed. Example: tag "123" gives the URI
                // "tel:123".
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + ivUserPhone.getTag().toString()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

        // onResume calls both queries through this model, so it has to exist before the first
        // onResume.
        repairModel = new RepairModel();

        btnLeft.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onClick2(View v) {
                // mQueryOperateListBean is read right after this check. Only the detail bean is
                // tested here.
                if (mQueryDetailBean == null) return;//未加载成功不执行操作

                // Left ids 35 and 3 submit straight from this screen; 36 and 18 open the staff
                // picker; any other id opens the generic operate screen with the duty-name flag.
                // Example: left id 18 opens the staff picker with "18".
                if (mQueryOperateListBean.getResult().getLeft().getId() == 35 || mQueryOperateListBean.getResult().getLeft().getId() == 3) {
                    showCommenWaitDialog();
                    // The id is turned into a string, e.g. 35 becomes "35". The appointment time
                    // is read back from tvAppointmentTime, which getOrderDetail fills from the
                    // order's start time only when it has one. The other optional fields go out
                    // empty and the last argument is null.
                    repairModel.repairOperate(RepairDetailActivity.this, intentWorkorderCode, mQueryOperateListBean.getResult().getLeft().getId() + "", "",
                            "", "", tvAppointmentTime.getText().toString(), "", "", "", "", "", "", "", null,
                            new ResultCallback() {
                                @Override
                                public void onSuccess(Object o) {
                                    onRepairSubmitted((ResponseBean) o);
                                }

                                // The wait dialog is dismissed first. Both lists are then
                                // reloaded, because the submitted action changes the order's
                                // status and its allowed operations. Other screens get a refresh
                                // MessageEvent, and the server message is shown as a toast.
                                public void onRepairSubmitted(ResponseBean responseBean) {
                                    dismissCommenWaitDialog();
                                    queryOperateList();
                                    getOrderDetail();
                                    EventBus.getDefault().post(new MessageEvent("refreshActivity", "RepairDetailActivity"));
                                    ToastUtils.showToast(responseBean.getMsg());
                                }

                                @Override
                                public void onError(String msg) {
                                    // A failure only closes the wait dialog and shows the message;
                                    // nothing is reloaded, so the screen keeps its previous state.
                                    dismissCommenWaitDialog();
                                    ToastUtils.showToast(msg);
                                }
                            });
                } else if (mQueryOperateListBean.getResult().getLeft().getId() == 36 || mQueryOperateListBean.getResult().getLeft().getId() == 18) {
                    ChooseRepairReceiveStaffActivity.startIntent(RepairDetailActivity.this, intentWorkorderCode,
                            mQueryOperateListBean.getResult().getLeft().getId() + "");
                } else {
                    // Every other left id opens the generic operate screen, with a flag that is
                    // true when the order has a duty name.
                    RepairOperateActivity.startIntent(RepairDetailActivity.this, intentWorkorderCode,
                            mQueryOperateListBean.getResult().getLeft().getId() + "", !TextUtils.isEmpty(mQueryDetailBean.getResult().getDutyName()));
                }
            }
        });


        btnRight.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onClick2(View v) {
                if (mQueryDetailBean == null) return;//未加载成功不执行操作

                // Only for orders in category "SBBX" does right id 7 go to the staff picker with
                // "7". The return keeps the id-16 check and the bubble list below from running as
                // well.
                if ("SBBX".equals(mQueryDetailBean.getResult().getCategory())
                        && mQueryOperateListBean.getResult().getRight().getId() == 7) {
                    ChooseRepairReceiveStaffActivity.startIntent(RepairDetailActivity.this, intentWorkorderCode, "7");
                    return;
                }

                // Right id 16 opens the operate screen directly. Any other id opens a bubble
                // listing the right entry's sub-operations.
                if (mQueryOperateListBean.getResult().getRight().getId() == 16) {
                    RepairOperateActivity.startIntent(RepairDetailActivity.this, intentWorkorderCode, "16", !TextUtils.isEmpty(mQueryDetailBean.getResult().getDutyName()));
                } else {
                    // With an empty sub-operation list the click does nothing. A new adapter and
                    // bubble are built on every click, so the bubble always shows the latest
                    // loaded list.
                    if (mQueryOperateListBean.getResult().getRight().getList().size() > 0) {
                        View contentView = LayoutInflater.from(RepairDetailActivity.this).inflate(R.layout.dialog_bubble_repair_opreation, null);
                        RecyclerView bubbleRecyclerView = contentView.findViewById(R.id.rc_opreation);
                        bubbleRecyclerView.setLayoutManager(new LinearLayoutManager(RepairDetailActivity.this));
                        RepairOperationListAdapter mRepairOperationListAdapter = new RepairOperationListAdapter(RepairDetailActivity.this,
                                mQueryOperateListBean.getResult().getRight().getList());
                        bubbleRecyclerView.setAdapter(mRepairOperationListAdapter);


                        // 在右侧按钮上方弹出操作列表气泡
                        bubbleDialog = new BubbleDialog(RepairDetailActivity.this)
                                .addContentView(contentView)
                                .setClickedView(btnRight)
                                .setPosition(BubbleDialog.Position.TOP)
                                .setOffsetY(8).calBar(true);
                        // Shown above btnRight with an 8-pixel vertical offset, as the builder
                        // calls set it.
                        bubbleDialog.show();


                        // Registered on the adapter just created for this bubble, so every bubble
                        // has its own listener.
                        mRepairOperationListAdapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(Object o, int postion) {
                                onOperationItemClick((QueryOperateListBean.ResultBean.ListBean) o, postion);
                            }

                            public void onOperationItemClick(QueryOperateListBean.ResultBean.ListBean o, int postion) {
                                // The bubble is dismissed before any screen starts, so it is not
                                // still open when the user comes back.
                                if (bubbleDialog != null) {
                                    bubbleDialog.dismiss();
                                }
                                // Sub-operation ids are strings and are compared with equals: "8"
                                // and "14" have dedicated screens, "25" opens the staff picker,
                                // and anything else opens the generic operate screen.
                                if ("8".equals(o.getId())) {
                                    RepairOperateForInvalidActivity.startIntent(RepairDetailActivity.this, intentWorkorderCode,
                                            o.getId());
                                } else if ("14".equals(o.getId())) {
                                    RepairOperateForDelayActivity.startIntent(RepairDetailActivity.this, intentWorkorderCode, o.getId());
                                } else if ("25".equals(o.getId())) {
                                    ChooseRepairReceiveStaffActivity.startIntent(RepairDetailActivity.this, intentWorkorderCode,
                                            "25");
                                } else {
                                    RepairOperateActivity.startIntent(RepairDetailActivity.this, intentWorkorderCode,
                                            o.getId(), !TextUtils.isEmpty(mQueryDetailBean.getResult().getDutyName()));
                                }
                            }
                        });
                    }
                }
            }
        });


        // Runs once per initData and only when the extra is present and non-empty. On success a
        // "jpushId" MessageEvent is posted so that other subscribers can react.
        if (getIntent().hasExtra("jpushId")) {
            String jpushId = getIntent().getStringExtra("jpushId");
            if (!TextUtils.isEmpty(jpushId)) {
                RequestBody requestBody = NetUtils.createRequestBody
                        ("jpushId", jpushId);
                RetrofitClient.createService(ApiService.class)
                        .markJpushRead(requestBody)
                        .compose(RxSchedulers.applySchedulers())
                        .compose(bindToLifecycle())
                        .subscribe(new ApiObserver() {
                            @Override
                            public void onSuccess(Object o) {
                                onJpushRead((ResponseBean) o);
                            }

                            public void onJpushRead(ResponseBean responseBean) {
                                EventBus.getDefault().post(new MessageEvent("jpushId", "jpushId"));
                            }

                            // A failure is ignored: no toast is shown and no event is posted.
                            @Override
                            public void onFailure(Throwable t) {

                            }
                        });
            }
        }

        /**
         * 日志开关
         */
        tvLogIsShowDetail.setOnClickListener(new SafeClickListener() {
            @Override
            public void onClick2(View v) {
                // Close mode and the label are switched together, so the label always names the
                // action the next tap will perform.
                if (repairDetailLogListAdapter != null) {
                    if (repairDetailLogListAdapter.isCloseMode()) {
                        tvLogIsShowDetail.setText("收起详情");
                        repairDetailLogListAdapter.setCloseMode(false);
                    } else {
                        tvLogIsShowDetail.setText("查看详情");
                        repairDetailLogListAdapter.setCloseMode(true);
                    }
                }
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Both requests are made on every resume, including the first one, so coming back from any
        // screen started here shows the order's current details and operations.
        queryOperateList();
        getOrderDetail();
    }

    /**
     * 获取工单详情
     */
    protected void getOrderDetail() {
        // On success the returned bean drives every section; on error the content area is swapped
        // for the empty layout.
        repairModel.queryDetail(RepairDetailActivity.this, intentWorkorderCode, new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                onDetailLoaded((QueryDetailBean) o);
            }

            public void onDetailLoaded(QueryDetailBean o) {
                // Only a successful load brings the content back after an earlier error left the
                // empty view showing.
                rlEmptyContent.setVisibility(View.GONE);
                nsvContent.setVisibility(View.VISIBLE);

                mQueryDetailBean = o;
                // Category "SBBX" shows the equipment block with the equipment name, category and
                // area. Every other category shows the user block and the location, built from
                // four parts.
                if ("SBBX".equals(mQueryDetailBean.getResult().getCategory())) {
                    llUserInfo.setVisibility(View.GONE);
                    llEqInfo.setVisibility(View.VISIBLE);
                    tvEqName.setText(mQueryDetailBean.getResult().getEquipName());
                    tvClass.setText(mQueryDetailBean.getResult().getRepaircateName());
                    tvPosition.setText(mQueryDetailBean.getResult().getEquipArea());
                } else {
                    llUserInfo.setVisibility(View.VISIBLE);
                    llEqInfo.setVisibility(View.GONE);
                    llFixInfo.setVisibility(View.VISIBLE);
                    // The tag is set again further down from getPhone, and the dial button reads
                    // that later value.
                    ivUserPhone.setTag(o.getResult().getCreatorPhone());
                    // The parts are joined with no separator. Example: "A", "B", "C" and "D" give
                    // "ABCD".
                    tvPosition.setText(o.getResult().getComName() + o.getResult().getBuildName() +
                            o.getResult().getUnitName() + o.getResult().getRoomName());
                    tvClass.setText(o.getResult().getCategoryName());

                }

                if ("5".equals(o.getResult().getStatus())) {
                    tvOrderStatus.setVisibility(View.VISIBLE);
                    tvOrderStatus.setText("已完成");
                } else {
                    tvOrderStatus.setVisibility(View.GONE);
                }


                // This and the following optional rows share one pattern: empty text hides the
                // row, otherwise the row is shown and filled. Both branches set visibility, so a
                // reload can hide a row that was shown before.
                if (TextUtils.isEmpty(mQueryDetailBean.getResult().getCreateTime())) {
                    tvCreateTime.setVisibility(View.GONE);
                } else {
                    tvCreateTime.setVisibility(View.VISIBLE);
                    tvCreateTime.setText(o.getResult().getCreateTime());
                }


                if (TextUtils.isEmpty(mQueryDetailBean.getResult().getStartTime())) {
                    llAppointmentTime.setVisibility(View.GONE);
                } else {
                    llAppointmentTime.setVisibility(View.VISIBLE);
                    tvAppointmentTime.setText(o.getResult().getStartTime());
                }


                if (TextUtils.isEmpty(o.getResult().getDutyName())) {
                    llDutyCompany.setVisibility(View.GONE);
                } else {
                    llDutyCompany.setVisibility(View.VISIBLE);
                    tvDutyCompany.setText(o.getResult().getDutyName());
                }

                tvFixStatus.setText(o.getResult().getStatusName());


                if (TextUtils.isEmpty(o.getResult().getHaveTime())) {
                    llHaveTime.setVisibility(View.GONE);
                } else {
                    llHaveTime.setVisibility(View.VISIBLE);
                    tvHaveTime.setText(o.getResult().getHaveTime());
                }


                if (TextUtils.isEmpty(o.getResult().getWorkEvent())) {
                    llWorkEvent.setVisibility(View.GONE);
                } else {
                    llWorkEvent.setVisibility(View.VISIBLE);
                    tvWorkEvent.setText(o.getResult().getWorkEvent());
                }


                // Team type "0" shows only the order code. "1" and "2" show the linked row and
                // swap which label names the original order and which names the collaborating one.
                // Any other value shows the linked row but keeps the label texts from the layout.
                if ("0".equals(o.getResult().getWorkorderTeamType())) {
                    tvOrderNumber.setText(o.getResult().getWorkorderCode());
                    llLinkOrderNumber.setVisibility(View.GONE);
                } else {
                    //有关联工单
                    llLinkOrderNumber.setVisibility(View.VISIBLE);
                    if ("1".equals(o.getResult().getWorkorderTeamType())) {
                        //协同工单
                        tvOrderText.setText("工单号：");
                        tvOrderNumber.setText(o.getResult().getWorkorderCode());
                        tvLinkOrderText.setText("协同工单号：");
                        tvLinkOrderNumber.setText(o.getResult().getWorkorderTeamCode());
                    } else if ("2".equals(o.getResult().getWorkorderTeamType())) {
                        tvOrderText.setText("协同工单号：");
                        tvOrderNumber.setText(o.getResult().getWorkorderCode());
                        tvLinkOrderText.setText("原工单号：");
                        tvLinkOrderNumber.setText(o.getResult().getWorkorderTeamCode());
                    }

                    if (TextUtils.isEmpty(o.getResult().getTeamOrgName())) {
                        llLinkOrderDepartment.setVisibility(View.GONE);
                    } else {
                        llLinkOrderDepartment.setVisibility(View.VISIBLE);
                        tvLinkOrderDepartment.setText(o.getResult().getTeamOrgName());
                    }


                    if (TextUtils.isEmpty(o.getResult().getWorkorderDetail())) {
                        llLinkOrderDetail.setVisibility(View.GONE);
                    } else {
                        llLinkOrderDetail.setVisibility(View.VISIBLE);
                        tvLinkOrderDetail.setText(o.getResult().getWorkorderDetail());
                    }


                    // Tapping the linked row opens the same detail screen for the linked order's
                    // code.
                    llLinkOrderNumber.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            RepairDetailActivity.startIntent(RepairDetailActivity.this,
                                    o.getResult().getWorkorderTeamCode());
                        }
                    });
                }


                // The text is trimmed before its line count is checked, so leading and trailing
                // blank lines do not count toward the two-line limit.
                tvContent.setText(o.getResult().getDetail().trim());
                // Only content longer than two lines is collapsed to two lines, and only then does
                // the expand checkbox appear and get its listener.
                if (tvContent.getLineCount() > 2) {
                    tvContent.setMaxLines(2);
                    cbMoreContent.setVisibility(View.VISIBLE);
                    cbMoreContent.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (isChecked) {
                                cbMoreContent.setText("收起内容");
                                tvContent.setMaxLines(Integer.MAX_VALUE);
                            } else {
                                cbMoreContent.setText("展开内容");
                                tvContent.setMaxLines(2);
                            }
                        }
                    });
                }

                // The dial button uses the phone tag set here.
                tvUserName.setText(o.getResult().getName());
                ivUserPhone.setTag(o.getResult().getPhone());


                // An empty image URL loads the bundled default avatar; otherwise the URL is
                // loaded. Either image is center-cropped and then cut into a circle.
                Glide.with(RepairDetailActivity.this).load
                        (TextUtils.isEmpty(o.getResult().getImage()) ? R.drawable.image_default_avatar : o.getResult().getImage())
                        .centerCrop()
                        .bitmapTransform(new CropCircleTransformation(RepairDetailActivity.this))
                        .crossFade()
                        .into(ivUserPhoto);


                // The media strip shows when either the picture list or the video list is
                // non-empty; it is hidden when both are null or empty.
                if ((o.getResult().getPicList() != null && !o.getResult().getPicList().isEmpty())
                        || (o.getResult().getVideoList() != null && !o.getResult().getVideoList().isEmpty())) {
                    rvImage.setVisibility(View.VISIBLE);

                    // The list is cleared before it is refilled, so repeated resumes do not
                    // duplicate entries. Example: one video and two pictures give types [1, 0, 0].
                    videoAndImagelist.clear();
                    if (o.getResult().getVideoList() != null && !o.getResult().getVideoList().isEmpty()) {
                        for (String s : o.getResult().getVideoList()) {
                            RecyclerDataTypeBean typeBean = new RecyclerDataTypeBean();
                            typeBean.setUrl(s);
                            typeBean.setType(1);
                            videoAndImagelist.add(typeBean);
                        }
                    }

                    if (o.getResult().getPicList() != null && !o.getResult().getPicList().isEmpty()) {
                        for (String s : o.getResult().getPicList()) {
                            RecyclerDataTypeBean typeBean = new RecyclerDataTypeBean();
                            typeBean.setUrl(s);
                            typeBean.setType(0);
                            videoAndImagelist.add(typeBean);
                        }
                    }
                    // A new adapter is built on every load over the same shared list.
                    VideoPictureAdapter mGridViewAdapter = new VideoPictureAdapter(RepairDetailActivity.this, videoAndImagelist);
                    rvImage.setAdapter(mGridViewAdapter);
                    mGridViewAdapter.setOnItemClickListener(new VideoPictureAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // Videos are URL-decoded as UTF-8 before playing. If decoding throws,
                            // the raw URL is kept.
                            if (videoAndImagelist.get(position).getType() == 1) {

                                String url = videoAndImagelist.get(position).getUrl();
                                try {
                                    url = URLDecoder.decode(videoAndImagelist.get(position).getUrl(), "utf-8");
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }

                                // The title is the text after the last "/". Example:
                                // ".../media/clip.mp4" gives "clip.mp4". A URL with no slash gives
                                // lastIndexOf -1, so the whole URL becomes the title.
                                String title = url.substring(url.lastIndexOf("/") + 1);
                                com.shuyu.gsyvideoplayer.GSYVideo.VideoPlayer.play(RepairDetailActivity.this, view, url, title);
                            } else {
                                // Collects only the picture URLs, in list order, for the
                                // big-picture viewer.
                                ArrayList<String> pics = new ArrayList<>();
                                for (RecyclerDataTypeBean bean : videoAndImagelist) {
                                    if (bean.getType() == 0) {
                                        pics.add(bean.getUrl());
                                    }
                                }
                                // Videos are added to videoAndImagelist ahead of pictures, so a
                                // picture's adapter position is larger than its index in pics by
                                // the number of videos in front of it. This call subtracts the
                                // video count. pos must end up inside pics, or
                                // lookBigPic's get fails.
                                lookBigPic(pics, position - (videoAndImagelist.size() - pics.size()));
                            }
                        }
                    });
                } else {
                    rvImage.setVisibility(View.GONE);
                }

                // Only the first radio URL is given to the player.
                if (o.getResult().getRadioList() != null && o.getResult().getRadioList().size() > 0) {
                    llVoice.setVisibility(View.VISIBLE);
                    povv.setNowPlayUrl(o.getResult().getRadioList().get(0));
                } else {
                    llVoice.setVisibility(View.GONE);
                }


                // Only the first file is shown. Its name is the last "/" segment, and the icon is
                // picked by the first match of pdf, ppt, xls, doc and txt against the lowercased
                // name. Example: "x/Plan.DOCX" becomes "plan.docx", which contains ".doc", so it
                // gets the Word icon. A name with no match gets the generic file icon.
                if (o.getResult().getFileList() != null && o.getResult().getFileList().size() > 0) {
                    llDoc.setVisibility(View.VISIBLE);
                    String fileurl = o.getResult().getFileList().get(0);
                    String[] split = fileurl.split("/");
                    String fileName = split[split.length - 1];
                    if (fileName.toLowerCase().contains(".pdf")) {
                        ivDoc.setImageDrawable(getResources().getDrawable(R.drawable.icon_pdf));
                    } else if (fileName.toLowerCase().contains(".ppt")) {
                        ivDoc.setImageDrawable(getResources().getDrawable(R.drawable.icon_ppt));
                    } else if (fileName.toLowerCase().contains(".xls")) {
                        ivDoc.setImageDrawable(getResources().getDrawable(R.drawable.icon_excel));
                    } else if (fileName.toLowerCase().contains(".doc")) {
                        ivDoc.setImageDrawable(getResources().getDrawable(R.drawable.icon_word));
                    } else if (fileName.toLowerCase().contains(".txt")) {
                        ivDoc.setImageDrawable(getResources().getDrawable(R.mipmap.vw_ic_txt));
                    } else {
                        ivDoc.setImageDrawable(getResources().getDrawable(R.mipmap.vw_ic_file));
                    }
                    tvDocName.setText(fileName);
                    tvDocName.setTag(o.getResult().getFileList().get(0));
                } else {
                    llDoc.setVisibility(View.GONE);
                }
                // The adapter's list is cleared before the new log list is handed over, so a
                // reload replaces the entries instead of appending to them.
                repairDetailLogListAdapter.mDataList.clear();
                repairDetailLogListAdapter.setDataList(o.getResult().getLogList());

                tvClass.setFocusable(true);
                tvClass.setFocusableInTouchMode(true);
                tvClass.requestFocus();


                // A star level of 0 hides the rating block; any other level shows the stars and
                // the rating text.
                if (o.getResult().getStarLevel() == 0) {
                    llAssessment.setVisibility(View.GONE);
                } else {
                    llAssessment.setVisibility(View.VISIBLE);
                    ratingBar.setRating(o.getResult().getStarLevel());
                    tvAssessmentContents.setText(o.getResult().getStarDetail());
                }
            }

            @Override
            public void onError(String msg) {
                // The previous mQueryDetailBean is not cleared, so the buttons still act on the
                // last successful load.
                nsvContent.setVisibility(View.GONE);
                rlEmptyContent.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops voice playback when the screen leaves the foreground, so audio does not keep
        // playing behind another screen.
        povv.stopPlayback();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        povv.stopPlayback();
    }

    /**
     * Fills the action bar from the server. The bar is hidden when the result is null, when both
     * entries are null, or on error. Each button shows only when its own entry exists.
     */
    protected void queryOperateList() {
        repairModel.queryOperateList(RepairDetailActivity.this, intentWorkorderCode, new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                onOperateListLoaded((QueryOperateListBean) o);
            }

            public void onOperateListLoaded(QueryOperateListBean o) {
                // A null result hides the bar but keeps the earlier bean, so a button click still
                // reads the operations that were loaded before.
                if (o.getResult() != null) {
                    mQueryOperateListBean = o;
                    if (o.getResult().getLeft() == null && o.getResult().getRight() == null) {
                        llOperate.setVisibility(View.GONE);
                    } else {
                        llOperate.setVisibility(View.VISIBLE);
                    }
                    if (o.getResult().getLeft() != null) {
                        btnLeft.setVisibility(View.VISIBLE);
                        btnLeft.setText(o.getResult().getLeft().getName());
                        // The tag stores the entry id; the click handlers read ids from
                        // mQueryOperateListBean instead.
                        btnLeft.setTag(o.getResult().getLeft().getId());
                    } else {
                        btnLeft.setVisibility(View.GONE);
                    }

                    if (o.getResult().getRight() != null) {
                        btnRight.setVisibility(View.VISIBLE);
                        btnRight.setText(o.getResult().getRight().getName());
                        btnRight.setTag(o.getResult().getRight().getId());
                    } else {
                        btnRight.setVisibility(View.GONE);
                    }
                } else {
                    llOperate.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(String msg) {
                llOperate.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 打开文件
     */
    public void openFile(String whenRecieverData, String title) {
        // Both storage permissions must already be granted. If either is missing, this call only
        // requests them with a rationale and request code 10086 and does not open the file; a
        // later tap opens it once the permissions are granted.
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (!EasyPermissions.hasPermissions(this, perms)) {
            EasyPermissions.requestPermissions(this, "需要访问手机存储权限！", 10086, perms);
        } else {
            FileDisplayActivity.show(this, whenRecieverData, title);
        }
    }

    /**
     * 查看大图
     */
    public void lookBigPic(ArrayList<String> o, int pos) {
        // pos has to be a valid index into o, otherwise this get fails before the viewer starts.
        Logger.e(o.get(pos));
        // The viewer gets the picture list and the start position as extras under "list" and
        // "position".
        Intent intent = new Intent(this, FraBigPicActivity.class);
        intent.putExtra("position", pos);
        intent.putExtra("list", o);
        startActivity(intent);
    }

}
