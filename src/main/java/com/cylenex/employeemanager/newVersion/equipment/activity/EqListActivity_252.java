/*
 * Shows a paged equipment list that can be filtered by project (organisation) and by equipment
 * type, with pull-to-refresh and load-more from the TwinklingRefreshLayout. initData wires
 * everything: each refresh clears the list, resets pageNumber to 1 and bumps requestSeq, and
 * getEqList appends each returned page but drops replies from an earlier refresh. The project and
 * type pickers share the llChoose panel and are filled from EqModel with a leading "all" entry
 * whose id is empty; choosing an entry stores orgId or typeId and restarts the refresh. When
 * started with IsFromAddEqFix, a chosen item goes back to the caller through setResult instead of
 * opening its details.
 */
package com.cylenex.employeemanager.newVersion.equipment.activity;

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

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.utils.DensityUtil;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.cylenex.employeemanager.R;
import com.cylenex.employeemanager.module.callback.ResultCallback;
import com.cylenex.employeemanager.newVersion.equipment.adapter.EqListChooseTypeAdapter;
import com.cylenex.employeemanager.newVersion.equipment.adapter.EqListFragmentDataAdapter;
import com.cylenex.employeemanager.newVersion.model.EqModel;
import com.cylenex.yasinframe.mvpframe.data.entity.EqListBean;
import com.cylenex.yasinframe.mvpframe.data.entity.EqTypeListBean;
import com.cylenex.yasinframe.ui.BaseActivity;
import com.cylenex.yasinframe.utils.ToastUtils;
import com.cylenex.yasinframe.widget.toolsfinal.recycleview.base.BaseRecyclerAdapter;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 设备列表
 */
public class EqListActivity_252 extends BaseActivity {
    /**
     * Assigned by EqListActivity_252_ViewBinding when ButterKnife.bind runs; tvProject, tvType and
     * llChoose also route their clicks to onClick.
     */
    TextView tvProject;
    TextView tvType;
    LinearLayout rlFilter;
    RecyclerView rvEqList;
    TwinklingRefreshLayout refresh;
    LinearLayout llChoose;
    RelativeLayout rlEmptyContent;
    RecyclerView rvChooseProject;
    RecyclerView rvChooseType;
    TextView tvLeft;
    TextView tvTitle;
    ImageView ivRight;
    TextView tvRight;

    /**
     * Request code for the search page; onActivityResult matches it so that only a result from
     * that launch is forwarded.
     */
    private static final int GET_EQ_FROM_SEARCH = 0x3e9;

    private EqListFragmentDataAdapter eqListFragmentDataAdapter;
    private ArrayList<EqListBean.ResultBean.ListBean> listBeans;
    /**
     * Set to 1 on refresh and advanced by one after each accepted response, so load-more asks for
     * the page after the last one shown.
     */
    private int pageNumber;  //请求数据的页数
    /**
     * Refresh generation: incremented on each refresh and captured by getEqList, so a reply that
     * arrives after a newer refresh has started is ignored.
     */
    private int requestSeq;
    private EqModel eqModel;
    /**
     * Current filters sent with every list request; the empty string is the id given to the "all"
     * entries.
     */
    private String typeId = "";
    private String orgId = "";

    /**
     * Adapters for the project and type pickers; their lists are the local projectList and
     * typeList built in initData.
     */
    private EqListChooseTypeAdapter eqListChooseTypeAdapter_project, eqListChooseTypeAdapter_type;

    public boolean IsFromAddEqFix;
    @Override
    public int getLayoutId() {
        return R.layout.activity_252_eq_list;
    }

