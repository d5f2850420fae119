/*
 * Shows a paged list of repair work orders for one work status, with pull-to-refresh and
 * load-more. initView binds the views, builds the adapter and registers for EventBus. Initial
 * load, refresh, load-more and refresh events all go through queryRepairList. queryRepairList
 * picks one of three RepairModel queries from fields of the host WorkManageActivity. The shared
 * callback hands results to handleResult, which fills mDataList page by page and advances
 * startPage, while isload allows only one request at a time.
 */
package com.cylenex.employeemanager.newVersion.work.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.cylenex.employeemanager.R;
import com.cylenex.employeemanager.common.utils.baseadapter.OnItemClickListener;
import com.cylenex.employeemanager.module.callback.ResultCallback;
import com.cylenex.employeemanager.module.mvvmbase.BaseFragment;
import com.cylenex.employeemanager.newVersion.model.RepairModel;
import com.cylenex.employeemanager.newVersion.work.activity.RepairDetailActivity;
import com.cylenex.employeemanager.newVersion.work.activity.WorkManageActivity;
import com.cylenex.employeemanager.newVersion.work.adapter.RepairListAdapter;
import com.cylenex.yasinframe.mvpframe.data.entity.MessageEvent;
import com.cylenex.yasinframe.mvpframe.data.entity.RepairListBean;
import com.cylenex.yasinframe.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WorkManageFragment extends BaseFragment {
    RecyclerView rvList;
    TwinklingRefreshLayout refresh;
    RelativeLayout rlEmptyContent;
    private Unbinder unbinder;

    /**
     * Next page to request: reset to 1 for a full reload, and incremented only after a successful
     * result whose body is non-null.
     */
    private int startPage = 1;
    private String workStatus = "";
    private List<RepairListBean.ResultBean.ListBean> mDataList = new ArrayList<>();
    private RepairListAdapter mAdapter;
    private RepairModel repairModel;

    /**
     * The status is kept in the arguments bundle so initView can read it back, also after the
     * system recreates the fragment.
     */
    public static WorkManageFragment newInstance(String workStatus) {
        Bundle bundle = new Bundle();
        bundle.putString("workStatus", workStatus);
        WorkManageFragment fragmentList = new WorkManageFragment();
        fragmentList.setArguments(bundle);
        return fragmentList;
    }

    @Override
    protected void initView(View rootView) {
        // Binding has to come first, because rvList, refresh and rlEmptyContent stay null until
        // ButterKnife fills them.
        unbinder = ButterKnife.bind(this, rootView);
        // The isRegistered check avoids registering twice if initView runs again; onDestroyView
        // undoes the registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        workStatus = getArguments().getString("workStatus");
        rvList.setLayoutManager(new LinearLayoutManager(mActivity));
        mDataList = new ArrayList<>();
        mAdapter = new RepairListAdapter(mActivity, mDataList);
        rvList.setAdapter(mAdapter);

        refresh.setHeaderView(new SinaRefreshView(mActivity));
        refresh.setBottomView(new LoadingView(mActivity));
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // The spinner is closed at once rather than when data arrives; the list changes
                // later through handleResult.
                if (null != refresh) {
                    refresh.finishRefreshing();
                }
                startPage = 1;
                queryRepairList(startPage);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                if (null != refresh) {
                    refresh.finishLoadmore();
                }
                // Uses the field as advanced by the last handleResult, so once page 1 has loaded
                // this asks for page 2.
                queryRepairList(startPage);
            }
        });

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object bean, int position) {
                RepairListBean.ResultBean.ListBean listBean = (RepairListBean.ResultBean.ListBean) bean;
                openDetail(listBean, position);
            }

            public void openDetail(RepairListBean.ResultBean.ListBean bean, int position) {
                // Only the tapped item's work order code is passed to the detail activity.
                RepairDetailActivity.startIntent(mActivity, bean.getWorkorderCode());
            }

        });
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_270_work_manage_list;
    }

    @Override
    public void onDestroyView() {
        // Paired with the register in initView, so events stop reaching a fragment whose views are
        // gone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    @Override
    public void initData() {
        startPage = 1;
        queryRepairList(startPage);
    }


    // 接收事件的发送。
    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        // Only a "refreshActivity" message from the detail or operate screen causes a reload;
        // other senders and null or empty messages are ignored.
        if (("RepairDetailActivity".equals(event.ctrl) || "RepairOperateActivity".equals(event.ctrl)) && event.message != null && !TextUtils.isEmpty(event.message.toString())) {
            if ("refreshActivity".equals(event.message.toString())) {
                // Reloads from page 1; if a request is still in flight, the isload guard drops
                // this call.
                initData();
            }
        }
    }


    /**
     * True while a request is outstanding; both the success path and the error path of requestimpl
     * clear it.
     */
    boolean isload = false;

    /*查询报修列表信息 */
    public void queryRepairList(int startPage) {
        // A call made while loading returns at once, so an overlapping refresh and load-more never
        // send two requests.
        if (isload) return;
        isload = true;
        if (repairModel == null) {
            repairModel = new RepairModel();
        }
        // The host must be WorkManageActivity or the cast throws. Unless intentFrom is
        // "proprietorService", the staff queries are used: the room-filtered one when roomId is
        // set, otherwise the general one.
        if (TextUtils.isEmpty(((WorkManageActivity) getActivity()).intentFrom) || !"proprietorService".equals(((WorkManageActivity) getActivity()).intentFrom)) {
            if (!TextUtils.isEmpty(((WorkManageActivity) getActivity()).roomId)) {
                repairModel.queryWorkorderForRoomId(this, startPage, workStatus, ((WorkManageActivity) getActivity()).roomId, ((WorkManageActivity) getActivity()).moreFilterBean, requestimpl);
            } else {
                repairModel.queryWorkorder(this, startPage, workStatus, ((WorkManageActivity) getActivity()).moreFilterBean, requestimpl);
            }
        } else {
            repairModel.proprietoryQueryWorkorder(this, startPage, workStatus, ((WorkManageActivity) getActivity()).moreFilterBean, requestimpl);
        }

    }


    /**
     * On error, isload is cleared and startPage is left as it was, so the next load retries the
     * same page.
     */
    ResultCallback requestimpl = new ResultCallback() {
        @Override
        public void onSuccess(Object o) {
            handleResult((RepairListBean) o);
        }

        @Override
        public void onError(String reason) {
            isload = false;
            ToastUtils.showToast(reason);
        }
    };


    private void handleResult(RepairListBean listBean) {
        isload = false;
        // A null result leaves the screen and startPage unchanged; only isload has been cleared.
        if (listBean.getResult() != null) {
            // Load-more stays enabled until the server reports the last page.
            refresh.setEnableLoadmore(!listBean.getResult().isIsLastPage());
            // The field, not the requested page, decides whether to clear: with startPage at 1,
            // the old rows are replaced instead of appended to.
            if (startPage == 1) {
                mDataList.clear();
            }
            if (listBean.getResult().getList() != null && listBean.getResult().getList().size() > 0) {
                mDataList.addAll(listBean.getResult().getList());
            }

            mAdapter.notifyDataSetChanged();
            // Example: a refresh loads page 1 and leaves startPage at 2, which the next load-more
            // then requests.
            startPage++;
            // The empty view replaces the list whenever no rows remain, including after a refresh
            // that returns none.
            if (mAdapter.getItemCount() <= 0) {
                rvList.setVisibility(View.GONE);
                rlEmptyContent.setVisibility(View.VISIBLE);
            } else {
                rvList.setVisibility(View.VISIBLE);
                rlEmptyContent.setVisibility(View.GONE);
            }
        }
    }
}
