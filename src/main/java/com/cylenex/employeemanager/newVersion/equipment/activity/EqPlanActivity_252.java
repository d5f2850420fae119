/*
 * Shows a paged list of repair or maintenance plans, chosen by the PlanType extra and filtered by
 * project and by plan date type. Both filter lists are fetched once in initData, each topped by an
 * all entry with an empty id. They share the drop-down panel llChoose, where one list shows at a
 * time. Picking a filter stores orgId or typeId and starts a refresh, which clears listBeans,
 * resets pageNumber to 1 and calls getPlanList. A reply appends its page only if no newer request
 * was sent. The header texts show an up arrow while their list is open, and initChooseText
 * restores them.
 */
package com.cylenex.employeemanager.newVersion.equipment.activity;

import android.app.Activity;
import android.content.Intent;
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
import butterknife.OnClick;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.lcodecore.tkrefreshlayout.utils.DensityUtil;
import com.cylenex.employeemanager.R;
import com.cylenex.employeemanager.module.callback.ResultCallback;
import com.cylenex.employeemanager.newVersion.equipment.adapter.EqListChooseTypeAdapter;
import com.cylenex.employeemanager.newVersion.equipment.adapter.EqPlanListFragmentDataAdapter;
import com.cylenex.employeemanager.newVersion.model.EqModel;
import com.cylenex.yasinframe.mvpframe.data.entity.EqPlanListBean;
import com.cylenex.yasinframe.mvpframe.data.entity.EqTypeListBean;
import com.cylenex.yasinframe.ui.BaseActivity;
import com.cylenex.yasinframe.utils.ToastUtils;
import com.cylenex.yasinframe.widget.toolsfinal.recycleview.base.BaseRecyclerAdapter;

import java.util.ArrayList;

/**
 * 保养、维修计划Activity
 */
public class EqPlanActivity_252 extends BaseActivity {

    TextView tvTitle;
    TextView tvLeft;
    TextView tvRight;
    TextView tvProject;
    TextView tvType;
    RecyclerView rvEqList;
    RecyclerView rvChooseProject;
    RecyclerView rvChooseType;
    LinearLayout rlFilter;
    LinearLayout llChoose;
    ImageView ivRight;
    TwinklingRefreshLayout refresh;
    RelativeLayout rlEmptyContent;

    private EqPlanListFragmentDataAdapter eqPlanListFragmentDataAdapter;
    private EqListChooseTypeAdapter eqListChooseTypeAdapter_project;
    private EqListChooseTypeAdapter eqListChooseTypeAdapter_type;
    private int pageNumber;
    /**
     * Increments on every getPlanList call. A reply is applied only if its id is still the latest.
     */
    private int planRequestId;
    private EqModel eqModel;
    /**
     * Backing list shared with the plan adapter, cleared on refresh and appended by
     * handlePlanList.
     */
    private ArrayList<EqPlanListBean.ResultBean.ListBean> listBeans;
    /**
     * Arrow icons reused for both header texts; the up arrow marks the open list.
     */
    private Drawable icon_top_arrow;
    private Drawable icon_down_arrow;
    public PlanType planType;//保养计划还是维修计划
    /**
     * Current filters sent with each plan request. They are null until a choice is made and an
     * empty id once an all entry is picked.
     */
    private String orgId;
    private String typeId;
    private String typeMark;

    /**
     * Plan kinds; getValue gives the code sent as the plan type in getEquipPlanList.
     */
    public enum PlanType {

        WEIXIU("SBWX"), BAOYANG("SBBY");

        private final String value;

        public String getValue() {
            return value;
        }

        PlanType(String value) {
            this.value = value;
        }
    }

    /**
     * Passes the PlanType as a Serializable extra, which initData reads back.
     */
    public static void start(Activity context, PlanType planType) {
        context.startActivity(new Intent(context, EqPlanActivity_252.class).putExtra("planType", planType));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_252_eq_plan;
    }

