/*
 * Shows a paged, pull-to-refresh list of jobs requested from getOtherJobList with type "3", ten
 * per page. initUI builds the list and adapter and then starts a refresh, whose onRefresh resets
 * to page 1 and calls getWorkListData. Each successful response is appended to myWorkDoneList and
 * advances startNumber, while load-more asks for the next page. Tapping a row opens
 * WorkDetailActivity_new for that job, and an EventBus message from that screen reloads the list
 * from page 1.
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
import com.cylenex.employeemanager.module.work.adapter.MyWork_finish_Adapter;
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

public class MyManageDoneWorkListFragment extends MvpBaseFragment implements BaseRecyclerAdapter.OnItemClickListener {

    @BindView(R.id.refresh)
    TwinklingRefreshLayout refresh;
    @BindView(R.id.rl_empty_content)
    RelativeLayout rlEmptyContent;
    @BindView(R.id.recyclerview_mytask)
    RecyclerView recyclerviewMytask;

    private String type;
    private MyWork_finish_Adapter finish_mAdapter;
    private ArrayList<MyOwnWorkListbean.Work> myWorkDoneList;
    /**
     * startNumber is the page number sent as startNum, starting at 1; it advances only after a
     * page arrives, so after two full pages it is 3.
     */
    int startNumber = 1;

    public static MyManageDoneWorkListFragment newInstance() {
        Bundle args = new Bundle();

        MyManageDoneWorkListFragment fragment = new MyManageDoneWorkListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_manage_done_worklist;
    }

    @Override
    public void initUI(View view, Bundle savedInstanceState) {
        // EventBus throws if the same subscriber registers twice, so this check keeps initUI from
        // failing when it runs again on a recreated view.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        if (!ActivityUtils.isAvailable(getContext())) {
            rlEmptyContent.setVisibility(View.VISIBLE);
        }
        startNumber = 1;
        recyclerviewMytask.setLayoutManager(new LinearLayoutManager(mContext));
        refresh.setHeaderView(new SinaRefreshView(getActivity()));
        refresh.setBottomView(new LoadingView(getActivity()));
        // This listener is installed before myWorkDoneList and finish_mAdapter exist; it works
        // only because startRefresh, the first call that fires it, runs at the end of initUI.
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                startNumber = 1;
                myWorkDoneList.clear();
                finish_mAdapter.notifyDataSetChanged();
                getWorkListData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                getWorkListData();
            }
        });
        type = "3";
        myWorkDoneList = new ArrayList<>();
        finish_mAdapter = new MyWork_finish_Adapter(getContext(), myWorkDoneList);
        recyclerviewMytask.setAdapter(finish_mAdapter);
        finish_mAdapter.setOnItemClickListener(this);
        // startRefresh fires onRefresh and shows its header, which loads page 1.
        refresh.startRefresh();
    }


    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(mContext, WorkDetailActivity_new.class);
        // position indexes the same list the adapter shows, and itemPosition is passed as a String
        // rather than an int.
        intent.putExtra("jobSerial", myWorkDoneList.get(position).getJobSerial());
        intent.putExtra("comeFrom", "other");
        intent.putExtra("itemPosition", "" + position);
        mContext.startActivity(intent);
    }


    private void getWorkListData() {
        // type selects the job category on the server, and the pageSize of 10 must match the size
        // checks in handleWorkList.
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
                        // The empty-state view is set only from the first page, so a later empty
                        // page leaves it unchanged.
                        if (startNumber == 1) {
                            if (bean.getResult().getList().size() == 0) {
                                rlEmptyContent.setVisibility(View.VISIBLE);
                            } else {
                                rlEmptyContent.setVisibility(View.GONE);
                            }
                        }
                        // A short page marks the end: 7 items turn load-more off, while exactly 10
                        // keep it on even if the next page comes back empty.
                        if (bean.getResult().getList().size() < 10) {
                            refresh.setEnableLoadmore(false);
                        } else {
                            refresh.setEnableLoadmore(true);
                        }
                        myWorkDoneList.addAll(bean.getResult().getList());
                        finish_mAdapter.notifyDataSetChanged();
                        // startNumber advances only on success, so the next load-more asks for the
                        // following page.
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
        // This undoes the registration made in initUI.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe
    public void onMessageEvent(MessageEvent messageEvent) {
        // Only a refresh message from WorkDetailActivity_new triggers a reload; it repeats
        // onRefresh's reset without showing the refresh header.
        if ("WorkDetailActivity_new".equals(messageEvent.ctrl) && "refresh".equals(messageEvent.message)) {
            startNumber = 1;
            myWorkDoneList.clear();
            finish_mAdapter.notifyDataSetChanged();
            getWorkListData();
        }
    }
}
