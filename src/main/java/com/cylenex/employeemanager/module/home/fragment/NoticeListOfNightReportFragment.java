/*
 * Shows a paged list of type "5" notifications for one sign mark, taken from the "intentType"
 * argument, with pull-to-refresh and load-more. initView binds the views and wires the refresh
 * layout and adapter, then initData starts a refresh whose callback clears the list and requests
 * page 1. Each successful page is appended to mData, which the adapter shares, and advances
 * startNumber. Tapping an unread item marks it read both locally and on the server. Tapping a sign
 * reminder of type "1" also opens a web page for it.
 */
package com.cylenex.employeemanager.module.home.fragment;

import android.content.Intent;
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
import com.cylenex.employeemanager.module.home.adapter.NoticeListAdapter;
import com.cylenex.employeemanager.module.mvvmbase.BaseFragment;
import com.cylenex.employeemanager.module.repository.activity.StudyOnlineWebViewActivity;
import com.cylenex.yasinframe.api.ApiService;
import com.cylenex.yasinframe.config.AppConfig;
import com.cylenex.yasinframe.mvpframe.RxSchedulers;
import com.cylenex.yasinframe.mvpframe.data.entity.LoginInfoManager;
import com.cylenex.yasinframe.mvpframe.data.entity.NoticeListBean;
import com.cylenex.yasinframe.mvpframe.data.entity.ResponseBean;
import com.cylenex.yasinframe.mvpframe.data.net.ApiObserver;
import com.cylenex.yasinframe.mvpframe.data.net.NetUtils;
import com.cylenex.yasinframe.mvpframe.data.net.RetrofitClient;
import com.cylenex.yasinframe.widget.toolsfinal.recycleview.base.BaseRecyclerAdapter;

import okhttp3.RequestBody;

import java.util.ArrayList;
import java.util.List;

public class NoticeListOfNightReportFragment extends BaseFragment {

    public String HAVEREPORT = "1";
    public String NOREPORT = "0";
    @BindView(R.id.rv_myMessage)
    RecyclerView rvMyMessage;
    TwinklingRefreshLayout refresh;
    Unbinder unbinder;
    /**
     * The next page number to request. It starts at 1, is reset to 1 on refresh, and advances only
     * after a page with a non-null list arrives.
     */
    int startNumber = 1;
    @BindView(R.id.rl_emptyContent)
    RelativeLayout rlEmptyContent;
    private List<NoticeListBean.ResultBean.ListBean> mData;
    private NoticeListAdapter noticeListAdapter;
    private String intentType;

    /**
     * Stores the sign mark under "intentType", which initView reads back through getArguments, so
     * instances must be built here rather than with the bare constructor.
     */
    public static NoticeListOfNightReportFragment newInstance(String content) {
        NoticeListOfNightReportFragment rp = new NoticeListOfNightReportFragment();
        Bundle data = new Bundle();
        data.putString("intentType", content);
        rp.setArguments(data);
        return rp;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_noticelistof_night_report;
    }

