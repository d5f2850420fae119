/*
 * Shows a paged, pull-to-refresh list of work items from the other-job endpoint with a fixed type
 * of "1", and opens a detail screen when a row is tapped. initUI wires the refresh layout, builds
 * the list and adapter, then starts a refresh; its callback resets paging and calls
 * getWorkListData. Each successful response appends one page to the shared list and advances
 * startNumber. A refresh message over EventBus from the detail screen triggers the same reset and
 * reload. The fragment registers with EventBus in initUI and unregisters in onDestroy.
 */
package com.cylenex.employeemanager.module.work.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.cylenex.employeemanager.R;
import com.cylenex.employeemanager.module.work.activity.WorkDetailActivity_new;
import com.cylenex.employeemanager.module.work.adapter.MyWork_todo_Adapter;
import com.cylenex.yasinframe.mvpframe.RxSchedulers;
import com.cylenex.yasinframe.mvpframe.base.MvpBaseFragment;
import com.cylenex.yasinframe.mvpframe.data.entity.MessageEvent;
import com.cylenex.yasinframe.mvpframe.data.entity.MyOwnWorkListbean;
import com.cylenex.yasinframe.mvpframe.data.net.ApiObserver;
import com.cylenex.yasinframe.mvpframe.data.net.NetUtils;
import com.cylenex.yasinframe.mvpframe.data.net.RetrofitClient;
import com.cylenex.yasinframe.api.ApiService;
import com.cylenex.yasinframe.utils.ActivityUtils;
import com.cylenex.yasinframe.widget.toolsfinal.recycleview.base.BaseRecyclerAdapter;

import okhttp3.RequestBody;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyManageReadyWorkListFragment extends MvpBaseFragment implements BaseRecyclerAdapter.OnItemClickListener {


    /**
     * These three views are package-private so the binding class in this package can assign them
     * directly.
     */
    RecyclerView recyclerviewMytask;
    RelativeLayout rlEmptyContent;
    TwinklingRefreshLayout refresh;
    private MyWork_todo_Adapter todo_mAdapter;

    private ArrayList<MyOwnWorkListbean.Work> myWorkReadyList;
    /**
     * startNumber is the page number sent as startNum. It starts at 1 and goes up by one after
     * each successful page, not by the page size.
     */
    int startNumber = 1;
    private String type;


    public static MyManageReadyWorkListFragment newInstance() {
        Bundle args = new Bundle();
        MyManageReadyWorkListFragment fragment = new MyManageReadyWorkListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initUI(View view, Bundle savedInstanceState) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }


        // Being offline only shows the empty view here. The refresh below still runs, and a later
        // first-page response sets the view's visibility again.
        if(!ActivityUtils.isNetworkConnected(getContext())){
            rlEmptyContent.setVisibility(View.VISIBLE);
        }
        startNumber = 1;
        recyclerviewMytask.setLayoutManager(new LinearLayoutManager(mContext));
        refresh.setHeaderView(new SinaRefreshView(getActivity()));
        refresh.setBottomView(new LoadingView(getActivity()));
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // A pull-down restarts at page 1 and empties the list first, so the new first page
                // replaces the old rows instead of being added to them.
                startNumber = 1;
                myWorkReadyList.clear();
                todo_mAdapter.notifyDataSetChanged();
                getWorkListData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Load-more reuses the current startNumber, which already points at the page after
                // the last successful one.
                getWorkListData();
            }
        });

        type = "1";
        myWorkReadyList = new ArrayList<>();
        todo_mAdapter = new MyWork_todo_Adapter(getContext(), myWorkReadyList);
        recyclerviewMytask.setAdapter(todo_mAdapter);
        todo_mAdapter.setOnItemClickListener(this);

        refresh.startRefresh();
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(mContext, WorkDetailActivity_new.class);
        // position indexes myWorkReadyList directly, which matches the rows because the adapter
        // was built on this same list.
        intent.putExtra("jobSerial", myWorkReadyList.get(position).getJobSerial());
        intent.putExtra("comeFrom", "other");
        // The position is passed as a String extra, not an int.
        intent.putExtra("itemPosition", "" + position);
        mContext.startActivity(intent);
    }






    private void getWorkListData() {

        // Pages are always requested in tens, and the same 10 is the threshold below that decides
        // whether more pages exist.
        RequestBody body = NetUtils.createRequestBody(
                "type", type, "startNum", "" + startNumber, "pageSize", "10");

        RetrofitClient.createService(ApiService.class).getOtherJobList(body)
                .compose(RxSchedulers.<MyOwnWorkListbean>ioMain())
                .compose(this.<MyOwnWorkListbean>bindToLifecycle())
                .subscribe(new ApiObserver<MyOwnWorkListbean>() {
                    @Override
                    public void onSuccess(MyOwnWorkListbean myOwnWorkListbean) {
                        handleListResult(myOwnWorkListbean);
                    }


                    public void handleListResult(MyOwnWorkListbean responData) {
                        // Both spinners are stopped, whichever of refresh or load-more started the
                        // request.
                        refresh.finishRefreshing();
                        refresh.finishLoadmore();
                        // The empty view is checked again only for the first page; later pages
                        // leave it as it is.
                        if (startNumber == 1) {
                            if (responData.getResult().getList().size() == 0) { // 数据为空 空控件应该显示
                                rlEmptyContent.setVisibility(View.VISIBLE);
                            } else {
                                rlEmptyContent.setVisibility(View.GONE);
                            }
                        }

                        // A short page means there is nothing more to load. For example, startNum
                        // 1 returns 10 items, so load-more stays on and startNumber becomes 2.
                        // Then startNum 2 returns 4 items, so load-more is switched off and
                        // startNumber becomes 3.
                        if (responData.getResult().getList().size() < 10) {
                            refresh.setEnableLoadmore(false);// 全部加载完毕
                        } else {
                            refresh.setEnableLoadmore(true);
                        }
                        myWorkReadyList.addAll(responData.getResult().getList());
                        todo_mAdapter.notifyDataSetChanged();
                        startNumber++;
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        refresh.finishRefreshing();
                        refresh.finishLoadmore();
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_manage_ready_worklist;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Only a "refresh" message whose ctrl is "WorkDetailActivity_new" acts: it clears the list and
     * reloads from page 1. Because msg is an Object, the equals check is true only for that exact
     * String.
     */
    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        String ctrl = event.ctrl;
        Object msg = event.message;
        if ("WorkDetailActivity_new".equals(ctrl)) {
            if ("refresh".equals(msg)) {
                startNumber = 1;
                myWorkReadyList.clear();
                todo_mAdapter.notifyDataSetChanged();
                getWorkListData();
            }
        }
    }

}