    @Override
    protected void initData() {
        // Must run first, because every view field used below stays null until the binding assigns
        // it.
        ButterKnife.bind(this);

        //为真时，选中设备后将结果返回给上一页
        IsFromAddEqFix = getIntent().getBooleanExtra("IsFromAddEqFix",false);
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvTitle.setText("设备台账");
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setBackground(getResources().getDrawable(R.drawable.image_26_eq_search));
        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes an open picker and restores both tab arrows before leaving for search.
                if (llChoose.isShown()){
                    llChoose.setVisibility(View.GONE);
                    initChooseText();
                }
                // Only in selection mode is search started for a result, so that a choice made
                // there can be forwarded back by onActivityResult.
                if (IsFromAddEqFix){
                    startActivityForResult(new Intent(EqListActivity_252.this, EqListSearchActivity.class)
                            .putExtra("IsFromAddEqFix",IsFromAddEqFix), GET_EQ_FROM_SEARCH);
                }else {
                    startActivity(new Intent(EqListActivity_252.this, EqListSearchActivity.class));
                }
            }
        });

        eqModel = new EqModel();
        rvEqList.setLayoutManager(new LinearLayoutManager(this));
        refresh.setHeaderView(new SinaRefreshView(this));
        refresh.setBottomView(new LoadingView(this));

        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // The header is dismissed at once, so the pull gesture does not wait for the
                // request to finish.
                refresh.finishRefreshing();
                // Clearing before the request makes the first page replace the old rows instead of
                // being appended to them.
                listBeans.clear();
                eqListFragmentDataAdapter.notifyDataSetChanged();
                pageNumber = 1;
                // Bumping the sequence makes any reply still pending under the previous filters
                // stale, so showEqList discards it.
                requestSeq++;
                getEqList(pageNumber);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // pageNumber was already advanced by the last accepted response, so this fetches
                // the following page; requestSeq is unchanged, so the reply is accepted.
                refresh.finishLoadmore();
                getEqList(pageNumber);
            }
        });

        // listBeans is created here, before startRefresh, because onRefresh clears it and the
        // adapter holds this same list.
        listBeans = new ArrayList<>();
        eqListFragmentDataAdapter = new EqListFragmentDataAdapter(getBaseContext(), listBeans);
        rvEqList.setAdapter(eqListFragmentDataAdapter);
        refresh.startRefresh();
        eqListFragmentDataAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int equipId) {
                // equipId is used as an index into listBeans, so it is the clicked row position.
                if (IsFromAddEqFix){
                    // Selection mode hands the whole bean back as a Serializable extra under
                    // "eqBean" and closes this page.
                    setResult(RESULT_OK,new Intent().putExtra("eqBean",(Serializable) listBeans.get(equipId)));
                    finish();
                }else {
                    EqDetailActivity.start(EqListActivity_252.this, listBeans.get(equipId).getEquipId());
                }
            }
        });

        rvChooseProject.setLayoutManager(new LinearLayoutManager(this));
        final ArrayList<EqTypeListBean.ResultBean> projectList = new ArrayList<>();
        eqListChooseTypeAdapter_project = new EqListChooseTypeAdapter(getBaseContext(), projectList, "project");
        rvChooseProject.setAdapter(eqListChooseTypeAdapter_project);
        // Requests the project list asynchronously; the picker stays empty until the reply
        // arrives.
        eqModel.getOrgList(this, new ResultCallback() {
            @Override
            public void onSuccess(Object object) {
                showProjects((EqTypeListBean) object);
            }

            public void showProjects(EqTypeListBean eqTypeListBean) {
                // Prepends an "all projects" entry with an empty orgId, selected by default, so
                // choosing it removes the project filter.
                EqTypeListBean.ResultBean resultBean = new EqTypeListBean.ResultBean();
                resultBean.setOrgName("所有项目");
                resultBean.setOrgId("");
                resultBean.setSelected(true);
                eqTypeListBean.getResult().add(0, resultBean);
                projectList.addAll(eqTypeListBean.getResult());
                eqListChooseTypeAdapter_project.notifyDataSetChanged();

                // Sizes the picker at 50dp per row and caps it at 225dp above four rows. For
                // example, three server projects plus the "all" entry give 4 rows and 200dp, while
                // five rows give 225dp and the list scrolls.
                ViewGroup.LayoutParams layoutParams = rvChooseProject.getLayoutParams();
                if (projectList.size() > 4) {
                    layoutParams.height = DensityUtil.dp2px(EqListActivity_252.this, 225);
                } else {
                    layoutParams.height = DensityUtil.dp2px(EqListActivity_252.this, 50 * projectList.size());
                }
                rvChooseProject.setLayoutParams(layoutParams);
            }

            @Override
            public void onError(String errMessage) {
                ToastUtils.showToast(errMessage);
            }
        });


        eqListChooseTypeAdapter_project.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int equipId) {
                // Clears every selection flag first, so only the tapped entry is marked selected.
                for (int i = 0; i < projectList.size(); i++) {
                    projectList.get(i).setSelected(false);
                }
                projectList.get(equipId).setSelected(true);
                tvProject.setText(projectList.get(equipId).getOrgName());
                llChoose.setVisibility(View.GONE);
                initChooseText();
                // orgId is set before startRefresh so that the reload, which clears the list,
                // requests page 1 with the new project.
                orgId = projectList.get(equipId).getOrgId();
                refresh.startRefresh();
            }
        });

        rvChooseType.setLayoutManager(new LinearLayoutManager(this));
        final ArrayList<EqTypeListBean.ResultBean> typeList = new ArrayList<>();
        eqListChooseTypeAdapter_type = new EqListChooseTypeAdapter(getBaseContext(), typeList, "type");
        rvChooseType.setAdapter(eqListChooseTypeAdapter_type);
        // Same pattern as the project picker, with an "all types" entry whose typeId is empty and
        // the same 50dp-per-row height rule.
        eqModel.getEqTypeList(this, new ResultCallback() {
            @Override
            public void onSuccess(Object object) {
                showTypes((EqTypeListBean) object);
            }

            public void showTypes(EqTypeListBean eqTypeListBean) {
                EqTypeListBean.ResultBean resultBean = new EqTypeListBean.ResultBean();
                resultBean.setTypeName("所有分类");
                resultBean.setTypeId("");
                resultBean.setSelected(true);
                eqTypeListBean.getResult().add(0, resultBean);
                typeList.addAll(eqTypeListBean.getResult());
                eqListChooseTypeAdapter_type.notifyDataSetChanged();

                ViewGroup.LayoutParams layoutParams = rvChooseType.getLayoutParams();
                if (typeList.size() > 4) {
                    layoutParams.height = DensityUtil.dp2px(EqListActivity_252.this, 225);
                } else {
                    layoutParams.height = DensityUtil.dp2px(EqListActivity_252.this, 50 * typeList.size());
                }
                rvChooseType.setLayoutParams(layoutParams);
            }

            @Override
            public void onError(String errMessage) {
                ToastUtils.showToast(errMessage);
            }
        });

        eqListChooseTypeAdapter_type.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int equipId) {
                // Single selection as in the project picker; typeId is updated before the refresh
                // so that the reload uses it.
                for (int i = 0; i < typeList.size(); i++) {
                    typeList.get(i).setSelected(false);
                }
                typeList.get(equipId).setSelected(true);
                tvType.setText(typeList.get(equipId).getTypeName());
                llChoose.setVisibility(View.GONE);
                initChooseText();
                typeId = typeList.get(equipId).getTypeId();
                refresh.startRefresh();
            }
        });

        // Loaded last in initData; initChooseText and onClick dereference them, so they must be
        // set before any tab or search click is handled.
        icon_top_arrow = getResources().getDrawable(R.drawable.icon_top_arrow);
        icon_down_arrow = getResources().getDrawable(R.drawable.icon_down_arrow);
    }

    private Drawable icon_top_arrow;
    private Drawable icon_down_arrow;

    /**
     * Returns both filter tabs to their idle look: normal text colour and a down arrow. setBounds
     * is needed because setCompoundDrawables draws with the drawable's own bounds. The same
     * drawable instance is shared by both tabs.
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
     * Receives clicks from tvProject, tvType and llChoose as wired by the binding. Tapping a tab
     * opens the panel with only that tab's list and highlights the tab with an up arrow. If the
     * panel is already open, tapping either tab closes it instead of switching lists.
     */
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_project:
                if (llChoose.isShown()) {
                    llChoose.setVisibility(View.GONE);
                    initChooseText();
                } else {
                    llChoose.setVisibility(View.VISIBLE);
                    rvChooseProject.setVisibility(View.VISIBLE);
                    rvChooseType.setVisibility(View.GONE);
                    eqListChooseTypeAdapter_project.notifyDataSetChanged();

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
            // A click on llChoose itself closes the panel and resets both tabs.
            case R.id.ll_choose:
                llChoose.setVisibility(View.GONE);
                initChooseText();
                break;
        }
    }

    //重写返回按钮点击事件
    @Override
    public void onBackPressed() {
        // Back first closes an open picker; only a further press leaves the activity.
        if (llChoose.isShown()){
            llChoose.setVisibility(View.GONE);
            initChooseText();
        }else {
            super.onBackPressed();
        }
    }

    //从搜索页选中设备后，将结果继续返回给上一页
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A choice made on the search page is passed on unchanged to this activity's caller, and
        // this activity then finishes.
        if (requestCode == GET_EQ_FROM_SEARCH && resultCode == RESULT_OK){
            setResult(RESULT_OK,data);
            finish();
        }
    }

    /**
     * Loads one page with the current orgId and typeId and appends it. The argument only decides
     * whether the empty-state view is updated. The request itself sends the pageNumber field,
     * which is what callers pass in.
     */
    public void getEqList(final int pageNumber) {
        // Captures the generation at send time for the staleness check in showEqList.
        final int seq = requestSeq;
        eqModel.getEqList(this, orgId, typeId, this.pageNumber, null, new ResultCallback() {
            @Override
            public void onSuccess(Object object) {
                showEqList((EqListBean) object);
            }

            public void showEqList(EqListBean eqListBean) {
                // A newer refresh has started since this request, and appending would mix results
                // from old and new filters.
                if (seq != requestSeq) {
                    return;
                }
                // Only the first page decides whether the empty placeholder shows; an empty later
                // page leaves it unchanged.
                if (pageNumber == 1) {
                    if (eqListBean.getResult().getList().size() == 0) {
                        rlEmptyContent.setVisibility(View.VISIBLE);
                    } else {
                        rlEmptyContent.setVisibility(View.GONE);
                    }
                }
                // Load-more stays enabled until the server reports the last page.
                refresh.setEnableLoadmore(!eqListBean.getResult().isIsLastPage());
                // Advances the counter only on an accepted success, so after a failed request
                // pageNumber stays put and the next load-more retries the same page.
                EqListActivity_252.this.pageNumber++;
                listBeans.addAll(eqListBean.getResult().getList());
                eqListFragmentDataAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String errMessage) {
                ToastUtils.showToast(errMessage);
            }
        });
    }
}
