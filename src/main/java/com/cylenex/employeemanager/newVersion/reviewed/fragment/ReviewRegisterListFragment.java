/*
 * Lists user registrations for one review status; the server returns them all in one response, so
 * there is no paging. A refresh clears the rows and calls checkUserList, whose callback replaces
 * listBeans and toggles the empty view. For status "0", the adapter's review action shows a
 * confirm dialog, calls ReviewModel.checkUser, and then posts an EventBus message that this
 * fragment's own onMessageEvent answers by refreshing. Views are bound in initView and released in
 * onDestroyView together with the EventBus registration.
 */
package com.cylenex.employeemanager.newVersion.reviewed.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.cylenex.employeemanager.R;
import com.cylenex.employeemanager.module.callback.ResultCallback;
import com.cylenex.employeemanager.module.mvvmbase.BaseFragment;
import com.cylenex.employeemanager.newVersion.reviewed.adapter.ReviewRegisterListAdapter;
import com.cylenex.employeemanager.newVersion.reviewed.model.ReviewModel;
import com.cylenex.yasinframe.mvpframe.data.entity.CheckUserRegiestListBean;
import com.cylenex.yasinframe.mvpframe.data.entity.MessageEvent;
import com.cylenex.yasinframe.mvpframe.data.entity.ResponseBean;
import com.cylenex.yasinframe.utils.ToastUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ReviewRegisterListFragment extends BaseFragment {


    /**
     * Assigned by ReviewRegisterListFragment_ViewBinding through ButterKnife.bind in initView and
     * set to null again in onDestroyView.
     */
    RecyclerView rvPhotoList;
    TwinklingRefreshLayout refresh;
    RelativeLayout rlEmptyContent;


    /**
     * Status from the arguments; besides filtering the request, the value "0" decides whether the
     * review action is attached.
     */
    private String checkStatus;
    /**
     * Shared with the adapter as the same object, so changes here appear after
     * notifyDataSetChanged.
     */
    private ArrayList<CheckUserRegiestListBean.ResultBean> listBeans;
    private ReviewRegisterListAdapter reviewListAdapter;
    private ReviewModel reviewModel;

    private Unbinder unbinder;


    /**
     * Stores the status under the key "checkStatus", which initView reads back from getArguments.
     */
    public static ReviewRegisterListFragment newInstance(String status) {
        Bundle bundle = new Bundle();
        bundle.putString("checkStatus", status);

        ReviewRegisterListFragment reviewListFragment = new ReviewRegisterListFragment();
        reviewListFragment.setArguments(bundle);
        return reviewListFragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_30_review_register_list;
    }

    @Override
    protected void initView(View view) {
        unbinder = ButterKnife.bind(this, view);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        reviewModel = new ReviewModel();
        checkStatus = getArguments().getString("checkStatus");

        rvPhotoList.setLayoutManager(new LinearLayoutManager(getActivity()));

        refresh.setHeaderView(new SinaRefreshView(getActivity()));
        // Load-more is turned off because each request returns the whole list.
        refresh.setEnableLoadmore(false);
        refresh.setAutoLoadMore(false);
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // The rows are cleared before the reload, so the view is empty while the request
                // is in flight.
                refresh.finishRefreshing();

                listBeans.clear();
                reviewListAdapter.notifyDataSetChanged();
                checkUserList();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Load-more is turned off, so this only ends the animation and requests nothing.
                refresh.finishLoadmore();
            }
        });

        // The listeners above read these fields only when they fire.
        listBeans = new ArrayList<>();
        reviewListAdapter = new ReviewRegisterListAdapter(getContext(), listBeans, checkStatus);
        rvPhotoList.setAdapter(reviewListAdapter);

        // 点击审核按钮
        if (checkStatus.equals("0")) {
            // The dialog cannot be dismissed by back or by an outside tap; Cancel, whose listener
            // is null, simply closes it, and only Confirm submits the approval.
            reviewListAdapter.setReview_action_Click(new ReviewRegisterListAdapter.ReviewActionListener() {
                @Override
                public void onReviewAction(final CheckUserRegiestListBean.ResultBean resultBean) {
                    new AlertDialog.Builder(getActivity())
                            .setTitle("提示: ")
                            .setMessage("确定审核通过？")
                            .setCancelable(false)
                            .setNegativeButton("取消", null)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                    // A progress indicator blocks the screen until either callback
                                    // calls dismissProgress.
                                    showProgress("正在提交...");
                                    reviewModel.checkUser(ReviewRegisterListFragment.this, resultBean, new ResultCallback() {
                                        @Override
                                        public void onSuccess(Object data) {
                                            handleResponse((ResponseBean) data);
                                        }

                                        @Override
                                        public void onError(String error) {
                                            dismissProgress();
                                            ToastUtils.showToast(error);
                                        }

                                        public void handleResponse(ResponseBean responseBean) {
                                            dismissProgress();
                                            ToastUtils.showToast(responseBean.getMsg());
                                            // The event carries "refreshList" and
                                            // "ReviewRegisterListFragment", the two strings that
                                            // onMessageEvent checks, so any registered instance of
                                            // this fragment reloads after an approval.
                                            EventBus.getDefault().post(new MessageEvent("refreshList", "ReviewRegisterListFragment"));
                                        }
                                    });
                                }
                            })
                            .show();

                }
            });

        }
    }

    @Override
    public void initData() {
        // The first load runs through the refresh listener, which calls checkUserList.
        refresh.startRefresh();
    }


    public void checkUserList() {
        // A failed request hides the progress indicator and shows a toast, and leaves the list as
        // the refresh left it.
        showProgress("正在加载...");
        reviewModel.checkUserList(this, checkStatus, new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                handleList((CheckUserRegiestListBean) data);
            }

            @Override
            public void onError(String error) {
                dismissProgress();

                ToastUtils.showToast(error);
            }

            public void handleList(CheckUserRegiestListBean reviewListBean) {
                dismissProgress();

                refresh.finishLoadmore();
                refresh.finishRefreshing();
                // The list is cleared again before adding, so results from two overlapping
                // requests replace each other instead of piling up.
                listBeans.clear();

                listBeans.addAll(reviewListBean.getResult());
                reviewListAdapter.notifyDataSetChanged();

                // The empty view shows when the adapter reports no items and is hidden otherwise.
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
        // Reloads only for ctrl "ReviewRegisterListFragment" with message "refreshList", which is
        // the pair posted after a successful approval.
        if ("ReviewRegisterListFragment".equals(event.ctrl)) {
            if (event.getMessage().toString().equals("refreshList")) {
                refresh.startRefresh();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the view fields to null, and EventBus is unregistered so that later
        // approval events no longer reach this fragment.
        unbinder.unbind();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
