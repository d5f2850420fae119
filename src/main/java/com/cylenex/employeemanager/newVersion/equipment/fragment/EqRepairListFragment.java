package com.cylenex.employeemanager.newVersion.equipment.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.cylenex.employeemanager.R;
import com.cylenex.employeemanager.module.callback.ResultCallback;
import com.cylenex.employeemanager.module.mvvmbase.BaseFragment;
import com.cylenex.employeemanager.newVersion.equipment.activity.EqRepairListActivity;
import com.cylenex.employeemanager.newVersion.equipment.adapter.EqRepairListAdapter;
import com.cylenex.employeemanager.newVersion.model.EqModel;
import com.cylenex.employeemanager.newVersion.work.activity.RepairDetailActivity;
import com.cylenex.yasinframe.mvpframe.SafeClickListener;
import com.cylenex.yasinframe.mvpframe.data.entity.EquipWorkorderBean;
import com.cylenex.yasinframe.mvpframe.data.entity.MessageEvent;
import com.cylenex.yasinframe.mvpframe.data.entity.ResponseBean;
import com.cylenex.yasinframe.utils.ToastUtils;
import com.cylenex.yasinframe.widget.toolsfinal.recycleview.base.BaseRecyclerAdapter;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The view fields below are filled by EqRepairListFragment_ViewBinding when initView binds, and
 * are set back to null on unbind.
 */
public class EqRepairListFragment extends BaseFragment {
    RecyclerView rvEqList;
    TwinklingRefreshLayout refresh;
    ImageView ivEmptyStatus;
    TextView tvEmptyTips;
    RelativeLayout rlEmptyContent;
    TextView tvCommit;
    LinearLayout llSelect;
    TextView tvSelectCurrentPage;
    TextView tvSelectAll;
    /**
     * Held so onDestroyView can release the bindings made in initView.
     */
    Unbinder unbinder;

    private EqRepairListAdapter eqRepairListAdapter;
    /**
     * The same instance is handed to the adapter, so adding to or clearing it followed by
     * notifyDataSetChanged updates the list on screen; reassigning it would detach the adapter.
     */
    private ArrayList<EquipWorkorderBean.ResultBean.ListBean> listBeans;
    private EqModel eqModel;
    private String eqRepairType;

    /**
     * Next page to request: reset to 1 on refresh and incremented only after a response for that
     * exact page has been accepted.
     */
    private int pageNumber;

