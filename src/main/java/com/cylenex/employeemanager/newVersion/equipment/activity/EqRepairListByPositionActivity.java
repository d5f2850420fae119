/*
 * Shows a paged list of equipment work orders for one position, filtered by a work-order type and
 * a status picked from a drop-down panel. initData binds the views, reads the position name and
 * org id from the Intent, wires the pull-to-refresh layout and fetches both lists of filter
 * options. Every pull, filter choice or matching EventBus message restarts the list from the first
 * page. queryEquipWorkorderList sends the page number, position and both filter codes to EqModel,
 * then appends the returned page to listBeans, which the adapter shows. A generation counter
 * shared by onRefresh and the response callback drops pages from queries started before the latest
 * refresh.
 */
package com.cylenex.employeemanager.newVersion.equipment.activity;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.cylenex.employeemanager.R;
import com.cylenex.employeemanager.module.callback.ResultCallback;
import com.cylenex.employeemanager.newVersion.equipment.adapter.EqListChooseTypeAdapter;
import com.cylenex.employeemanager.newVersion.equipment.adapter.EqRepairListAdapter;
import com.cylenex.employeemanager.newVersion.model.EqModel;
import com.cylenex.employeemanager.newVersion.work.activity.RepairDetailActivity;
import com.cylenex.yasinframe.mvpframe.data.entity.EqTypeListBean;
import com.cylenex.yasinframe.mvpframe.data.entity.EquipWorkorderBean;
import com.cylenex.yasinframe.mvpframe.data.entity.MessageEvent;
import com.cylenex.yasinframe.ui.BaseActivity;
import com.cylenex.yasinframe.utils.ToastUtils;
import com.cylenex.yasinframe.widget.toolsfinal.recycleview.base.BaseRecyclerAdapter;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EqRepairListByPositionActivity extends BaseActivity {
    /**
     * View fields are package-private so the binding class in this package can assign them. They
     * stay null until ButterKnife.bind runs in initData.
     */
    TextView tvLeft;
    TextView tvTitle;
    ImageView ivRight;
    TextView tvRight;
    View vDivide;
    TextView tvType;
    TextView tvStatus;
    LinearLayout rlFilter;
    RecyclerView rvEqOrderList;
    ImageView ivEmptyStatus;
    TextView tvEmptyTips;
    RelativeLayout rlEmptyContent;
    TwinklingRefreshLayout refresh;
    RecyclerView rvChooseType;
    RecyclerView rvChooseStatus;
    LinearLayout llChoose;

    private EqModel eqModel;

    private ArrayList<EquipWorkorderBean.ResultBean.ListBean> listBeans;
    private EqRepairListAdapter eqRepairListAdapter;
    private EqListChooseTypeAdapter eqListChooseTypeAdapter_type;
    private EqListChooseTypeAdapter eqListChooseTypeAdapter_status;

    /**
     * Next page to request. onRefresh sets it to 1 and only a successful, current response
     * increments it, so after a failed request the next load-more asks for the same page again.
     */
    private int pageNumber;
    /**
     * Bumped on every refresh. Each query captures it, so a late response from an older query can
     * be recognised and ignored.
     */
    private int queryGeneration;

    private String getListFromPosition; //从该页面获取列表的岗位名称
    private String getListFromPositionOrgId; //从该页面获取列表的岗位Id

    /**
     * The pre-selected first filter entry also carries an empty code, so choosing it sets the
     * filter back to this initial value.
     */
    private String orderTypeId = ""; //待筛选的类型Id
    private String orderStatusId = "";//待筛选的状态Id

    /**
     * Both arrows are reused for both headers. setBounds is called before each use because
     * setCompoundDrawables draws a drawable within its existing bounds.
     */
    private Drawable icon_top_arrow;
    private Drawable icon_down_arrow;

    @Override
    protected void initData() {
        // The guard keeps a repeated initData from registering twice, which EventBus rejects with
        // an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // This must run before any view field is touched: it creates the matching _ViewBinding,
        // which fills the fields and attaches the click handlers.
        ButterKnife.bind(this);

        // Without this extra the title falls back to a generic heading and getListFromPosition
        // stays null. That null is passed on to every list query.
        if (getIntent().hasExtra("getListFromPosition")) {
            getListFromPosition = getIntent().getStringExtra("getListFromPosition");
            tvTitle.setText(getListFromPosition);
        } else {
            tvTitle.setText("设备工单");
        }

        if (getIntent().hasExtra("getListFromPositionOrgId")) {
            getListFromPositionOrgId = getIntent().getStringExtra("getListFromPositionOrgId");
        }

        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        eqModel = new EqModel();
        rvEqOrderList.setLayoutManager(new LinearLayoutManager(this));

        refresh.setHeaderView(new SinaRefreshView(EqRepairListByPositionActivity.this));
        refresh.setBottomView(new LoadingView(EqRepairListByPositionActivity.this));
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // The spinner is closed at once rather than when data arrives. The list is emptied
                // and the page reset before querying, so the response starts a fresh list.
                refresh.finishRefreshing();
                listBeans.clear();
                eqRepairListAdapter.notifyDataSetChanged();
                pageNumber = 1;
                // Incremented before the query so that any response still pending from the
                // previous filter or page is ignored in showOrders.
                queryGeneration++;
                queryEquipWorkorderList();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Load-more keeps the current generation and page number, so its response appends
                // the next page to the list already shown.
                refresh.finishLoadmore();
                queryEquipWorkorderList();
            }
        });

        // Created after the refresh listener but before startRefresh below, because onRefresh
        // clears this list and notifies the adapter.
        listBeans = new ArrayList<>();
        eqRepairListAdapter = new EqRepairListAdapter(getBaseContext(), listBeans);
        eqRepairListAdapter.setHintOrderType(true);
        rvEqOrderList.setAdapter(eqRepairListAdapter);
        // Starts the first load through the refresh flow, so onRefresh resets the page to 1 before
        // querying.
        refresh.startRefresh();

        eqRepairListAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The adapter position indexes listBeans directly, the same list the adapter
                // displays.
                RepairDetailActivity.startIntent(EqRepairListByPositionActivity.this, listBeans.get(position).getWorkorderCode());
            }
        });

        rvChooseType.setLayoutManager(new LinearLayoutManager(this));
        // Declared final so the response callback and the click listener share it. It stays empty
        // until the type list arrives.
        final ArrayList<EqTypeListBean.ResultBean> typeList = new ArrayList<>();
        eqListChooseTypeAdapter_type = new EqListChooseTypeAdapter(getBaseContext(), typeList, "orderByPosition_type");
        rvChooseType.setAdapter(eqListChooseTypeAdapter_type);

        eqModel.queryEquipWorkorderRepairCate(this, new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                showTypes((EqTypeListBean) o);
            }

            public void showTypes(EqTypeListBean eqTypeListBean) {
                // A heading entry is inserted at index 0 and pre-selected. Its empty code equals
                // orderTypeId's initial value, so the marked entry matches the filter in effect.
                EqTypeListBean.ResultBean typeAll = new EqTypeListBean.ResultBean();
                typeAll.setRepairCateName("工单类型");
                typeAll.setRepairCateCode("");
                typeAll.setSelected(true);
                eqTypeListBean.getResult().add(0, typeAll);

                typeList.addAll(eqTypeListBean.getResult());
                eqListChooseTypeAdapter_type.notifyDataSetChanged();

                // The list is sized to its content at 50dp per entry, heading included, up to four
                // entries. For example, 3 entries give 150dp. Five or more are capped at 225dp and
                // scroll.
                ViewGroup.LayoutParams layoutParams = rvChooseType.getLayoutParams();
                if (typeList.size() > 4) {
                    layoutParams.height = com.lcodecore.tkrefreshlayout.utils.DensityUtil.dp2px(EqRepairListByPositionActivity.this, 225);
                } else {
                    layoutParams.height = com.lcodecore.tkrefreshlayout.utils.DensityUtil.dp2px(EqRepairListByPositionActivity.this, typeList.size() * 50);
                }
                rvChooseType.setLayoutParams(layoutParams);
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtils.showToast(errorMsg);
            }
        });

        eqListChooseTypeAdapter_type.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Single selection: every flag is cleared, then the tapped entry is marked. The
                // rows are redrawn when onClick reopens the panel and calls notifyDataSetChanged.
                for (int i = 0; i < typeList.size(); i++) {
                    typeList.get(i).setSelected(false);
                }
                typeList.get(position).setSelected(true);

                tvType.setText(typeList.get(position).getRepairCateName());

                llChoose.setVisibility(View.GONE);

                initChooseText();

                // The chosen code becomes the type filter for the restarted query. orderStatusId
                // is left unchanged, so an active status filter is kept.
                orderTypeId = typeList.get(position).getRepairCateCode();

                refresh.startRefresh();
            }
        });

        rvChooseStatus.setLayoutManager(new LinearLayoutManager(this));
        final ArrayList<EqTypeListBean.ResultBean> statusList = new ArrayList<>();
        eqListChooseTypeAdapter_status = new EqListChooseTypeAdapter(getBaseContext(), statusList, "orderByPosition_status");
        rvChooseStatus.setAdapter(eqListChooseTypeAdapter_status);

        eqModel.queryEquipWorkorderStatus(this, new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                showStatuses((EqTypeListBean) o);
            }

            // Same as showTypes but for statuses: a pre-selected heading entry with an empty code
            // goes first, and the same 50dp-per-entry, 225dp-maximum sizing applies.
            public void showStatuses(EqTypeListBean eqTypeListBean) {
                EqTypeListBean.ResultBean statusAll = new EqTypeListBean.ResultBean();
                statusAll.setStatusName("工单状态");
                statusAll.setStatusCode("");
                statusAll.setSelected(true);
                eqTypeListBean.getResult().add(0, statusAll);

                statusList.addAll(eqTypeListBean.getResult());
                eqListChooseTypeAdapter_status.notifyDataSetChanged();

                ViewGroup.LayoutParams layoutParams = rvChooseStatus.getLayoutParams();
                if (statusList.size() > 4) {
                    layoutParams.height = com.lcodecore.tkrefreshlayout.utils.DensityUtil.dp2px(EqRepairListByPositionActivity.this, 225);
                } else {
                    layoutParams.height = com.lcodecore.tkrefreshlayout.utils.DensityUtil.dp2px(EqRepairListByPositionActivity.this, statusList.size() * 50);
                }
                rvChooseStatus.setLayoutParams(layoutParams);
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtils.showToast(errorMsg);
            }
        });

        eqListChooseTypeAdapter_status.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Same single-selection update as for types. Only orderStatusId changes, so an
                // active type filter is kept.
                for (int i = 0; i < statusList.size(); i++) {
                    statusList.get(i).setSelected(false);
                }
                statusList.get(position).setSelected(true);

                tvStatus.setText(statusList.get(position).getStatusName());

                llChoose.setVisibility(View.GONE);

                initChooseText();

                orderStatusId = statusList.get(position).getStatusCode();

                refresh.startRefresh();
            }
        });

        icon_top_arrow = getResources().getDrawable(R.drawable.icon_top_arrow);
        icon_down_arrow = getResources().getDrawable(R.drawable.icon_down_arrow);
    }

    /**
     * Handles taps routed from the binding class. While the panel is shown, a tap on either header
     * or on the panel background closes it and resets both headers. Otherwise a header tap opens
     * the panel with only its own list visible and marks that header with the primary colour and
     * the up arrow. Tapping the other header while one list is open therefore closes the panel
     * rather than switching lists.
     */
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_type:
                if (llChoose.isShown()) {
                    llChoose.setVisibility(View.GONE);
                    initChooseText();
                } else {
                    llChoose.setVisibility(View.VISIBLE);

                    rvChooseType.setVisibility(View.VISIBLE);
                    rvChooseStatus.setVisibility(View.GONE);

                    // Rebinds the rows so that selection flags changed by the last item click are
                    // drawn.
                    eqListChooseTypeAdapter_type.notifyDataSetChanged();

                    icon_top_arrow.setBounds(0, 0, icon_top_arrow.getMinimumWidth(), icon_top_arrow.getMinimumHeight());
                    tvType.setTextColor(getResources().getColor(R.color.colorPrimary));
                    tvType.setCompoundDrawables(null, null, icon_top_arrow, null);
                }
                break;
            case R.id.tv_status:
                if (llChoose.isShown()) {
                    llChoose.setVisibility(View.GONE);
                    initChooseText();
                } else {
                    llChoose.setVisibility(View.VISIBLE);

                    rvChooseType.setVisibility(View.GONE);
                    rvChooseStatus.setVisibility(View.VISIBLE);

                    eqListChooseTypeAdapter_status.notifyDataSetChanged();

                    icon_top_arrow.setBounds(0, 0, icon_top_arrow.getMinimumWidth(), icon_top_arrow.getMinimumHeight());
                    tvStatus.setTextColor(getResources().getColor(R.color.colorPrimary));
                    tvStatus.setCompoundDrawables(null, null, icon_top_arrow, null);
                }
                break;
            case R.id.ll_choose:
                llChoose.setVisibility(View.GONE);
                initChooseText();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // An open filter panel consumes the back press; the activity finishes only when the panel
        // is closed.
        if (llChoose.isShown()) {
            llChoose.setVisibility(View.GONE);
            initChooseText();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Resets both headers unconditionally to the normal colour and down arrow, so callers need not
     * know which header was highlighted. Both headers share one drawable instance.
     */
    void initChooseText() {
        icon_down_arrow.setBounds(0, 0, icon_down_arrow.getMinimumWidth(), icon_down_arrow.getMinimumHeight());
        tvType.setTextColor(getResources().getColor(R.color.text_normal));
        tvType.setCompoundDrawables(null, null, icon_down_arrow, null);

        icon_down_arrow.setBounds(0, 0, icon_down_arrow.getMinimumWidth(), icon_down_arrow.getMinimumHeight());
        tvStatus.setTextColor(getResources().getColor(R.color.text_normal));
        tvStatus.setCompoundDrawables(null, null, icon_down_arrow, null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_270_eq_repair_list_by_position;
    }

    public void queryEquipWorkorderList() {
        // Captured per query and compared in showOrders against the field, which onRefresh may
        // have bumped in the meantime.
        final int generation = queryGeneration;
        eqModel.queryEquipWorkorderList(this, pageNumber, getListFromPositionOrgId, getListFromPosition, orderStatusId,
                orderTypeId, new ResultCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        showOrders((EquipWorkorderBean) o);
                    }

                    public void showOrders(EquipWorkorderBean equipWorkorderBean) {
                        // Stale response: a later refresh has already cleared the list. Appending
                        // would mix old rows into the new list, so the rows are dropped and
                        // pageNumber is left alone.
                        if (generation != queryGeneration) {
                            return;
                        }
                        // The response's last-page flag turns load-more and auto load-more off; a
                        // later response that is not the last page turns them back on.
                        refresh.setEnableLoadmore((!equipWorkorderBean.getResult().isIsLastPage()));
                        refresh.setAutoLoadMore((!equipWorkorderBean.getResult().isIsLastPage()));
                        listBeans.addAll(equipWorkorderBean.getResult().getWorkOrderList());
                        eqRepairListAdapter.notifyDataSetChanged();

                        // Advances only after a page is accepted. For example, a refresh loads
                        // page 1 and leaves 2, so the next load-more requests page 2.
                        pageNumber++;

                        // The empty-state view shows whenever the adapter reports no items after a
                        // response, for example when the chosen filters match no orders.
                        if (eqRepairListAdapter.getItemCount() == 0) {
                            rlEmptyContent.setVisibility(View.VISIBLE);
                        } else {
                            rlEmptyContent.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        // A failure only shows a toast. The list, page number and load-more
                        // settings stay as they were.
                        ToastUtils.showToast(errorMsg);
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onMessageEvent(MessageEvent event) {
        // Either sender can ask for a reload. Both go through startRefresh, so the list restarts
        // from page 1 with the current filters.
        String from = event.ctrl;
        if ("RepairDetailActivity".equals(from)) {
            switch ((String) event.getMessage()) {
                case "refreshActivity":
                    refresh.startRefresh();
                    break;
                default:
                    break;
            }
        } else if ("RepairOperateActivity".equals(from)) {
            switch ((String) event.getMessage()) {
                case "refreshActivity":
                    refresh.startRefresh();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from delivering events to this destroyed activity and from
        // keeping a reference to it.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

}
