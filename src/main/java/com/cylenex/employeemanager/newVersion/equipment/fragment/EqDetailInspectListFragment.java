/*
 * Shows the inspection records of one equipment code as a paged list with pull-to-refresh and
 * load-more. initData starts a refresh. onRefresh clears the list and asks for page 1, while
 * onLoadMore asks for the current page number. Each reply goes to showInspectList, which drops
 * replies for a page that is no longer expected. For the rest it enables or disables load-more,
 * replaces or appends rows, moves pageNumber on by one and toggles the empty view.
 */
package com.cylenex.employeemanager.newVersion.equipment.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.cylenex.employeemanager.R;
import com.cylenex.employeemanager.module.callback.ResultCallback;
import com.cylenex.employeemanager.module.mvvmbase.BaseFragment;
import com.cylenex.employeemanager.newVersion.equipment.adapter.EqDetailInspectListAdapter;
import com.cylenex.employeemanager.newVersion.model.EqModel;
import com.cylenex.yasinframe.mvpframe.data.entity.EqInfoDetailInspectListBean;
import com.cylenex.yasinframe.utils.ToastUtils;

import java.util.ArrayList;

/**
 * 轮巡记录
 */

public class EqDetailInspectListFragment extends BaseFragment {


    Unbinder unbinder;
    RecyclerView rvEqList;
    TwinklingRefreshLayout refresh;
    RelativeLayout rlEmptyContent;


    private String eqCode;
    /**
     * The next page to request; it is set to 1 on each refresh and advanced only when a reply for
     * that exact page is accepted.
     */
    private int pageNumber;
    private EqDetailInspectListAdapter eqDetailListFragmentDataAdapter;
    private ArrayList<EqInfoDetailInspectListBean.ResultBean.ListBean> listBeans;
    private EqModel eqModel;

    /**
     * The single argument is stored as the equipment code, despite its name.
     */
    public static EqDetailInspectListFragment newInstance(String title) {

        Bundle args = new Bundle();
        args.putString("eqCode", title);
        EqDetailInspectListFragment fragment = new EqDetailInspectListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_270_eq_detail_inspect;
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

                // The spinner is closed at once rather than when the reply arrives, so a slow or
                // failed request never leaves it showing.
                refresh.finishRefreshing();
                // Clearing first means a page 1 reply never mixes with rows from the previous
                // load.
                eqDetailListFragmentDataAdapter.clear();
                pageNumber = 1;
                queryInspectArchives(pageNumber);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                refresh.finishLoadmore();
                // Because pageNumber only advances on an accepted reply, a failed page is asked
                // for again on the next load-more.
                queryInspectArchives(pageNumber);
            }
        });
        listBeans = new ArrayList<>();
        eqDetailListFragmentDataAdapter = new EqDetailInspectListAdapter(getActivity());
        rvEqList.setAdapter(eqDetailListFragmentDataAdapter);

    }

    @Override
    public void initData() {
        // startRefresh fires onRefresh above, which loads the first page.
        refresh.startRefresh();
    }


    /**
     * The requested page is captured with the callback, so showInspectList can tell which page a
     * reply belongs to.
     */
    public void queryInspectArchives(final int pageNumber) {
        eqModel.queryInspectArchives(this, eqCode, pageNumber, new ResultCallback() {
            @Override
            public void onSuccess(Object s) {
                EqInfoDetailInspectListBean eqInfoDetailInspectListBean = (EqInfoDetailInspectListBean) s;
                showInspectList(eqInfoDetailInspectListBean, pageNumber);
            }

            @Override
            public void onError(String error) {
                ToastUtils.showToast(error);
            }
        });
    }

    private void showInspectList(EqInfoDetailInspectListBean eqInfoDetailInspectListBean, int requestedPage) {
        // Example: two load-mores both ask for page 2; the first reply is taken and pageNumber
        // becomes 3, so the second (2 != 3) is dropped. A refresh during a pending page 3 resets
        // pageNumber to 1, and that page 3 reply is dropped too.
        if (requestedPage != pageNumber) {
            return;
        }

        // On the last page both manual and automatic load-more are turned off; any other reply
        // turns them back on.
        if (eqInfoDetailInspectListBean.getResult().isIsLastPage()) {
            refresh.setEnableLoadmore(false);
            refresh.setAutoLoadMore(false);
        } else {
            refresh.setEnableLoadmore(true);
            refresh.setAutoLoadMore(true);
        }

        // Page 1 replaces the adapter's rows and later pages append; both calls receive the whole
        // result object.
        if (requestedPage == 1) {
            eqDetailListFragmentDataAdapter.setData(eqInfoDetailInspectListBean.getResult());
        } else {
            eqDetailListFragmentDataAdapter.addAll(eqInfoDetailInspectListBean.getResult());
        }
        // Advancing here makes the next load-more ask for the following page.
        pageNumber++;
        // The empty view depends on the adapter's total row count after merging, not on the size
        // of this page.
        if (eqDetailListFragmentDataAdapter.getItemCount() == 0) {
            rlEmptyContent.setVisibility(View.VISIBLE);
        } else {
            rlEmptyContent.setVisibility(View.GONE);
        }


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

}
