/*
 * Lists the payment history of one room page by page, with pull-to-refresh and load-more.
 * newInstance stores a history type and room number as arguments, initView reads them back, and
 * initData sets up the list and refresh layout and then requests page 1. Every request goes
 * through queryCloudPayList, which passes it to RoomModel. On success it replaces or appends rows,
 * advances startPage and turns load-more on or off. Tapping a row opens the detail screen with
 * that row's bean.
 */
package com.cylenex.employeemanager.module.jingyingguanli.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.cylenex.employeemanager.R;
import com.cylenex.employeemanager.module.callback.ResultCallback;
import com.cylenex.employeemanager.module.jingyingguanli.activity.RoomFeeHistoryDetailActivity;
import com.cylenex.employeemanager.module.jingyingguanli.adapter.RoomFeeHistoryAdapter;
import com.cylenex.employeemanager.module.jingyingguanli.model.RoomModel;
import com.cylenex.employeemanager.module.mvvmbase.BaseFragment;
import com.cylenex.yasinframe.mvpframe.data.entity.room.QueryCloudPayListBean;
import com.cylenex.yasinframe.utils.ToastUtils;
import com.cylenex.yasinframe.widget.toolsfinal.recycleview.base.BaseRecyclerAdapter;

import java.io.Serializable;
import java.util.ArrayList;

public class RoomFeeHistoryFragment extends BaseFragment {

    RecyclerView recyclerView;
    TwinklingRefreshLayout refresh;
    ImageView ivEmptyStatus;
    TextView tvEmptyTips;
    RelativeLayout rlEmptyContent;
    Unbinder unbinder;
    /**
     * Next page to request; a refresh resets it to 1 and each successful response adds 1.
     */
    public int startPage = 1;
    /**
     * Set while a request is in flight, so overlapping refresh and load-more calls are dropped;
     * both callback paths clear it.
     */
    public boolean isloading = false;

    private RoomFeeHistoryAdapter mAdapter;
    /**
     * Passed to the adapter when it is created; handleResult clears or fills this list and then
     * notifies the adapter.
     */
    private ArrayList<QueryCloudPayListBean.ResultBean.ListBean> dataList;

    private RoomModel roomModel;

    private String historyType;
    private String roomNo;

    public static RoomFeeHistoryFragment newInstance(String historyType, String roomNo) {
        Bundle bundle = new Bundle();
        bundle.putString("historyType", historyType);
        bundle.putString("roomNo", roomNo);
        RoomFeeHistoryFragment fragment = new RoomFeeHistoryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_30_room_fee_history;
    }

    @Override
    protected void initView(View view) {
        historyType = getArguments().getString("historyType");
        roomNo = getArguments().getString("roomNo");
    }

    @Override
    public void initData() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        dataList = new ArrayList<>();
        mAdapter = new RoomFeeHistoryAdapter(getActivity(), dataList);
        recyclerView.setAdapter(mAdapter);

        // Load-more stays off until a response returns a full page.
        refresh.setEnableLoadmore(false);
        refresh.setHeaderView(new SinaRefreshView(getContext()));
        refresh.setBottomView(new LoadingView(getContext()));
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // A refresh restarts paging; load-more reuses startPage, which already points past
                // the last loaded page.
                startPage = 1;
                queryCloudPayList(startPage);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                queryCloudPayList(startPage);
            }
        });

        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // The row's bean is cast to Serializable so it can travel as an intent extra under
                // the key "QueryCloudPayListBean".
                startActivity(new Intent(getActivity(), RoomFeeHistoryDetailActivity.class)
                        .putExtra("QueryCloudPayListBean", (Serializable) mAdapter.getmData().get(position)));
            }
        });

        // The first load asks for page 1 directly; startPage already starts at 1, so a success
        // moves it to 2.
        queryCloudPayList(1);
    }

    public void queryCloudPayList(int page) {
        // A call made while another is pending returns without requesting, so that page loads only
        // on the next refresh or load-more.
        if (isloading) {
            return;
        }
        isloading = true;

        if (roomModel == null) {
            roomModel = new RoomModel();
        }

        roomModel.queryCloudPayList(this, page, roomNo, historyType, new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                handleResult((QueryCloudPayListBean) data);
            }

            public void handleResult(QueryCloudPayListBean bean) {
                // Cleared before the view check, so a response that arrives after onDestroyView,
                // when unbind has nulled refresh, still frees the next request.
                isloading = false;
                if (refresh == null) {
                    return;
                }

                refresh.finishRefreshing();
                refresh.finishLoadmore();

                // The empty view shows only when this response is empty and it was page 1 or
                // nothing was loaded; an empty later page keeps the existing rows visible.
                if (bean.getResult().getList().size() == 0 && (page == 1 || dataList.isEmpty())) {
                    rlEmptyContent.setVisibility(View.VISIBLE);
                } else {
                    rlEmptyContent.setVisibility(View.GONE);
                }

                if (page == 1) {
                    dataList.clear();
                }
                dataList.addAll(bean.getResult().getList());

                mAdapter.notifyDataSetChanged();

                startPage++;

                // A full page is taken to be 10 rows: 10 or more turns load-more on, fewer turns
                // it off. For example, page 1 with 10 rows leaves startPage at 2 with load-more
                // on; page 2 with 4 rows appends them, sets startPage to 3 and turns load-more
                // off.
                if (bean.getResult().getList().size() < 10) {
                    refresh.setEnableLoadmore(false);
                } else {
                    refresh.setEnableLoadmore(true);
                }
            }

            @Override
            public void onError(String result) {
                isloading = false;
                if (refresh == null) {
                    return;
                }
                refresh.finishRefreshing();
                refresh.finishLoadmore();
                // An error keeps the current rows and startPage, so the next load-more asks for
                // the same page again.
                ToastUtils.showToast(result);
            }
        });
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the view fields from the inflated layout; onDestroyView releases them through
        // unbinder.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

}
