/*
 * Lists jobs of type "2" from getOtherJobList in pages of ten. Pull-to-refresh restarts at page 1,
 * and load-more appends the next page to myWorkOvertimeList. initUI creates the list and adapter
 * and ends with startRefresh, so the first load goes through the same onRefresh path as a manual
 * pull. Row taps open WorkDetailActivity_new with the job serial, and a refresh event posted on
 * EventBus from that screen clears and reloads the list.
 */
package com.cylenex.employeemanager.module.work.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.cylenex.employeemanager.R;
import com.cylenex.employeemanager.module.work.activity.WorkDetailActivity_new;
import com.cylenex.employeemanager.module.work.adapter.MyWork_overtime_Adapter;
import com.cylenex.yasinframe.api.ApiService;
import com.cylenex.yasinframe.mvpframe.RxSchedulers;
import com.cylenex.yasinframe.mvpframe.base.MvpBaseFragment;
import com.cylenex.yasinframe.mvpframe.data.entity.MessageEvent;
import com.cylenex.yasinframe.mvpframe.data.entity.MyOwnWorkListbean;
import com.cylenex.yasinframe.mvpframe.data.net.ApiObserver;
import com.cylenex.yasinframe.mvpframe.data.net.NetUtils;
import com.cylenex.yasinframe.mvpframe.data.net.RetrofitClient;
import com.cylenex.yasinframe.utils.ActivityUtils;
import com.cylenex.yasinframe.widget.toolsfinal.recycleview.base.BaseRecyclerAdapter;

import okhttp3.RequestBody;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyManageOvertimeWorkListFragment extends MvpBaseFragment implements BaseRecyclerAdapter.OnItemClickListener {
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refresh;
    @BindView(R.id.rl_empty_content)
    RelativeLayout rlEmptyContent;
    @BindView(R.id.recyclerview_mytask)
    RecyclerView recyclerviewMytask;


    private String type;
    private MyWork_overtime_Adapter overtime_mAdapter;
    private ArrayList<MyOwnWorkListbean.Work> myWorkOvertimeList;
    /**
     * startNumber is a page counter, starting at 1, sent as startNum; it is incremented after each
     * page that arrives.
     */
    int startNumber = 1;

    public static MyManageOvertimeWorkListFragment newInstance() {
        Bundle args = new Bundle();

        MyManageOvertimeWorkListFragment fragment = new MyManageOvertimeWorkListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_manage_overtime_worklist;
    }

    @Override
    public void initUI(View view, Bundle savedInstanceState) {
        // This call is guarded because EventBus rejects a second registration of the same object;
        // onDestroy undoes the registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        if (!ActivityUtils.isAvailable(getContext())) {
            rlEmptyContent.setVisibility(View.VISIBLE);
        }
        startNumber = 1;
        recyclerviewMytask.setLayoutManager(new LinearLayoutManager(mContext));

        //刷新
        refresh.setHeaderView(new SinaRefreshView(getActivity()));
        refresh.setBottomView(new LoadingView(getActivity()));
        // onRefresh uses myWorkOvertimeList and overtime_mAdapter, which are assigned only further
        // down, so startRefresh must stay after those assignments.
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Clearing and notifying before the request empties the screen at once, so page 1
                // never lands on top of old rows.
                startNumber = 1;
                myWorkOvertimeList.clear();
                overtime_mAdapter.notifyDataSetChanged();
                getWorkListData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                getWorkListData();
            }
        });
        // type is sent in the request body to choose which job list the server returns.
        type = "2";
        myWorkOvertimeList = new ArrayList<>();
        overtime_mAdapter = new MyWork_overtime_Adapter(getContext(), myWorkOvertimeList);
        recyclerviewMytask.setAdapter(overtime_mAdapter);
        overtime_mAdapter.setOnItemClickListener(this);
        refresh.startRefresh();
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(mContext, WorkDetailActivity_new.class);
        // The job is identified by its serial; comeFrom and itemPosition are passed as strings to
        // the detail screen.
        intent.putExtra("jobSerial", myWorkOvertimeList.get(position).getJobSerial());
        intent.putExtra("comeFrom", "other");
        intent.putExtra("itemPosition", "" + position);
        mContext.startActivity(intent);
    }

    private void getWorkListData() {
        // startNum carries the current page, and the pageSize of 10 is the same number
        // handleWorkList uses to detect the last page.
        RequestBody requestBody = NetUtils.createRequestBody(
                "type", type,
                "startNum", "" + startNumber,
                "pageSize", "10");

        RetrofitClient.createService(ApiService.class).
                getOtherJobList(requestBody)
                .compose(RxSchedulers.applySchedulers())
                .compose(this.bindToLifecycle())
                .subscribe(new ApiObserver() {
                    @Override
                    public void onSuccess(Object o) {
                        handleWorkList((MyOwnWorkListbean) o);
                    }

                    public void handleWorkList(MyOwnWorkListbean bean) {
                        refresh.finishRefreshing();
                        refresh.finishLoadmore();
                        // Only the first page decides the empty view, because an empty later page
                        // does not mean the list is empty.
                        if (startNumber == 1) {
                            if (bean.getResult().getList().size() == 0) {
                                rlEmptyContent.setVisibility(View.VISIBLE);
                            } else {
                                rlEmptyContent.setVisibility(View.GONE);
                            }
                        }
                        // For example, a page of 4 rows turns load-more off, while a full page of
                        // 10 leaves it on, so one more request may come back empty.
                        if (bean.getResult().getList().size() < 10) {
                            refresh.setEnableLoadmore(false);
                        } else {
                            refresh.setEnableLoadmore(true);
                        }
                        myWorkOvertimeList.addAll(bean.getResult().getList());
                        overtime_mAdapter.notifyDataSetChanged();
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
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe
    public void onMessageEvent(MessageEvent messageEvent) {
        // Any other MessageEvent is ignored; a match resets to page 1 and reloads without the pull
        // header.
        if ("WorkDetailActivity_new".equals(messageEvent.ctrl) && "refresh".equals(messageEvent.message)) {
            startNumber = 1;
            myWorkOvertimeList.clear();
            overtime_mAdapter.notifyDataSetChanged();
            getWorkListData();
        }
    }
}