    @Override
    protected void initData() {
        ButterKnife.bind(this);

        // The extra must be set: a null planType falls to the maintenance title, but getPlanList
        // dereferences it.
        planType = (PlanType) getIntent().getSerializableExtra("planType");
        if (planType == PlanType.WEIXIU)
            tvTitle.setText("维修计划");
        else
            tvTitle.setText("保养计划");

        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        eqModel = new EqModel();
        rvEqList.setLayoutManager(new LinearLayoutManager(this));
        // 刷新控件配置
        refresh.setHeaderView(new SinaRefreshView(this));
        refresh.setBottomView(new LoadingView(this));
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {

                // Closes the refresh header at once, so the list fills whenever the reply arrives
                // rather than under the indicator.
                refresh.finishRefreshing();
                listBeans.clear();
                eqPlanListFragmentDataAdapter.notifyDataSetChanged();
                pageNumber = 1;
                getPlanList(pageNumber);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {

                refresh.finishLoadmore();
                getPlanList(pageNumber);
            }
        });
        listBeans = new ArrayList<>();
        eqPlanListFragmentDataAdapter = new EqPlanListFragmentDataAdapter(getApplicationContext(), listBeans, planType);
        rvEqList.setAdapter(eqPlanListFragmentDataAdapter);
        // Kept after the list and adapter are created because onRefresh clears and notifies them.
        // This starts the first load of page 1.
        refresh.startRefresh();
        eqPlanListFragmentDataAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Opens the plan detail with the same plan type and the tapped item's id.
                EqPlanDetailActivity.start(EqPlanActivity_252.this, planType, listBeans.get(position).getItemId());
            }
        });

        rvChooseProject.setLayoutManager(new LinearLayoutManager(this));
        // Starts empty until getOrgList replies. It is shared by that callback and the click
        // listener below.
        final ArrayList<EqTypeListBean.ResultBean> projectList = new ArrayList<>();
        eqListChooseTypeAdapter_project = new EqListChooseTypeAdapter(getBaseContext(), projectList, "project");
        rvChooseProject.setAdapter(eqListChooseTypeAdapter_project);
        // Loaded once. A failure only shows a toast and leaves projectList empty.
        eqModel.getOrgList(EqPlanActivity_252.this, new ResultCallback() {

            @Override
            public void onSuccess(Object result) {
                handleProjectList((EqTypeListBean) result);
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtils.showToast(errorMsg);
            }

            public void handleProjectList(EqTypeListBean result) {
                // Prepends a pre-selected all-projects entry with an empty orgId before copying
                // the reply into projectList.
                EqTypeListBean.ResultBean bean = new EqTypeListBean.ResultBean();
                bean.setOrgName("所有项目");
                bean.setOrgId("");
                bean.setSelected(true);
                result.getResult().add(0, bean);
                projectList.addAll(result.getResult());
                eqListChooseTypeAdapter_project.notifyDataSetChanged();
                ViewGroup.LayoutParams layoutParams = rvChooseProject.getLayoutParams();
                // Panel height is 50dp per row, capped at 225dp past four rows: 3 entries give
                // 150dp, and 6 entries give 225dp and scroll.
                if (projectList.size() > 4)
                    layoutParams.height = DensityUtil.dp2px(EqPlanActivity_252.this, 225);
                else
                    layoutParams.height = DensityUtil.dp2px(EqPlanActivity_252.this, projectList.size() * 50);
                rvChooseProject.setLayoutParams(layoutParams);
            }
        });
        eqListChooseTypeAdapter_project.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Single selection: every flag is cleared before the tapped entry is marked.
                for (int i = 0; i < projectList.size(); i++)
                    projectList.get(i).setSelected(false);
                projectList.get(position).setSelected(true);
                tvProject.setText(projectList.get(position).getOrgName());
                llChoose.setVisibility(View.GONE);
                initChooseText();
                // Stored before the refresh so that the new request uses it; the all entry sends
                // an empty orgId.
                orgId = projectList.get(position).getOrgId();
                refresh.startRefresh();
            }
        });

        rvChooseType.setLayoutManager(new LinearLayoutManager(this));
        final ArrayList<EqTypeListBean.ResultBean> typeList = new ArrayList<>();
        eqListChooseTypeAdapter_type = new EqListChooseTypeAdapter(getBaseContext(), typeList, "planType");
        rvChooseType.setAdapter(eqListChooseTypeAdapter_type);
        eqModel.getPlanDateList(EqPlanActivity_252.this, new ResultCallback() {

            @Override
            public void onSuccess(Object result) {
                handlePlanTypeList((EqTypeListBean) result);
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtils.showToast(errorMsg);
            }

            public void handlePlanTypeList(EqTypeListBean result) {
                // Same pattern as the project list: a selected all entry with empty id and mark
                // goes first.
                EqTypeListBean.ResultBean bean = new EqTypeListBean.ResultBean();
                bean.setName("全部");
                bean.setId("");
                bean.setMark("");
                bean.setSelected(true);
                result.getResult().add(0, bean);
                typeList.addAll(result.getResult());
                eqListChooseTypeAdapter_type.notifyDataSetChanged();
                ViewGroup.LayoutParams layoutParams = rvChooseType.getLayoutParams();
                if (typeList.size() > 4)
                    layoutParams.height = DensityUtil.dp2px(EqPlanActivity_252.this, 225);
                else
                    layoutParams.height = DensityUtil.dp2px(EqPlanActivity_252.this, typeList.size() * 50);
                rvChooseType.setLayoutParams(layoutParams);
            }
        });
        eqListChooseTypeAdapter_type.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                for (int i = 0; i < typeList.size(); i++)
                    typeList.get(i).setSelected(false);
                typeList.get(position).setSelected(true);
                tvType.setText(typeList.get(position).getName());
                llChoose.setVisibility(View.GONE);
                initChooseText();
                // Both the id and the mark of the chosen type are kept; getPlanList sends typeId.
                typeId = typeList.get(position).getId();
                typeMark = typeList.get(position).getMark();
                refresh.startRefresh();
            }
        });

        icon_top_arrow = getResources().getDrawable(R.drawable.icon_top_arrow);
        icon_down_arrow = getResources().getDrawable(R.drawable.icon_down_arrow);
    }

    public void getPlanList(int pageNumber) {
        // Each call, load-more included, takes a new id, so an earlier reply is dropped once a
        // later request is sent: refresh takes id 1, load-more takes 2, and reply 1 is ignored.
        final int requestId = ++planRequestId;
        eqModel.getEquipPlanList(EqPlanActivity_252.this, pageNumber, planType.getValue(), orgId, typeId, new ResultCallback() {

            @Override
            public void onSuccess(Object result) {
                if (requestId != planRequestId)
                    return;
                handlePlanList((EqPlanListBean) result);
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtils.showToast(errorMsg);
            }

            public void handlePlanList(EqPlanListBean result) {
                // Load-more stays on only while the server says more pages exist.
                refresh.setEnableLoadmore(!result.getResult().isIsLastPage());
                // Advances the field, not the parameter, so load-more after page 1 asks for page
                // 2.
                EqPlanActivity_252.this.pageNumber += 1;
                listBeans.addAll(result.getResult().getList());
                eqPlanListFragmentDataAdapter.notifyDataSetChanged();

                // Checked after appending, so the empty view reflects the whole list.
                if (eqPlanListFragmentDataAdapter.getItemCount() <= 0)
                    rlEmptyContent.setVisibility(View.VISIBLE);
                else
                    rlEmptyContent.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Resets both headers to the normal colour and down arrow. setCompoundDrawables draws with the
     * drawable's own bounds, so the bounds are set from its minimum size first.
     */
    void initChooseText() {
        icon_down_arrow.setBounds(0, 0, icon_down_arrow.getMinimumWidth(), icon_down_arrow.getMinimumHeight());
        tvProject.setTextColor(getResources().getColor(R.color.text_normal));
        tvProject.setCompoundDrawables(null, null, icon_down_arrow, null);
        icon_down_arrow.setBounds(0, 0, icon_down_arrow.getMinimumWidth(), icon_down_arrow.getMinimumHeight());
        tvType.setTextColor(getResources().getColor(R.color.text_normal));
        tvType.setCompoundDrawables(null, null, icon_down_arrow, null);
    }

    /**
     * Header taps toggle the panel. When it is open, tapping either header just closes it instead
     * of switching lists, and tapping the panel's own area closes it too.
     */
    @OnClick({R.id.tv_project, R.id.tv_type, R.id.ll_choose})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_project:
                if (llChoose.isShown()) {
                    llChoose.setVisibility(View.GONE);
                    initChooseText();
                } else {
                    llChoose.setVisibility(View.VISIBLE);
                    // Shows only the list for the tapped header and notifies its adapter, so the
                    // selection marks from the last pick are redrawn.
                    rvChooseProject.setVisibility(View.VISIBLE);
                    rvChooseType.setVisibility(View.GONE);
                    eqListChooseTypeAdapter_project.notifyDataSetChanged();

                    // Bounds are set before use for the same reason as in initChooseText.
                    icon_top_arrow.setBounds(0, 0, icon_top_arrow.getMinimumWidth(), icon_top_arrow.getMinimumHeight());
                    tvProject.setTextColor(getResources().getColor(R.color.colorPrimary));
                    tvProject.setCompoundDrawables(null, null, icon_top_arrow, null);
                }
                break;
            case R.id.tv_type:
                if (llChoose.isShown()) {
                    llChoose.setVisibility(View.GONE);
                    initChooseText();
                } else {
                    llChoose.setVisibility(View.VISIBLE);
                    rvChooseProject.setVisibility(View.GONE);
                    rvChooseType.setVisibility(View.VISIBLE);
                    eqListChooseTypeAdapter_type.notifyDataSetChanged();

                    icon_top_arrow.setBounds(0, 0, icon_top_arrow.getMinimumWidth(), icon_top_arrow.getMinimumHeight());
                    tvType.setTextColor(getResources().getColor(R.color.colorPrimary));
                    tvType.setCompoundDrawables(null, null, icon_top_arrow, null);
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
        // Back closes an open filter panel first, and only a second press leaves the screen.
        if (llChoose.isShown()) {
            llChoose.setVisibility(View.GONE);
            initChooseText();
        } else
            super.onBackPressed();
    }
}