    /**
     * The type goes into the arguments Bundle so that initView can read it back with getArguments.
     */
    public static EqRepairListFragment newInstance(String eqRepairType) {
        Bundle args = new Bundle();
        args.putString("eqRepairType", eqRepairType);
        EqRepairListFragment fragment = new EqRepairListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View rootView) {
        // Must run first, because every view field used below stays null until binding.
        unbinder = ButterKnife.bind(this, rootView);
        // The guard skips a second registration when initView runs again for the same fragment
        // instance; EventBus throws if a subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        eqModel = new EqModel();
        eqRepairType = getArguments().getString("eqRepairType");
        rvEqList.setLayoutManager(new LinearLayoutManager(getActivity()));
        LoadingView loadingView = new LoadingView(getActivity());
        SinaRefreshView sinaRefreshView = new SinaRefreshView(getActivity());
        refresh.setHeaderView(sinaRefreshView);
        refresh.setBottomView(loadingView);
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // A refresh empties the list and starts again at page 1, so stale rows never mix
                // with the new first page.
                refresh.finishRefreshing();
                listBeans.clear();
                eqRepairListAdapter.notifyDataSetChanged();
                pageNumber = 1;
                getEquipWorkorder(pageNumber);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                refresh.finishLoadmore();
                // The counter is not advanced here; handleWorkorderList advances it, so after a
                // failed request the next load-more asks for the same page again.
                getEquipWorkorder(pageNumber);
            }
        });

        // The refresh listener uses listBeans and the adapter, so both have to exist before any
        // refresh starts, such as the one initData triggers.
        listBeans = new ArrayList<>();
        eqRepairListAdapter = new EqRepairListAdapter(getContext(), listBeans);
        rvEqList.setAdapter(eqRepairListAdapter);

        eqRepairListAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (isBatchCommitOrder && "todo".equals(eqRepairType)) {
                    // only pending orders (status "2") can be selected in batch mode
                    if (listBeans.get(position).getWorkorderStatus().equals("2")) {
                        listBeans.get(position).setChecked(!listBeans.get(position).isChecked());
                        eqRepairListAdapter.notifyDataSetChanged();
                        // The page counts as fully selected when the checked count equals the item
                        // count minus the adapter's getunenableItem entries, e.g. 10 rows with 3
                        // of those and 7 checked.
                        if (eqRepairListAdapter.getCheckItem().size() == (eqRepairListAdapter.getItemCount() - eqRepairListAdapter.getunenableItem().size())) {
                            tvSelectCurrentPage.setCompoundDrawables(image_checkbox_check, null, null, null);
                            isSelectCurrentPage = true;
                            tvSelectCurrentPage.setTextColor(getResources().getColor(R.color.orange));
                            tvSelectAll.setCompoundDrawables(image_checkbox_unckeck, null, null, null);
                            isSelectAll = false;
                        } else {
                            tvSelectCurrentPage.setCompoundDrawables(image_checkbox_unckeck, null, null, null);
                            isSelectCurrentPage = false;
                            tvSelectCurrentPage.setTextColor(getResources().getColor(R.color.text_normal));
                            tvSelectCurrentPage.setText("本页选择");
                            tvSelectAll.setCompoundDrawables(image_checkbox_unckeck, null, null, null);
                            isSelectAll = false;
                        }
                        // Both branches above have just set isSelectAll to false, so the label
                        // shows the count whenever at least one row is checked, e.g. three checked
                        // rows give 3.
                        if (eqRepairListAdapter.getCheckItem().size() > 0 && !isSelectAll) {
                            tvSelectCurrentPage.setText("已选中：" + eqRepairListAdapter.getCheckItem().size() + "条");
                        } else {
                            tvSelectCurrentPage.setText("本页选择");
                        }
                    } else {
                        ToastUtils.showToast("请选择待处理工单");
                    }
                } else {
                    RepairDetailActivity.startIntent(getActivity(), listBeans.get(position).getWorkorderCode());
                }
            }
        });

        // setCompoundDrawables draws a drawable using its own bounds, so both checkbox images get
        // bounds from their minimum size here; without bounds they would draw at zero size.
        image_checkbox_unckeck = getResources().getDrawable(R.drawable.image_checkbox_unckeck);
        image_checkbox_check = getResources().getDrawable(R.drawable.image_checkbox_check);
        image_checkbox_unckeck.setBounds(0, 0, image_checkbox_unckeck.getMinimumWidth(), image_checkbox_unckeck.getMinimumHeight());
        image_checkbox_check.setBounds(0, 0, image_checkbox_check.getMinimumWidth(), image_checkbox_check.getMinimumHeight());

        tvSelectCurrentPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvSelectAll.setCompoundDrawables(image_checkbox_unckeck, null, null, null);
                isSelectAll = false;
                // Clears select-all, flips the current-page flag and applies it to every loaded
                // row.
                isSelectCurrentPage = !isSelectCurrentPage;
                for (EquipWorkorderBean.ResultBean.ListBean bean : listBeans) {
                    bean.setChecked(isSelectCurrentPage);
                }
                eqRepairListAdapter.notifyDataSetChanged();
                if (isSelectCurrentPage) {
                    tvSelectCurrentPage.setCompoundDrawables(image_checkbox_check, null, null, null);
                    tvSelectCurrentPage.setTextColor(getResources().getColor(R.color.orange));
                    tvSelectCurrentPage.setText("已选中：" + eqRepairListAdapter.getCheckItem().size() + "条");
                } else {
                    tvSelectCurrentPage.setCompoundDrawables(image_checkbox_unckeck, null, null, null);
                    tvSelectCurrentPage.setTextColor(getResources().getColor(R.color.text_normal));
                    tvSelectCurrentPage.setText("本页选择");
                }
            }
        });

        tvSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Select-all resets the current-page control and flips its own flag for every
                // loaded row; pages loaded later are also checked while the flag is set.
                tvSelectCurrentPage.setCompoundDrawables(image_checkbox_unckeck, null, null, null);
                isSelectCurrentPage = false;
                tvSelectCurrentPage.setTextColor(getResources().getColor(R.color.text_normal));
                tvSelectCurrentPage.setText("本页选择");
                if (isSelectAll) {
                    isSelectAll = false;
                    tvSelectAll.setCompoundDrawables(image_checkbox_unckeck, null, null, null);

                } else {
                    isSelectAll = true;
                    tvSelectAll.setCompoundDrawables(image_checkbox_check, null, null, null);
                }
                for (EquipWorkorderBean.ResultBean.ListBean bean : listBeans) {
                    bean.setChecked(isSelectAll);
                }
                eqRepairListAdapter.notifyDataSetChanged();

            }
        });

        tvCommit.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // Submitting requires at least one checked row; the same guard makes sure
                // bulkAcceptance never builds an empty code string.
                if (eqRepairListAdapter.getCheckItem().size() <= 0) {
                    ToastUtils.showToast("请选择要提交的工单");
                    return;
                }
                bulkAcceptance();
            }
        });


    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_252_eq_repair_list;
    }

    @Override
    public void initData() {
        // startRefresh fires the onRefresh listener, so the initial load and later reloads all
        // start from page 1.
        refresh.startRefresh();
    }

    public void bulkAcceptance() {

        showProgress("正在提交...");
        // Joins the checked order codes with ";" and drops the trailing separator, e.g. A1 and B2
        // become "A1;B2".
        StringBuffer sb = new StringBuffer();
        for (EquipWorkorderBean.ResultBean.ListBean bean : eqRepairListAdapter.getCheckItem()) {
            sb.append(bean.getWorkorderCode() + ";");
        }
        if (sb.toString().endsWith(";")) {
            sb.deleteCharAt(sb.length() - 1);
        }
        // The result is "2" only when isSelectAll is true and isSelectCurrentPage is false; every
        // other combination sends "1".
        String mode = "1";
        if (isSelectCurrentPage && !isSelectAll) {
            mode = "1";//当前页
        } else if (isSelectCurrentPage && isSelectAll) {
            mode = "1";//当前页
        } else if (!isSelectCurrentPage && isSelectAll) {
            mode = "2";//全部
        } else if (!isSelectCurrentPage && !isSelectAll) {
            mode = "1";//当前页
        }
        eqModel.bulkAcceptance(this, sb.toString(), mode, new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                handleResponse((ResponseBean) o);
            }

            private void handleResponse(ResponseBean responseBean) {
                dismissProgress();
                ToastUtils.showToast(responseBean.getMsg());
                ((EqRepairListActivity) getActivity()).tvRight.setText("批量选择");
                EventBus.getDefault().post(new MessageEvent(false, "EqRepairListActivityChangeTodoCheckMode"));
                refresh.startRefresh();
            }

            @Override
            public void onError(String message) {
                dismissProgress();
                ToastUtils.showToast(message);
            }
        });
    }

    /**
     * Batch mode flag, set only from EventBus messages and from the empty-list case in
     * onMessageEvent.
     */
    private boolean isBatchCommitOrder;
    /**
     * Every handler that sets one of these two flags to true sets the other one to false; together
     * they decide auto-checking of new pages and the submit mode.
     */
    boolean isSelectCurrentPage = false;
    boolean isSelectAll = false;
    private Drawable image_checkbox_unckeck;
    private Drawable image_checkbox_check;

    /**
     * MAIN delivery runs the handler on the UI thread, so it can change views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        String ctrl = event.ctrl;
        if ("RepairDetailActivity".equals(ctrl) || "RepairOperateActivity".equals(ctrl)) {
            String msg = (String) event.getMessage();
            // refresh becomes null after unbind, so this check skips the reload once the view has
            // been destroyed.
            if (msg.equals("refreshActivity") && refresh != null) {
                initData();
            }
        } else if ("todo".equals(eqRepairType) && "EqRepairListActivityChangeTodoCheckMode".equals(ctrl)) {
            isBatchCommitOrder = (boolean) event.getMessage();
            if (isBatchCommitOrder) {
                // With no rows loaded, batch mode is refused, and the host activity's label and
                // flag are reset before returning, so the adapter's mode is not changed.
                if (eqRepairListAdapter.getItemCount() <= 0) {
                    ToastUtils.showToast("暂无待办工单");
                    ((EqRepairListActivity) getActivity()).tvRight.setText("批量选择");
                    ((EqRepairListActivity) getActivity()).isBatchCommitOrder = false;
                    isBatchCommitOrder = false;
                    return;
                }
                llSelect.setVisibility(View.VISIBLE);
                tvSelectAll.setCompoundDrawables(image_checkbox_unckeck, null, null, null);
                isSelectAll = false;
                tvSelectCurrentPage.setCompoundDrawables(image_checkbox_unckeck, null, null, null);
                isSelectCurrentPage = false;
                tvSelectCurrentPage.setTextColor(getResources().getColor(R.color.text_normal));
                tvSelectCurrentPage.setText("本页选择");
            } else {
                llSelect.setVisibility(View.GONE);
                for (EquipWorkorderBean.ResultBean.ListBean bean : listBeans) {
                    bean.setChecked(false);
                }
            }
            // The adapter is told the new mode after the row states change, and one notify redraws
            // the rows with or without checkboxes.
            eqRepairListAdapter.setCheckMode(isBatchCommitOrder);
            eqRepairListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the registration in initView and stops further event
        // deliveries to a destroyed fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind sets every bound view field to null; calling it a second time throws.
        unbinder.unbind();
    }

    public void getEquipWorkorder(final int page) {
        eqModel.getEquipWorkorder(this, page, eqRepairType, new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                handleWorkorderList((EquipWorkorderBean) o);
            }

            private void handleWorkorderList(EquipWorkorderBean equipWorkorderBean) {
                // Drops replies for a page that is no longer current, e.g. a page-2 reply arriving
                // after a refresh reset the counter to 1, or a second reply for a page already
                // accepted.
                if (page != pageNumber) {
                    return;
                }
                // Load-more and auto load-more stay enabled only while the server reports that
                // more pages follow.
                refresh.setEnableLoadmore(!equipWorkorderBean.getResult().isIsLastPage());
                refresh.setAutoLoadMore(!equipWorkorderBean.getResult().isIsLastPage());
                // New rows inherit the checked state while either selection flag is set, so a
                // selection made earlier covers pages loaded later.
                if (isSelectCurrentPage || isSelectAll) {
                    for (EquipWorkorderBean.ResultBean.ListBean bean : equipWorkorderBean.getResult().getList()) {
                        bean.setChecked(true);
                    }
                }
                listBeans.addAll(equipWorkorderBean.getResult().getList());
                eqRepairListAdapter.notifyDataSetChanged();
                // The empty view depends on the total row count after merging, not on the size of
                // this page.
                if (eqRepairListAdapter.getItemCount() <= 0) {
                    rlEmptyContent.setVisibility(View.VISIBLE);
                } else {
                    rlEmptyContent.setVisibility(View.GONE);
                }
                pageNumber++;
                // Refreshes the selected-count label because the rows just added may have been
                // auto-checked.
                if (isSelectCurrentPage) {
                    tvSelectCurrentPage.setTextColor(getResources().getColor(R.color.orange));
                    tvSelectCurrentPage.setText("已选中：" + eqRepairListAdapter.getCheckItem().size() + "条");
                }
            }

            @Override
            public void onError(String message) {
                ToastUtils.showToast(message);
            }
        });
    }
}
