/*
 * Shows a filter form over a list of work orders and sends the chosen conditions back through
 * EventBus. onCreate reads an incoming MoreFilterBean, shows only the optional rows that match the
 * "queryStatus" extra, and fills every row through showFilter. Each picker row stores its display
 * label as the TextView text and its filter id as the view tag. Rows offer either fixed option
 * lists or lists fetched from the network, and community, building and unit form a cascade where
 * each level needs the one above it. The confirm button reads every text and tag back into a new
 * MoreFilterBean, posts it, and finishes. dispatchTouchEvent and isKeyboardVisible handle the soft
 * keyboard: while it is up, a tap on any row only dismisses it.
 */
package com.cylenex.employeemanager.newVersion.work.activity;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.trello.rxlifecycle2.components.RxActivity;
import com.cylenex.employeemanager.R;
import com.cylenex.employeemanager.module.callback.ResultCallback;
import com.cylenex.employeemanager.newVersion.Utils.barlibrary.ImmersionBar;
import com.cylenex.employeemanager.newVersion.model.RepairModel;
import com.cylenex.yasinframe.mvpframe.Logger;
import com.cylenex.yasinframe.mvpframe.SafeClickListener;
import com.cylenex.yasinframe.mvpframe.data.entity.MessageEvent;
import com.cylenex.yasinframe.mvpframe.data.entity.Query_position_Build_Bean;
import com.cylenex.yasinframe.mvpframe.data.entity.Query_position_Community_Bean;
import com.cylenex.yasinframe.mvpframe.data.entity.Query_position_Unit_Bean;
import com.cylenex.yasinframe.mvpframe.data.entity.repairFilter.FilterStatusBean;
import com.cylenex.yasinframe.mvpframe.data.entity.repairFilter.FilterTypeBean;
import com.cylenex.yasinframe.mvpframe.data.entity.repairFilter.MoreFilterBean;
import com.cylenex.yasinframe.mvpframe.data.net.ApiObserver;
import com.cylenex.yasinframe.mvpframe.data.net.RetrofitClient;
import com.cylenex.yasinframe.mvpframe.RxSchedulers;
import com.cylenex.yasinframe.api.ApiService;
import com.cylenex.yasinframe.utils.ActivityUtils;
import com.cylenex.yasinframe.utils.ToastUtils;
import com.cylenex.yasinframe.widget.pickerview.pickerview.OptionPicker;
import com.zhy.android.percent.support.PercentRelativeLayout;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public class FilterActivity extends RxActivity {
    @BindView(R.id.rl_content)
    PercentRelativeLayout rlContent;
    @BindView(R.id.ll_blank)
    LinearLayout llBlank;
    @BindView(R.id.ll_Type)
    LinearLayout llType;
    @BindView(R.id.btn_leftButton)
    AppCompatButton btnLeftButton;
    @BindView(R.id.btn_rightButton)
    AppCompatButton btnRightButton;
    @BindView(R.id.tv_Type)
    TextView tvType;
    @BindView(R.id.tv_Status)
    TextView tvStatus;
    @BindView(R.id.tv_yichangcaozuoStatus)
    TextView tvYichangcaozuoStatus;
    @BindView(R.id.tv_Community)
    TextView tvCommunity;
    @BindView(R.id.tv_Building)
    TextView tvBuilding;
    @BindView(R.id.tv_Unit)
    TextView tvUnit;
    @BindView(R.id.et_Room)
    EditText etRoom;
    @BindView(R.id.tv_Warning)
    TextView tvWarning;
    @BindView(R.id.tv_notDeal)
    TextView tvNotDeal;
    @BindView(R.id.tv_evaluation)
    TextView tvEvaluation;
    @BindView(R.id.tv_historyFixClass)
    TextView tvHistoryFixCalss;
    @BindView(R.id.ll_Status)
    LinearLayout llStatus;
    @BindView(R.id.ll_yichangcaozuo_status)
    LinearLayout llYichangcaozuoStatus;
    @BindView(R.id.ll_Community)
    LinearLayout llCommunity;
    @BindView(R.id.ll_Building)
    LinearLayout llBuilding;
    @BindView(R.id.ll_Unit)
    LinearLayout llUnit;
    @BindView(R.id.ll_room)
    LinearLayout llRoom;
    @BindView(R.id.ll_warning)
    LinearLayout llWarning;
    @BindView(R.id.ll_notDeal)
    LinearLayout llNotDeal;
    @BindView(R.id.ll_evaluation)
    LinearLayout llEvaluation;
    @BindView(R.id.ll_historyFixClass)
    LinearLayout llHistoryFixCalss;
    @BindView(R.id.view_type)
    View divideType;
    @BindView(R.id.view_status)
    View divideStatus;
    @BindView(R.id.view_community)
    View divideCommunity;
    @BindView(R.id.view_building)
    View divideBuilding;
    @BindView(R.id.view_unit)
    View divideUnit;
    @BindView(R.id.focus)
    LinearLayout focus;
    @BindView(R.id.ll_staff_name)
    LinearLayout llStaffName;
    @BindView(R.id.et_staff_name)
    EditText etStaffName;
    @BindView(R.id.view_yichangcaozuo)
    View divideYichangcaozuo;


    private ImmersionBar immersionBar;
    private Unbinder binder;

    /**
     * Holds the filter shown at start and after a reset. The confirm handler builds its own local
     * bean and never writes this field.
     */
    private MoreFilterBean moreFilterBean;              //过滤条件
    /**
     * startTime and endTime are written by dispatchTouchEvent at touch down and touch up, so it
     * can time a gesture and tell a tap from a drag.
     */
    private long startTime = 0l;
    private long endTime = 0l;

    /**
     * Each list keeps the last fetched result so that a picker callback can map the chosen
     * position back to an id. Each load clears and refills its list before a picker is shown.
     */
    private ArrayList<FilterStatusBean.ResultBean> statusList = new ArrayList<FilterStatusBean.ResultBean>();
    private ArrayList<FilterStatusBean.ResultBean> eventList = new ArrayList<FilterStatusBean.ResultBean>();
    private ArrayList<Query_position_Community_Bean.ResultBean> communityList = new ArrayList<>();
    private ArrayList<Query_position_Build_Bean.ResultBean> buildList = new ArrayList<>();
    private ArrayList<Query_position_Unit_Bean.ResultBean> unitList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The status bar is set up before setContentView. The enter transition is set so the
        // screen slides in from the right.
        super.onCreate(savedInstanceState);

        //修改状态栏颜色
        immersionBar = ImmersionBar.with(this);
        immersionBar.init();
        // Makes the status bar transparent with dark icons, and makes the content fit the system
        // windows so the layout does not run under the bar.
        immersionBar.statusBarColor(com.cylenex.employeemanager.R.color.transparent)
                .fitsSystemWindows(true).statusBarDarkFont(true).init();

        overridePendingTransition(R.anim.anim_right_in, R.anim.anim_none);

        setContentView(R.layout.activity_filter);
        // ButterKnife binding must follow setContentView, because every @BindView field is null
        // until this call. The Unbinder is kept so onDestroy can release the views.
        binder = ButterKnife.bind(this);

        // The starting intent must carry an extras bundle, because getExtras() is read without a
        // null check. When the "moreFilterBean" extra is absent, the blank bean made here is used,
        // and showFilter shows every row as unset.
        moreFilterBean = new MoreFilterBean();
        if (getIntent().getExtras().get("moreFilterBean") != null)
            moreFilterBean = (MoreFilterBean) getIntent().getExtras().get("moreFilterBean");

        String queryStatus = getIntent().getStringExtra("queryStatus");

        if ("todo".equals(queryStatus)) {

        } else if ("doing".equals(queryStatus)) {
            llWarning.setVisibility(View.VISIBLE);
            llNotDeal.setVisibility(View.VISIBLE);
        } else if ("done".equals(queryStatus)) {
            llEvaluation.setVisibility(View.VISIBLE);
        } else if ("child".equals(queryStatus)) {
            llStaffName.setVisibility(View.VISIBLE);
        } else if ("history".equals(queryStatus)) {
            llHistoryFixCalss.setVisibility(View.VISIBLE);
        }
        // Rows must be filled before initListener runs, because the confirm handler and the
        // cascade guards call toString() on the tags that showFilter sets.
        showFilter(moreFilterBean);

        initListener();
    }

    /**
     * Copies each part of the bean into its row. An empty id gives the placeholder text and an
     * empty-string tag, and any other id gives the part's name and id. Afterwards every picker row
     * has a non-null String tag. The type row's default text differs from the other rows'
     * placeholder. Each getter of the bean must return a non-null part, because getId() and
     * getName() are called on it directly.
     */
    public void showFilter(MoreFilterBean moreFilterBean) {
        if (TextUtils.isEmpty(moreFilterBean.getTypeBean().getId())) {
            tvType.setText("全部");
            tvType.setTag("");
        } else {
            tvType.setText(moreFilterBean.getTypeBean().getName());
            tvType.setTag(moreFilterBean.getTypeBean().getId());
        }

        if (TextUtils.isEmpty(moreFilterBean.getStatusBean().getId())) {
            tvStatus.setText("请选择");
            tvStatus.setTag("");
        } else {
            tvStatus.setText(moreFilterBean.getStatusBean().getName());
            tvStatus.setTag(moreFilterBean.getStatusBean().getId());
        }
        if (TextUtils.isEmpty(moreFilterBean.getYicahgncaozuoBean().getId())) {
            tvYichangcaozuoStatus.setText("请选择");
            tvYichangcaozuoStatus.setTag("");
        } else {
            tvYichangcaozuoStatus.setText(moreFilterBean.getYicahgncaozuoBean().getName());
            tvYichangcaozuoStatus.setTag(moreFilterBean.getYicahgncaozuoBean().getId());
        }
        if (TextUtils.isEmpty(moreFilterBean.getComBean().getId())) {
            tvCommunity.setText("请选择");
            tvCommunity.setTag("");
        } else {
            tvCommunity.setText(moreFilterBean.getComBean().getName());
            tvCommunity.setTag(moreFilterBean.getComBean().getId());
        }
        if (TextUtils.isEmpty(moreFilterBean.getBuildBean().getId())) {
            tvBuilding.setText("请选择");
            tvBuilding.setTag("");
        } else {
            tvBuilding.setText(moreFilterBean.getBuildBean().getName());
            tvBuilding.setTag(moreFilterBean.getBuildBean().getId());
        }
        if (TextUtils.isEmpty(moreFilterBean.getUnitBean().getId())) {
            tvUnit.setText("请选择");
            tvUnit.setTag("");
        } else {
            tvUnit.setText(moreFilterBean.getUnitBean().getName());
            tvUnit.setTag(moreFilterBean.getUnitBean().getId());
        }
        // The room and staff-name rows are free-text fields. They are driven by the part's name,
        // since these parts carry no id.
        if (TextUtils.isEmpty(moreFilterBean.getRoomBean().getName())) {
            etRoom.setText("");
        } else {
            etRoom.setText(moreFilterBean.getRoomBean().getName());
        }
        if (TextUtils.isEmpty(moreFilterBean.getChildNameBean().getName())) {
            etStaffName.setText("");
        } else {
            etStaffName.setText(moreFilterBean.getChildNameBean().getName());
        }
        if (TextUtils.isEmpty(moreFilterBean.getWarnBean().getId())) {
            tvWarning.setText("请选择");
            tvWarning.setTag("");
        } else {
            tvWarning.setText(moreFilterBean.getWarnBean().getName());
            tvWarning.setTag(moreFilterBean.getWarnBean().getId());
        }
        if (TextUtils.isEmpty(moreFilterBean.getPauseBean().getId())) {
            tvNotDeal.setText("请选择");
            tvNotDeal.setTag("");

        } else {
            tvNotDeal.setText(moreFilterBean.getPauseBean().getName());
            tvNotDeal.setTag(moreFilterBean.getPauseBean().getId());
        }
        if (TextUtils.isEmpty(moreFilterBean.getEvaluateBean().getId())) {
            tvEvaluation.setText("请选择");
            tvEvaluation.setTag("");
        } else {
            tvEvaluation.setText(moreFilterBean.getEvaluateBean().getName());
            tvEvaluation.setTag(moreFilterBean.getEvaluateBean().getId());
        }
        if (TextUtils.isEmpty(moreFilterBean.getFixClassBean().getId())) {
            tvHistoryFixCalss.setText("请选择");
            tvHistoryFixCalss.setTag("");
        } else {
            tvHistoryFixCalss.setText(moreFilterBean.getFixClassBean().getName());
            tvHistoryFixCalss.setTag(moreFilterBean.getFixClassBean().getId());
        }
    }

    /**
     * Every click handler here follows the same two-step rule. If the soft keyboard is visible,
     * the tap only hides it and moves focus to the "focus" view, and a second tap performs the
     * action. This keeps a tap meant to close the keyboard from opening a picker or closing the
     * screen.
     */
    public void initListener() {
        llBlank.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View mView) {
                if (isKeyboardVisible()) {
                    ActivityUtils.hideSoftKeyboard(FilterActivity.this);
                    focus.requestFocus();
                } else {
                    // Tapping the blank area closes the screen without posting anything, so the
                    // caller keeps its previous filter.
                    finish();
                }
            }
        });

        llType.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View mView) {
                if (isKeyboardVisible()) {
                    ActivityUtils.hideSoftKeyboard(FilterActivity.this);
                    focus.requestFocus();
                } else {
                    FilterTypeBean.ResultBean typeBean1 = new FilterTypeBean.ResultBean();
                    FilterTypeBean.ResultBean typeBean2 = new FilterTypeBean.ResultBean();
                    FilterTypeBean.ResultBean typeBean3 = new FilterTypeBean.ResultBean();
                    FilterTypeBean.ResultBean typeBean4 = new FilterTypeBean.ResultBean();
                    FilterTypeBean.ResultBean typeBean5 = new FilterTypeBean.ResultBean();
                    // The first option has id "", the same tag an unset row gets. Choosing it
                    // therefore clears the type condition. For example, position 0 gives tag "",
                    // while position 2 gives tag "ZXJY".
                    typeBean1.setTypeId("");
                    typeBean1.setTypeName("全部");
                    typeBean2.setTypeId("BSBX");
                    typeBean2.setTypeName("报事报修");
                    typeBean3.setTypeId("ZXJY");
                    typeBean3.setTypeName("咨询建议");
                    typeBean4.setTypeId("TS");
                    typeBean4.setTypeName("投诉工单");
                    typeBean5.setTypeId("QT");
                    typeBean5.setTypeName("其他工单");
                    final ArrayList<FilterTypeBean.ResultBean> options = new ArrayList<>();
                    options.add(typeBean1);
                    options.add(typeBean2);
                    options.add(typeBean3);
                    options.add(typeBean4);
                    options.add(typeBean5);

                    // The position from the picker indexes the same options list built above, so
                    // the label and the tag always come from the same entry.
                    OptionPicker.show(FilterActivity.this, options, new OptionPicker.ItemSelectListener() {

                        @Override
                        public void onItemSelected(View view, int position) {
                            tvType.setText(options.get(position).getTypeName());
                            tvType.setTag(options.get(position).getTypeId());
                        }
                    });


                }
            }
        });
        llWarning.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View mView) {
                if (isKeyboardVisible()) {
                    ActivityUtils.hideSoftKeyboard(FilterActivity.this);
                    focus.requestFocus();
                } else {
                    FilterTypeBean.ResultBean typeBean1 = new FilterTypeBean.ResultBean();
                    FilterTypeBean.ResultBean typeBean2 = new FilterTypeBean.ResultBean();
                    // The warning, evaluation and pause pickers all use "1" and "0" as their two
                    // ids. Once a value is picked, the only way back to the empty tag is the reset
                    // button.
                    typeBean1.setTypeId("1");
                    typeBean1.setTypeName("预警");
                    typeBean2.setTypeId("0");
                    typeBean2.setTypeName("不预警");

                    final ArrayList<FilterTypeBean.ResultBean> options = new ArrayList<>();
                    options.add(typeBean1);
                    options.add(typeBean2);

                    OptionPicker.show(FilterActivity.this, options, new OptionPicker.ItemSelectListener() {

                        @Override
                        public void onItemSelected(View view, int position) {
                            tvWarning.setText(options.get(position).getTypeName());
                            tvWarning.setTag(options.get(position).getTypeId());

                        }
                    });


                }
            }
        });
        llEvaluation.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View mView) {
                if (isKeyboardVisible()) {
                    ActivityUtils.hideSoftKeyboard(FilterActivity.this);
                    focus.requestFocus();
                } else {
                    FilterTypeBean.ResultBean typeBean1 = new FilterTypeBean.ResultBean();
                    FilterTypeBean.ResultBean typeBean2 = new FilterTypeBean.ResultBean();
                    typeBean1.setTypeId("1");
                    typeBean1.setTypeName("评价");
                    typeBean2.setTypeId("0");
                    typeBean2.setTypeName("未评价");

                    final ArrayList<FilterTypeBean.ResultBean> options = new ArrayList<>();
                    options.add(typeBean1);
                    options.add(typeBean2);

                    OptionPicker.show(FilterActivity.this, options, new OptionPicker.ItemSelectListener() {

                        @Override
                        public void onItemSelected(View view, int position) {
                            tvEvaluation.setText(options.get(position).getTypeName());
                            tvEvaluation.setTag(options.get(position).getTypeId());

                        }
                    });

                }
            }
        });
        llNotDeal.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View mView) {
                if (isKeyboardVisible()) {
                    ActivityUtils.hideSoftKeyboard(FilterActivity.this);
                    focus.requestFocus();
                } else {
                    FilterTypeBean.ResultBean typeBean1 = new FilterTypeBean.ResultBean();
                    FilterTypeBean.ResultBean typeBean2 = new FilterTypeBean.ResultBean();
                    typeBean1.setTypeId("1");
                    typeBean1.setTypeName("暂停");
                    typeBean2.setTypeId("0");
                    typeBean2.setTypeName("不暂停");

                    final ArrayList<FilterTypeBean.ResultBean> options = new ArrayList<>();
                    options.add(typeBean1);
                    options.add(typeBean2);

                    OptionPicker.show(FilterActivity.this, options, new OptionPicker.ItemSelectListener() {

                        @Override
                        public void onItemSelected(View view, int position) {
                            tvNotDeal.setText(options.get(position).getTypeName());
                            tvNotDeal.setTag(options.get(position).getTypeId());

                        }
                    });

                }
            }
        });
        llHistoryFixCalss.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View mView) {
                if (isKeyboardVisible()) {
                    ActivityUtils.hideSoftKeyboard(FilterActivity.this);
                    focus.requestFocus();
                } else {
                    FilterTypeBean.ResultBean typeBean1 = new FilterTypeBean.ResultBean();
                    FilterTypeBean.ResultBean typeBean2 = new FilterTypeBean.ResultBean();
                    // Unlike the type picker, this list has no empty-id entry, so a chosen fix
                    // class can only be cleared with the reset button.
                    typeBean1.setTypeId("GGBX");
                    typeBean1.setTypeName("公共报修");
                    typeBean2.setTypeId("JTBX");
                    typeBean2.setTypeName("家庭报修");

                    final ArrayList<FilterTypeBean.ResultBean> options = new ArrayList<>();
                    options.add(typeBean1);
                    options.add(typeBean2);

                    OptionPicker.show(FilterActivity.this, options, new OptionPicker.ItemSelectListener() {

                        @Override
                        public void onItemSelected(View view, int position) {
                            tvHistoryFixCalss.setText(options.get(position).getTypeName());
                            tvHistoryFixCalss.setTag(options.get(position).getTypeId());

                        }
                    });

                }
            }
        });
        llStatus.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View mView) {
                if (isKeyboardVisible()) {
                    ActivityUtils.hideSoftKeyboard(FilterActivity.this);
                    focus.requestFocus();
                } else {
                    // The status list is fetched again on every tap rather than cached. The picker
                    // appears only after the request succeeds with a non-empty result.
                    loadStatusList();

                }
            }
        });
        llYichangcaozuoStatus.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View mView) {
                if (isKeyboardVisible()) {
                    ActivityUtils.hideSoftKeyboard(FilterActivity.this);
                    focus.requestFocus();
                } else {
                    loadEventList();

                }
            }
        });
        llCommunity.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View mView) {
                if (isKeyboardVisible()) {
                    ActivityUtils.hideSoftKeyboard(FilterActivity.this);
                    focus.requestFocus();
                } else {
                    // Building and unit are not loaded here. Choosing a community in the picker
                    // resets them, and the user must then pick them in order.
                    loadCommunities();
                }
            }
        });
        llBuilding.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View mView) {
                if (isKeyboardVisible()) {
                    ActivityUtils.hideSoftKeyboard(FilterActivity.this);
                    focus.requestFocus();
                } else {
                    loadBuildings();
                }
            }
        });
        llUnit.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View mView) {
                if (isKeyboardVisible()) {
                    ActivityUtils.hideSoftKeyboard(FilterActivity.this);
                    focus.requestFocus();
                } else {
                    loadUnits();
                }
            }
        });
        etRoom.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false in both branches lets the platform's default handling of the
                // action continue after the keyboard is hidden and focus is moved.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // 隐藏键盘
                    ActivityUtils.hideSoftKeyboard(FilterActivity.this);
                    focus.requestFocus();
                    return false;
                }
                return false;
            }
        });
        btnLeftButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View mView) {
                if (isKeyboardVisible()) {
                    ActivityUtils.hideSoftKeyboard(FilterActivity.this);
                    focus.requestFocus();
                } else {
                    // 重置过滤条件
                    moreFilterBean = new MoreFilterBean();

                    showFilter(moreFilterBean);
                }
            }
        });
        btnRightButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View mView) {
                if (isKeyboardVisible()) {
                    ActivityUtils.hideSoftKeyboard(FilterActivity.this);
                    focus.requestFocus();
                } else {
                    // This local bean shadows the field of the same name. The result is built only
                    // from what the rows currently show, not from the bean the screen started
                    // with.
                    MoreFilterBean moreFilterBean = new MoreFilterBean();

                    // getTag().toString() relies on showFilter or a picker callback having set a
                    // tag on every row. The tag becomes the part's id, and the visible text
                    // becomes its name, including the placeholder text when the row is unset.
                    MoreFilterBean.FilterBean filterBean = new MoreFilterBean.FilterBean(tvType.getTag().toString(), tvType.getText().toString());
                    moreFilterBean.setTypeBean(filterBean);

                    filterBean = new MoreFilterBean.FilterBean(tvStatus.getTag().toString(), tvStatus.getText().toString());
                    moreFilterBean.setStatusBean(filterBean);

                    // showFilter gives this row an id or "", like the other rows.
                    filterBean = new MoreFilterBean.FilterBean(tvYichangcaozuoStatus.getTag() != null ? tvYichangcaozuoStatus.getTag().toString() : "", tvYichangcaozuoStatus.getText().toString());
                    moreFilterBean.setYicahgncaozuoBean(filterBean);

                    filterBean = new MoreFilterBean.FilterBean(tvCommunity.getTag().toString(), tvCommunity.getText().toString());
                    moreFilterBean.setComBean(filterBean);

                    filterBean = new MoreFilterBean.FilterBean(tvBuilding.getTag().toString(), tvBuilding.getText().toString());
                    moreFilterBean.setBuildBean(filterBean);

                    filterBean = new MoreFilterBean.FilterBean(tvUnit.getTag().toString(), tvUnit.getText().toString());
                    moreFilterBean.setUnitBean(filterBean);

                    filterBean = new MoreFilterBean.FilterBean();
                    // The room number is trimmed, but the staff name below is taken as typed.
                    // Neither part gets an id.
                    filterBean.setName(etRoom.getText().toString().trim());
                    moreFilterBean.setRoomBean(filterBean);

                    filterBean = new MoreFilterBean.FilterBean();
                    filterBean.setName(etStaffName.getText().toString());
                    moreFilterBean.setChildNameBean(filterBean);

                    filterBean = new MoreFilterBean.FilterBean(tvWarning.getTag().toString(), tvWarning.getText().toString());
                    moreFilterBean.setWarnBean(filterBean);

                    filterBean = new MoreFilterBean.FilterBean(tvNotDeal.getTag().toString(), tvNotDeal.getText().toString());
                    moreFilterBean.setPauseBean(filterBean);

                    filterBean = new MoreFilterBean.FilterBean(tvEvaluation.getTag().toString(), tvEvaluation.getText().toString());
                    moreFilterBean.setEvaluateBean(filterBean);

                    filterBean = new MoreFilterBean.FilterBean(tvHistoryFixCalss.getTag().toString(), tvHistoryFixCalss.getText().toString());
                    moreFilterBean.setFixClassBean(filterBean);

                    Logger.e(moreFilterBean.toString());
                    // The event's second argument names this screen as the source, so subscribers
                    // can tell this message apart from others. finish() runs right after the post,
                    // and the slide-out animation follows.
                    EventBus.getDefault().post(new MessageEvent(moreFilterBean, "FilterActivity"));
                    finish();
                }
            }
        });
    }

    /**
     * 网络加载状态列表
     */
    public void loadStatusList() {
        // Runs the request on an IO thread and delivers the result on the main thread.
        // bindToLifecycle ties the subscription to this activity's lifecycle, so a response that
        // arrives after teardown does not reach the views.
        RetrofitClient.createService(ApiService.class)
                .queryFilterStatus()
                .compose(RxSchedulers.<FilterStatusBean>ioToMain())
                .compose(bindToLifecycle())
                .subscribe(new ApiObserver<FilterStatusBean>() {
                    @Override
                    public void onSuccess(FilterStatusBean bean) {
                        handleStatusResult(bean);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // A failed request shows the error message and leaves the status row
                        // unchanged.
                        ToastUtils.showToast(e.getMessage());
                    }
                });

    }

    private void handleStatusResult(FilterStatusBean bean) {
        // An empty or null result shows a notice and returns before the list is touched, so
        // statusList keeps its previous contents.
        if (bean.getResult() == null || bean.getResult().size() <= 0) {
            ToastUtils.showToast("没有工单状态列表！");
            return;
        }
        if (statusList == null)
            statusList = new ArrayList<>();
        statusList.clear();
        statusList.addAll(bean.getResult());

        // The picker is given the bean list itself, and the callback reads the status name and id
        // from the entry at the chosen position. That entry is only correct because statusList was
        // just refilled in the same order.
        OptionPicker.show(FilterActivity.this, statusList, new OptionPicker.ItemSelectListener() {

            @Override
            public void onItemSelected(View view, int position) {
                        tvStatus.setText(statusList.get(position).getStatusName());
                        tvStatus.setTag(statusList.get(position).getStatusId());

            }
        });

    }

    /**
     * 网络加载当前操作列表
     */
    public void loadEventList() {
        // The same request pipeline as loadStatusList, but it calls queryFilterEvent. Its result
        // fills the row bound to tvYichangcaozuoStatus.
        RetrofitClient.createService(ApiService.class)
                .queryFilterEvent()
                .compose(RxSchedulers.<FilterStatusBean>ioToMain())
                .compose(bindToLifecycle())
                .subscribe(new ApiObserver<FilterStatusBean>() {
                    @Override
                    public void onSuccess(FilterStatusBean bean) {
                        handleEventResult(bean);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtils.showToast(e.getMessage());
                    }
                });

    }

    private void handleEventResult(FilterStatusBean bean) {
        if (bean.getResult() == null || bean.getResult().size() <= 0) {
            ToastUtils.showToast("没有当前操作列表！");
            return;
        }
        if (eventList == null)
            eventList = new ArrayList<>();
        eventList.clear();
        eventList.addAll(bean.getResult());

        // The event entries use the same bean type as the status list, but the callback reads
        // their event name and id fields.
        OptionPicker.show(FilterActivity.this, eventList, new OptionPicker.ItemSelectListener() {

            @Override
            public void onItemSelected(View view, int position) {
                tvYichangcaozuoStatus.setText(eventList.get(position).getEventName());
                tvYichangcaozuoStatus.setTag(eventList.get(position).getEventId());

            }
        });

    }

    /**
     * 网络加载小区列表
     */
    public void loadCommunities() {
        // The result arrives as a plain Object and is cast to the community bean. The callback
        // must therefore deliver that type, or the cast throws.
        new RepairModel().queryCommunity(new ResultCallback() {
            @Override
            public void onSuccess(Object object) {
                handleCommunityResult((Query_position_Community_Bean) object);
            }

            @Override
            public void onError(String error) {
                ToastUtils.showToast(error);
            }
        });

    }

    /**
     * Builds a list of names that runs parallel to communityList, so a position in the picker
     * matches the same position in communityList.
     */
    private void handleCommunityResult(Query_position_Community_Bean bean) {
        if (bean.getResult() == null || bean.getResult().size() <= 0) {
            ToastUtils.showToast("没有小区列表！");
            return;
        }
        if (communityList == null)
            communityList = new ArrayList<>();
        communityList.clear();
        communityList.addAll(bean.getResult());
        ArrayList<String> names = new ArrayList<String>();
        for (Query_position_Community_Bean.ResultBean resultBean : bean.getResult()) {
            names.add(resultBean.getComName());
        }
        OptionPicker.show(this, names, new OptionPicker.ItemSelectListener() {
            @Override
            public void onItemSelected(View view, int position) {
                // Choosing a community resets building and unit to the placeholder with an empty
                // tag. This keeps a building or unit from another community from staying selected.
                // The empty building tag then makes loadUnits refuse until a building is chosen
                // again.
                tvCommunity.setText(communityList.get(position).getComName());
                tvCommunity.setTag(communityList.get(position).getComId());
                tvBuilding.setText("请选择");
                tvBuilding.setTag("");
                tvUnit.setText("请选择");
                tvUnit.setTag("");
            }
        });
    }


    /**
     * 网络加载楼栋列表
     */
    public void loadBuildings() {
        // The building query is keyed by the community id held in the community row's tag. An
        // empty tag means no community has been chosen yet, so the request is skipped and a notice
        // is shown.
        if (TextUtils.isEmpty(tvCommunity.getTag().toString())) {
            ToastUtils.showToast("请先选择项目！");
            return;
        }
        new RepairModel().queryBuild(tvCommunity.getTag().toString(), new ResultCallback() {
            @Override
            public void onSuccess(Object object) {
                handleBuildResult((Query_position_Build_Bean) object);
            }

            @Override
            public void onError(String error) {
                ToastUtils.showToast(error);
            }
        });

    }

    /**
     * Works like handleCommunityResult, one level down. It keeps buildList and the name list
     * parallel by index.
     */
    private void handleBuildResult(Query_position_Build_Bean bean) {
        if (bean.getResult() == null || bean.getResult().size() <= 0) {
            ToastUtils.showToast("没有工单状态列表！");
            return;
        }
        if (buildList == null)
            buildList = new ArrayList<>();
        buildList.clear();
        buildList.addAll(bean.getResult());
        ArrayList<String> names = new ArrayList<>();
        for (Query_position_Build_Bean.ResultBean resultBean : bean.getResult()) {
            names.add(resultBean.getBuildName());
        }
        OptionPicker.show(this, names, new OptionPicker.ItemSelectListener() {

            @Override
            public void onItemSelected(View view, int position) {
                tvBuilding.setText(buildList.get(position).getBuildName());
                tvBuilding.setTag(buildList.get(position).getBuildId());
                // A new building resets only the unit row, and leaves the community untouched.
                tvUnit.setText("请选择");
                tvUnit.setTag("");
            }
        });
    }

    /**
     * 网络加载单元列表
     */
    public void loadUnits() {

        // The unit query needs the building id from the building row's tag. That tag is empty both
        // before any choice and after a new community has been picked.
        if (TextUtils.isEmpty(tvBuilding.getTag().toString())) {
            ToastUtils.showToast("请先选择楼栋！");
            return;
        }
        new RepairModel().queryUnit(tvBuilding.getTag().toString(), new ResultCallback() {
            @Override
            public void onSuccess(Object object) {
                handleUnitResult((Query_position_Unit_Bean) object);
            }

            @Override
            public void onError(String error) {
                ToastUtils.showToast(error);
            }
        });

    }

    /**
     * Works like handleBuildResult, one level down. It keeps unitList and the name list parallel
     * by index.
     */
    private void handleUnitResult(Query_position_Unit_Bean bean) {
        if (bean.getResult() == null || bean.getResult().size() <= 0) {
            ToastUtils.showToast("没有工单状态列表！");
            return;
        }
        if (unitList == null)
            unitList = new ArrayList<>();
        unitList.clear();


        unitList.addAll(bean.getResult());
        ArrayList<String> names = new ArrayList<String>();
        for (Query_position_Unit_Bean.ResultBean bean1 : bean.getResult()) {
            names.add(bean1.getUnitName());
        }
        OptionPicker.show(this, names, new OptionPicker.ItemSelectListener() {

            @Override
            public void onItemSelected(View view, int position) {
                tvUnit.setText(unitList.get(position).getUnitName());
                // The unit row's tag takes the unit code rather than a name or id field, so the
                // posted unit part carries that code as its id.
                tvUnit.setTag(unitList.get(position).getUnitCode());

            }
        });


    }

    @Override
    public void finish() {
        // The exit animation is set after super.finish(). Every way of closing this screen,
        // including the back key, the blank area and confirm, therefore slides it out to the
        // right.
        super.finish();
        overridePendingTransition(R.anim.anim_none, R.anim.anim_right_out);

    }

    @Override
    public void onDestroy() {
        // Releases the ButterKnife bindings and the status bar helper. Both are null-checked in
        // case onCreate did not reach the point where they are assigned.
        super.onDestroy();
        if (binder != null) {
            binder.unbind();
        }
        if (immersionBar != null) {
            immersionBar.destroy();
        }

    }

    /**
     * Raw screen coordinates of the current gesture: where it went down and where it was last
     * seen. dispatchTouchEvent reads them on touch up.
     */
    int downX;
    int downY;
    int lastX;
    int lastY;
    /**
     * Becomes true only on touch up when the gesture counts as a tap, and is reset to false on the
     * next touch down. The keyboard check below therefore acts in practice on the touch up event.
     */
    private boolean isTapOutside;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) ev.getRawX();
                downY = (int) ev.getRawY();
                lastX = downX;
                lastY = downY;
                isTapOutside = false;
                startTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_MOVE:
                lastX = (int) ev.getRawX();
                lastY = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                endTime = System.currentTimeMillis();
                // Only a rightward or downward displacement counts as movement. A gesture that
                // moved that way is a tap only if it lasted at most 100 ms. For example, a touch
                // down at (100,200) and a touch up at (100,230) after 250 ms is not a tap, but the
                // same gesture after 80 ms is. A gesture with no displacement, or one that moved
                // left or up, is always a tap.
                if ((lastX - downX) > 0 || (lastY - downY) > 0) {
                    isTapOutside = (endTime - startTime) > 100.0 ? false : true;
                } else {
                    isTapOutside = true;
                }
                break;
        }


        // Hides the keyboard only when a tap lands outside the focused view and that view is an
        // EditText with a window token. The event is then always passed to super, so the touched
        // view still gets its click.
        if (isTapOutside && getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            View view = getCurrentFocus();
            if (isTouchOutsideEditText(view, ev)) {
                hideSoftInput(view.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns false for a null or non-EditText view, so only text fields trigger hiding. The
     * view's bounds come from its on-screen location plus its size. For example, a field at left
     * 40 with width 300 spans x from 40 to 340.
     */
    public boolean isTouchOutsideEditText(View v, MotionEvent ev) {
        if (v == null || !(v instanceof EditText)) {
            return false;
        }

        int[] location = {0, 0};
        v.getLocationOnScreen(location);

        // Calculate the location of the view
        int left = location[0];
        int top = location[1];
        int bottom = top + v.getHeight();
        int right = left + v.getWidth();

        // The comparisons are strict, so a touch exactly on an edge counts as outside. In the
        // example above, a touch at rawX 340 or 40 would hide the keyboard.
        if (ev.getRawX() > left && ev.getRawX() < right
                && ev.getRawY() > top && ev.getRawY() < bottom) {
            return false;
        }
        return true;
    }

    private void hideSoftInput(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS hides a keyboard that was opened implicitly. It leaves up one that
            // was opened with SHOW_FORCED.
            im.hideSoftInputFromWindow(token,
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Shows the keyboard with SHOW_FORCED and then hides it with flags 0. Flags 0 does close a
     * forced keyboard, whereas the HIDE_NOT_ALWAYS request used in hideSoftInput would leave it
     * up.
     */
    public void hideKeyboard(View view) {
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Treats the keyboard as visible when the window's visible area ends above two thirds of the
     * decor view's height, using integer math. For example, with a height of 1920 the threshold is
     * 1280. A visible bottom of 1100 means visible, and 1920 means hidden.
     */
    private boolean isKeyboardVisible() {
        int height = getWindow().getDecorView().getHeight();
        Rect r = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        boolean isVisible = height * 2 / 3 > r.bottom;
        return isVisible;
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() runs first and closes the screen through the finish() override.
        // Focus is then moved to the "focus" view, which takes it away from any text field.
        super.onBackPressed();
        focus.requestFocus();
    }
}
