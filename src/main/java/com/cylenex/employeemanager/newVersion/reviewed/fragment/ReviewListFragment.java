/*
 * Shows a paged list of photos awaiting review for one review status, loaded through ReviewModel
 * and refreshed with a pull-to-refresh layout. initView wires the views, the refresh listener and
 * the adapter; initData starts a refresh. Each refresh or load-more calls getCheckList, whose
 * callback appends the page to listBeans, advances pageNumber and turns paging off once the server
 * flags the last page. An EventBus message from ReviewPhotoDetailActivity starts the refresh
 * again, and tapping a row opens that activity with the row's bean.
 */
package com.cylenex.employeemanager.newVersion.reviewed.fragment;

import android.content.Intent;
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
import com.cylenex.employeemanager.newVersion.reviewed.activity.ReviewPhotoDetailActivity;
import com.cylenex.employeemanager.newVersion.reviewed.adapter.ReviewListAdapter;
import com.cylenex.employeemanager.newVersion.reviewed.model.ReviewModel;
import com.cylenex.yasinframe.mvpframe.data.entity.MessageEvent;
import com.cylenex.yasinframe.mvpframe.data.entity.ReviewListBean;
import com.cylenex.yasinframe.utils.ToastUtils;
import com.cylenex.yasinframe.widget.toolsfinal.recycleview.base.BaseRecyclerAdapter;

import java.io.Serializable;
import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 审核照片列表
 */
public class ReviewListFragment extends BaseFragment {

    /**
     * Assigned by ReviewListFragment_ViewBinding when initView calls ButterKnife.bind, and set
     * back to null by unbind in onDestroyView.
     */
    RecyclerView rvPhotoList;
    TwinklingRefreshLayout refresh;
    RelativeLayout rlEmptyContent;


    /**
     * Page to request next: reset to 1 on refresh and incremented after each successful load, so
     * it always points one past the last page received.
     */
    private int pageNumber;
    /**
     * Read from the arguments in initView, then passed to every model request, to the adapter and
     * to the detail screen.
     */
    private String checkStatus;
    /**
     * The adapter gets this same list object, so clearing or appending here and then calling
     * notifyDataSetChanged is how the rows change.
     */
    private ArrayList<ReviewListBean.ResultBean.ListBean> listBeans;
    private ReviewListAdapter reviewListAdapter;
    private ReviewModel reviewModel;

    private Unbinder unbinder;


    /**
     * Stores the status under the "checkStatus" key, which initView reads back from getArguments.
     */
    public static ReviewListFragment newInstance(String status) {
        Bundle bundle = new Bundle();
        bundle.putString("checkStatus", status);

        ReviewListFragment reviewListFragment = new ReviewListFragment();
        reviewListFragment.setArguments(bundle);
        return reviewListFragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_252_review_photo_list;
    }

    @Override
    protected void initView(View view) {
        unbinder = ButterKnife.bind(this, view);
        // EventBus throws if a subscriber registers twice, so registration is skipped when
        // initView runs again while still registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        reviewModel = new ReviewModel();
        checkStatus = getArguments().getString("checkStatus");

        rvPhotoList.setLayoutManager(new LinearLayoutManager(getActivity()));

        LoadingView loadingView = new LoadingView(getActivity());
        refresh.setHeaderView(new SinaRefreshView(getActivity()));
        refresh.setBottomView(loadingView);
        // Paging starts switched on; handleList switches it off or back on after each page,
        // depending on the server's last-page flag.
        refresh.setEnableLoadmore(true);
        refresh.setAutoLoadMore(true);
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // The pull animation is ended at once, and the old rows are cleared before page 1
                // is requested. Example: a refresh asks for page 1, success raises pageNumber to
                // 2, and the next load-more asks for page 2.
                refresh.finishRefreshing();
                listBeans.clear();
                reviewListAdapter.notifyDataSetChanged();
                pageNumber = 1;
                getCheckList(pageNumber);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Asks for the current pageNumber; a failed request leaves it unchanged, so the
                // next load-more asks for the same page again.
                refresh.finishLoadmore();
                getCheckList(pageNumber);
            }
        });

        // The refresh listener reads listBeans and reviewListAdapter only when it fires, so it can
        // be set before they are created here.
        listBeans = new ArrayList<>();
        reviewListAdapter = new ReviewListAdapter(getContext(), listBeans, checkStatus);
        rvPhotoList.setAdapter(reviewListAdapter);


        reviewListAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {

                // Hands the tapped row's bean, cast to Serializable, and the status to the detail
                // screen as extras.
                startActivity(new Intent(getActivity(), ReviewPhotoDetailActivity.class)
                        .putExtra("reviewListBean", (Serializable) listBeans.get(position))
                        .putExtra("checkStatus", checkStatus));

            }
        });

    }

    @Override
    public void initData() {
        // The first load runs through the refresh path, so it also clears the list and resets
        // pageNumber to 1.
        refresh.startRefresh();
    }

    /**
     * 获取需要审核列表
     */
    public void getCheckList(int pageNumber) {
        reviewModel.getCheckList(this, pageNumber, checkStatus, new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                handleList((ReviewListBean) data);
            }

            @Override
            public void onError(String error) {
                ToastUtils.showToast(error);
            }

            public void handleList(ReviewListBean reviewListBean) {
                // On the last page, both manual and automatic load-more are turned off, so
                // scrolling to the bottom sends no more requests.
                if (reviewListBean.getResult().isIsLastPage()) {
                    refresh.setEnableLoadmore(false);
                    refresh.setAutoLoadMore(false);
                } else {
                    refresh.setEnableLoadmore(true);
                    refresh.setAutoLoadMore(true);
                }

                // Advances the fragment's field rather than getCheckList's parameter, which has
                // the same name.
                ReviewListFragment.this.pageNumber++;
                listBeans.addAll(reviewListBean.getResult().getList());
                reviewListAdapter.notifyDataSetChanged();

                // The empty view shows whenever the adapter reports no items, including when page
                // 1 comes back empty.
                if (reviewListAdapter.getItemCount() == 0) {
                    rlEmptyContent.setVisibility(View.VISIBLE);
                } else {
                    rlEmptyContent.setVisibility(View.GONE);
                }

            }
        });
    }

    /**
     * eventBus用于接受消息event
     *
     * @param event event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Only an event whose ctrl is "ReviewPhotoDetailActivity" and whose message is
        // "refreshPhotoList" reloads the list from page 1.
        if ("ReviewPhotoDetailActivity".equals(event.ctrl)) {
            if (event.getMessage().toString().equals("refreshPhotoList")) {
                refresh.startRefresh();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the view fields to null, and EventBus is unregistered so that no events
        // reach this fragment after its views are gone.
        unbinder.unbind();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
