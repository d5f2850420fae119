/*
 * Shows one of four paged lists of the user's own work items, chosen by the "type" argument and
 * fetched from the own-job endpoint with pull-to-refresh and load-more. newInstance stores the
 * type and initUI reads it back. initData then picks the adapter class for that type, wires the
 * refresh layout and starts the first load. A successful page is appended to the shared myWorklist
 * and the type's adapter is notified; a failure empties the list and shows the empty view. Refresh
 * messages over EventBus from the detail screens reload from page 1.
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
import com.cylenex.employeemanager.module.work.activity.WorkDaiShenDetailActivity;
import com.cylenex.employeemanager.module.work.activity.WorkDetailActivity_new;
import com.cylenex.employeemanager.module.work.activity.WorkOverTimeDetailActivity;
import com.cylenex.employeemanager.module.work.activity.WorkToDoDetailActivity;
import com.cylenex.employeemanager.module.work.adapter.MyWork_check_Adapter;
import com.cylenex.employeemanager.module.work.adapter.MyWork_finish_Adapter;
import com.cylenex.employeemanager.module.work.adapter.MyWork_overtime_Adapter;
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

public class MyWorkListFragment extends MvpBaseFragment implements BaseRecyclerAdapter.OnItemClickListener {


    RecyclerView recyclerviewMytask;
    RelativeLayout rlEmptyContent;
    TwinklingRefreshLayout refresh;
    /**
     * Only the adapter matching type is created; the other three stay null.
     */
    private MyWork_todo_Adapter todo_mAdapter;
    private MyWork_overtime_Adapter overtime_mAdapter;
    private MyWork_finish_Adapter finish_mAdapter;
    private MyWork_check_Adapter check_mAdapter;

    /**
     * Whichever adapter is created shares this list, so click positions index it directly.
     */
    private ArrayList<MyOwnWorkListbean.Work> myWorklist;
    /**
     * startNumber is the page number sent as startNum. It starts at 1 and goes up by one after
     * each successful page.
     */
    int startNumber = 1;
    private String type;

    /**
     * type is expected to be "1" to "4"; any other value leaves the list without an adapter.
     */
    public static MyWorkListFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("type", type);
        MyWorkListFragment fragment = new MyWorkListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initUI(View view, Bundle savedInstanceState) {
        // Reads the type that initData and every later request depend on. It must be set before
        // initData runs.
        type = getArguments().getString("type");
    }

    @Override
    public void initData() {
        // Registering before the first load lets refresh messages from the detail screens reach
        // onMessageEvent. onDestroy unregisters.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }

        if(!ActivityUtils.isNetworkConnected(mActivity)){
            rlEmptyContent.setVisibility(View.VISIBLE);
        }
        startNumber = 1;
        recyclerviewMytask.setLayoutManager(new LinearLayoutManager(mContext));
        refresh.setHeaderView(new SinaRefreshView(getActivity()));
        refresh.setBottomView(new LoadingView(getActivity()));
        // The listener is set before myWorklist exists, so startRefresh must stay after the list
        // and adapter are built.
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                startNumber = 1;
                myWorklist.clear();
                // The null check covers a type outside 1 to 4, for which no adapter is set.
                if (recyclerviewMytask.getAdapter() != null) {
                    recyclerviewMytask.getAdapter().notifyDataSetChanged();
                }
                getWorkListData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                getWorkListData();
            }
        });

        myWorklist = new ArrayList<>();
        // Each type gets its own adapter class over the same myWorklist, and this fragment
        // receives item clicks from all of them.
        if (type.equals("1")) {
            todo_mAdapter = new MyWork_todo_Adapter(getActivity(), myWorklist);
            recyclerviewMytask.setAdapter(todo_mAdapter);
            todo_mAdapter.setOnItemClickListener(this);
        } else if (type.equals("2")) {
            overtime_mAdapter = new MyWork_overtime_Adapter(getActivity(), myWorklist);
            recyclerviewMytask.setAdapter(overtime_mAdapter);
            overtime_mAdapter.setOnItemClickListener(this);
        } else if (type.equals("3")) {
            finish_mAdapter = new MyWork_finish_Adapter(getActivity(), myWorklist);
            recyclerviewMytask.setAdapter(finish_mAdapter);
            finish_mAdapter.setOnItemClickListener(this);
        } else if (type.equals("4")) {
            check_mAdapter = new MyWork_check_Adapter(getActivity(), myWorklist);
            recyclerviewMytask.setAdapter(check_mAdapter);
            check_mAdapter.setOnItemClickListener(this);
        }



        refresh.startRefresh();
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent;
        if (type.equals("1")) {
            intent = new Intent(mContext, WorkToDoDetailActivity.class);
        } else if (type.equals("2")) {
            // For type "2" the target depends on the row: a jobStatus of "0" opens the overtime
            // detail screen, anything else opens the general one. The item comes from
            // overtime_mAdapter, which holds the same list.
            if ("0".equals(overtime_mAdapter.getWorkItem(position).getJobStatus())) {
                intent = new Intent(mContext, WorkOverTimeDetailActivity.class);
            } else {
                intent = new Intent(mContext, WorkDetailActivity_new.class);
            }
        } else if (type.equals("3")) {
            intent = new Intent(mContext, WorkDetailActivity_new.class);
        } else if (type.equals("4")) {
            // Type "4" also carries jobType; requestId is put again below with the same value.
            intent = new Intent(mContext, WorkDaiShenDetailActivity.class);
            intent.putExtra("jobType", myWorklist.get(position).getJobType());
            intent.putExtra("requestId", myWorklist.get(position).getRequestId());
        } else {
            intent = new Intent(mContext, WorkDetailActivity_new.class);
        }
        // These extras are added for every type, after the branch has chosen the target screen.
        intent.putExtra("requestId", myWorklist.get(position).getRequestId());
        intent.putExtra("jobSerial", myWorklist.get(position).getJobSerial());
        intent.putExtra("isMine", "1");
        intent.putExtra("itemPosition", "" + position);
        mContext.startActivity(intent);
    }


    private void getWorkListData() {

        // Pages are always 10 items, matching the threshold in handleListResult that decides
        // whether more pages exist.
        RequestBody body = NetUtils.createRequestBody(
                "type", type, "startNum", "" + startNumber, "pageSize", "10");

        RetrofitClient.createService(ApiService.class).getOwnJobList(body)
                .compose(RxSchedulers.<MyOwnWorkListbean>ioMain())
                .compose(this.<MyOwnWorkListbean>bindToLifecycle())
                .subscribe(new ApiObserver<MyOwnWorkListbean>() {
                    @Override
                    public void onSuccess(MyOwnWorkListbean myOwnWorkListbean) {
                        handleListResult(myOwnWorkListbean);
                    }


                    public void handleListResult(MyOwnWorkListbean responData) {
                        refresh.finishRefreshing();
                        refresh.finishLoadmore();
                        // Clearing here as well matters for the EventBus reload, which resets
                        // startNumber without emptying the list. That way page 1 replaces the old
                        // rows instead of being appended to them.
                        if (startNumber == 1) {
                            myWorklist.clear();
                            if (responData.getResult().getList().size()==0){// 数据为空 空控件应该显示
                                rlEmptyContent.setVisibility(View.VISIBLE);
                            } else {
                                rlEmptyContent.setVisibility(View.GONE);
                            }
                        }

                        // Fewer than 10 rows ends paging. For example, a page of 7 disables
                        // load-more, while a full page of 10 keeps it on and startNumber moves to
                        // the next page.
                        if (responData.getResult().getList().size() < 10) {
                            refresh.setEnableLoadmore(false);// 全部加载完毕
                        } else {
                            refresh.setEnableLoadmore(true);
                        }
                        myWorklist.addAll(responData.getResult().getList());
                        // Only the adapter for the current type is notified; for any other type
                        // the list changes without a redraw.
                        if (type.equals("1")) {
                            todo_mAdapter.notifyDataSetChanged();
                        } else if (type.equals("2")) {
                            overtime_mAdapter.notifyDataSetChanged();
                        } else if (type.equals("3")) {
                            finish_mAdapter.notifyDataSetChanged();
                        } else if (type.equals("4")) {
                            check_mAdapter.notifyDataSetChanged();
                        }
                        startNumber++;
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        refresh.finishRefreshing();
                        refresh.finishLoadmore();
                        // Unlike a success, a failure drops every loaded row, including earlier
                        // pages when a load-more fails.
                        showError(e.getMessage());
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_myworklist;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Resets the screen to its empty state: it clears myWorklist, redraws through whatever adapter
     * is set, stops both spinners and shows the empty view.
     */
    public void showError(String msg){
        myWorklist.clear();
        if (recyclerviewMytask.getAdapter() != null) {
            recyclerviewMytask.getAdapter().notifyDataSetChanged();
        }
        refresh.finishRefreshing();
        refresh.finishLoadmore();
        rlEmptyContent.setVisibility(View.VISIBLE);
    }

    /**
     * A "refresh" message from any of the four detail screens reloads from page 1 without clearing
     * the list first; handleListResult clears it when that page arrives.
     */
    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        String ctrl = event.ctrl;
        Object msg = event.message;
        if ("WorkDetailActivity_new".equals(ctrl)) {
            if ("refresh".equals(msg)) {
                startNumber = 1;
                getWorkListData();
            }
        } else if ("WorkToDoDetailActivity".equals(ctrl)) {
            if ("refresh".equals(msg)) {
                startNumber = 1;
                getWorkListData();
            }
        } else if ("WorkOverTimeDetailActivity".equals(ctrl)) {
            if ("refresh".equals(msg)) {
                startNumber = 1;
                getWorkListData();
            }
        } else if ("WorkDaiShenDetailActivity".equals(ctrl)) {
            if ("refresh".equals(msg)) {
                startNumber = 1;
                getWorkListData();
            }
        }
    }
}
