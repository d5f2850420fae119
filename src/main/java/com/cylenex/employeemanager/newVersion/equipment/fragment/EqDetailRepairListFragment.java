/*
 * Shows the paged repair records for one piece of equipment in a pull-to-refresh list. The
 * equipment code travels in the arguments from newInstance to initView, which sets up the list,
 * refresh header, footer and adapter; initData then starts a refresh. Refresh clears the adapter
 * and requests page 1, and load-more requests pageNumber. A reply is applied only when its page
 * equals the page currently expected, after which pageNumber advances and the empty view is
 * updated.
 */
package com.cylenex.employeemanager.newVersion.equipment.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.cylenex.employeemanager.R;
import com.cylenex.employeemanager.module.callback.ResultCallback;
import com.cylenex.employeemanager.module.mvvmbase.BaseFragment;
import com.cylenex.employeemanager.newVersion.equipment.adapter.EqDetailRepairListAdapter;
import com.cylenex.employeemanager.newVersion.model.EqModel;
import com.cylenex.yasinframe.mvpframe.data.entity.EqInfoDetailRepairListBean;
import com.cylenex.yasinframe.utils.ToastUtils;

public class EqDetailRepairListFragment extends BaseFragment {

    @BindView(R.id.rv_eq_list)
    RecyclerView rvEqList;
    Unbinder unbinder;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refresh;
    @BindView(R.id.rl_empty_content)
    RelativeLayout rlEmptyContent;

    private EqDetailRepairListAdapter eqDetailListFragmentDataAdapter;

    private EqModel eqModel;
    private String eqCode;
    /**
     * The page expected next. It is also the filter for replies in handleResult, so it must change
     * only on refresh or after a reply is applied.
     */
    private int pageNumber;

    /**
     * Stores the equipment code under "eqCode", the key initView reads back.
     */
    public static EqDetailRepairListFragment newInstance(String eqCode) {

        Bundle bundle = new Bundle();
        bundle.putString("eqCode", eqCode);
        EqDetailRepairListFragment eqDetailRepairListFragment = new EqDetailRepairListFragment();
        eqDetailRepairListFragment.setArguments(bundle);
        return eqDetailRepairListFragment;
    }


    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_270_eq_detail_list_repair;
    }

    @Override
    protected void initView(View view) {
        unbinder = ButterKnife.bind(this, view);
        eqCode = getArguments().getString("eqCode");

        eqModel = new EqModel();
        rvEqList.setLayoutManager(new LinearLayoutManager(getActivity()));
        refresh.setHeaderView(new SinaRefreshView(getActivity()));
        refresh.setBottomView(new LoadingView(getActivity()));
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Resetting pageNumber to 1 makes replies for any higher page still in flight fail
                // the page check and be dropped.
                refresh.finishRefreshing();
                eqDetailListFragmentDataAdapter.clear();
                pageNumber = 1;
                queryRepairArchives(pageNumber);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // pageNumber is not advanced here, so two load-more calls made before a reply
                // arrives both request the same page.
                refresh.finishLoadmore();
                queryRepairArchives(pageNumber);
            }
        });
        eqDetailListFragmentDataAdapter = new EqDetailRepairListAdapter(getActivity());
        rvEqList.setAdapter(eqDetailListFragmentDataAdapter);
    }

    @Override
    public void initData() {
        // Starts a refresh through the layout, so the first page comes through the same onRefresh
        // path as a manual pull.
        refresh.startRefresh();
    }


    public void queryRepairArchives(final int page) {
        eqModel.queryRepairArchives(this, eqCode, page, new ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                handleResult((EqInfoDetailRepairListBean) response);
            }

            public void handleResult(EqInfoDetailRepairListBean response) {
                // For example, two requests for page 2 are in flight. The first reply matches, is
                // appended and moves pageNumber to 3, so the second reply finds 2 != 3 and is
                // ignored.
                if (page != pageNumber) {
                    return;
                }
                // The last-page flag turns the footer's load-more on or off for the next scroll.
                if (response.getResult().isIsLastPage()) {
                    refresh.setEnableLoadmore(false);
                    refresh.setAutoLoadMore(false);
                } else {
                    refresh.setEnableLoadmore(true);
                    refresh.setAutoLoadMore(true);
                }
                // Page 1 replaces the data so a refresh drops earlier items; later pages append.
                if (page == 1){
                    eqDetailListFragmentDataAdapter.setData(response.getResult());
                } else {
                    eqDetailListFragmentDataAdapter.addAll(response.getResult());
                }
                pageNumber++;
                // The check runs after the merge, so the empty view shows only when the list holds
                // no items.
                if (eqDetailListFragmentDataAdapter.getItemCount() == 0){
                    rlEmptyContent.setVisibility(View.VISIBLE);
                } else {
                    rlEmptyContent.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(String msg) {
                // Paging state is left as it is, so the next load-more retries the same page.
                ToastUtils.showToast(msg);
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings, which sets the bound view fields back to null.
        unbinder.unbind();
    }
}