    @Override
    protected void initView(View mRootView) {
        // Binding comes first because the following lines use the bound recycler view; the
        // Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, mRootView);

        intentType = getArguments().getString("intentType");
        rvMyMessage.setLayoutManager(new LinearLayoutManager(getActivity()));

        SinaRefreshView headerView = new SinaRefreshView(getActivity());
        refresh.setHeaderView(headerView);
        LoadingView loadingView = new LoadingView(getActivity());
        refresh.setBottomView(loadingView);
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Load-more asks for startNumber, which already points one past the last page
                // received.
                getNoticeList(startNumber);
            }


            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // The list is cleared and shown empty, and the counter reset, before page 1 is
                // requested, so refreshed results replace the old rows instead of following them.
                mData.clear();
                noticeListAdapter.notifyDataSetChanged();
                startNumber = 1;
                getNoticeList(startNumber);
            }
        });
        // The same list object is handed to the adapter below, so appending to or clearing mData
        // changes what the adapter shows after a notify call.
        mData = new ArrayList<>();

        // Type "5" is not "4", so the adapter uses its compact row layout; this matches the
        // notifyType sent in getNoticeList.
        noticeListAdapter = new NoticeListAdapter(getActivity(), mData, "5");
        rvMyMessage.setAdapter(noticeListAdapter);

        noticeListAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {

                String jpushId = "";

                // Only an item whose isRead is exactly "0" gets marked. For any other item jpushId
                // stays empty, and that empty value is what the web page receives.
                if ("0".equals(mData.get(position).getIsRead())) {
                    jpushId = mData.get(position).getId();
                    // The local flag changes before the request completes, so the unread icon
                    // disappears at once and is not restored if the request fails.
                    mData.get(position).setIsRead("1");
                    noticeListAdapter.notifyItemChanged(position);
                    jpushIsRead(jpushId);
                }

                String type = mData.get(position).getType();
                // Only sign reminders of type "1" open a page. The URL adds the logged-in user's
                // phone and the item's dno, giving HOST +
                // "examViewService/signQuestion?empPhone=<phone>&signId=<dno>".
                if ("Remind_sign".equals(mData.get(position).getMark()) && "1".equals(type)) {
                    String phone = LoginInfoManager.getInstance().getLoginInfo().getResult().getPhone();
                    String isMine = mData.get(position).getIsMine();

                    Intent intent = new Intent(mActivity, StudyOnlineWebViewActivity.class);
                    intent.putExtra("webUrl", AppConfig.HOST + "examViewService/signQuestion?empPhone=" + phone + "&signId=" + mData.get(position).getDno());
                    intent.putExtra("isMine", isMine);
                    intent.putExtra("jpushId", jpushId);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void initData() {
        // Starting a refresh triggers the listener's onRefresh above, which loads the first page.
        refresh.startRefresh();
    }

    /**
     * 消息点击后已读状态请求
     */
    private void jpushIsRead(String jpushId) {
        // Sends the current employee id with the notice id. The observer ignores both the response
        // and any failure, so the read state shown is only the one set locally.
        RequestBody body = NetUtils.toRequestBody("empId", LoginInfoManager.getInstance().getLoginInfo().getResult().getEmpId(), "jpushId", jpushId);
        RetrofitClient.createService(ApiService.class).
                markJpushRead(body).compose(RxSchedulers.ioToMain())
                .compose(bindToLifecycle())
                .subscribe(new ApiObserver() {
                    @Override
                    public void onSuccess(Object bean) {
                        handleResponse((ResponseBean) bean);
                    }

                    private void handleResponse(ResponseBean bean) {

                    }

                    @Override
                    public void onFailure(Throwable e) {
                    }
                });
    }


    /**
     * Loads one page of notices, filtered by the sign mark passed in as intentType.
     */
    private void getNoticeList(final int startNum) {

        // startNum goes up by one per received page while pageSize stays 10. After a refresh that
        // returns a list, for example, the third successful load-more sends startNum "4".
        RequestBody body = NetUtils.toRequestBody("notifyType", "5",
                "startNum", startNum + "",
                "pageSize", "10",
                "signMark", intentType);
        RetrofitClient.createService(ApiService.class).
                getNoticeList(body).compose(RxSchedulers.ioToMain())
                .compose(bindToLifecycle())
                .subscribe(new ApiObserver() {
                    @Override
                    public void onSuccess(Object bean) {
                        handleNoticeList((NoticeListBean) bean);
                    }


                    private void handleNoticeList(NoticeListBean bean) {
                        // Both indicators are stopped because the same handler serves refresh and
                        // load-more.
                        refresh.finishRefreshing();
                        refresh.finishLoadmore();
                        // Load-more stays enabled only when a result arrived and the server
                        // reports it is not the last page; a null result turns it off.
                        refresh.setEnableLoadmore(bean.getResult() != null && !bean.getResult().isIsLastPage());

                        if (bean.getResult() != null) {
                            if (bean.getResult().getList() != null) {
                                mData.addAll(bean.getResult().getList());
                                noticeListAdapter.notifyDataSetChanged();
                                // A response without a list leaves the counter unchanged, so the
                                // next load-more asks for the same page again.
                                startNumber++;
                            }
                        }

                        // The empty view replaces the list whenever the adapter holds no rows,
                        // including after a refresh that returned nothing.
                        if (noticeListAdapter.getItemCount() <= 0) {
                            rvMyMessage.setVisibility(View.GONE);
                            rlEmptyContent.setVisibility(View.VISIBLE);
                        } else {
                            rvMyMessage.setVisibility(View.VISIBLE);
                            rlEmptyContent.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // On failure the data and counter stay as they were, so load-more retries
                        // the same page. After a failed refresh the list stays empty because it
                        // was cleared before the request.
                        refresh.finishRefreshing();
                        refresh.finishLoadmore();
                    }
                });
    }


    @Override
    public void onDestroyView() {
        // Releases the bound view references before the base class tears down the view.
        unbinder.unbind();
        super.onDestroyView();
    }
}
