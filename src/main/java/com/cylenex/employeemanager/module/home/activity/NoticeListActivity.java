/*
 * Shows one category of notices as a paged, pull-to-refresh list, chosen by the "noticeType"
 * intent extra, and routes a tapped notice to the screen its type names. initData binds views,
 * maps the extra to notifyType and a title, wires the refresh layout and then calls startRefresh.
 * Every load goes through onRefresh or onLoadMore into getNoticeList, which appends each accepted
 * page to mData, the list the adapter shows. startNumber and requestSeq are shared by these
 * callbacks: a refresh resets the page to 1 and bumps the counter so that late pages are dropped.
 * Marking one or all notices read posts to the server, and marking all then refreshes the list.
 */
package com.cylenex.employeemanager.module.home.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.cylenex.employeemanager.R;
import com.cylenex.employeemanager.common.x5webview.X5WebViewActivity;
import com.cylenex.employeemanager.module.home.adapter.NoticeListAdapter;
import com.cylenex.employeemanager.module.repository.activity.StudyOnlineWebViewActivity;
import com.cylenex.employeemanager.module.work.activity.MyWorkListActivity;
import com.cylenex.employeemanager.newVersion.work.activity.RepairDetailActivity;
import com.cylenex.yasinframe.api.ApiService;
import com.cylenex.yasinframe.mvpframe.RxSchedulers;
import com.cylenex.yasinframe.mvpframe.data.entity.LoginInfoManager;
import com.cylenex.yasinframe.mvpframe.data.entity.NoticeListBean;
import com.cylenex.yasinframe.mvpframe.data.entity.ResponseBean;
import com.cylenex.yasinframe.mvpframe.data.net.ApiObserver;
import com.cylenex.yasinframe.mvpframe.data.net.NetUtils;
import com.cylenex.yasinframe.mvpframe.data.net.RetrofitClient;
import com.cylenex.yasinframe.ui.BaseActivity;
import com.cylenex.yasinframe.utils.ToastUtils;
import com.cylenex.yasinframe.widget.toolsfinal.recycleview.base.BaseRecyclerAdapter;

import okhttp3.RequestBody;

import java.util.ArrayList;
import java.util.List;

public class NoticeListActivity extends BaseActivity {
    /**
     * View fields are package-visible so the generated binder can assign them in ButterKnife.bind;
     * they are null before initData runs and after the binder's unbind.
     */
    RecyclerView rvMyMessage;
    TwinklingRefreshLayout refresh;
    TextView tvLeft;
    TextView tvTitle;
    ImageView ivRight;
    TextView tvRight;
    EditText etSearch;
    RelativeLayout rlSearch;

    /**
     * Next page number to request: it starts at 1, each refresh resets it to 1, and each accepted
     * page raises it by one.
     */
    private int startNumber = 1;
    /** Counts refreshes. A page requested before the latest refresh is dropped. */
    private int requestSeq;
    /**
     * Backing list handed to the adapter; it is changed in place, and each change is followed by a
     * notify call on the adapter.
     */
    List<NoticeListBean.ResultBean.ListBean> mData;
    /**
     * Sent as notifyType with list and mark-all requests; it stays an empty string when the extra
     * matches no case below.
     */
    private String notifyType;
    private String intentType;
    private NoticeListAdapter noticeListAdapter;
    RelativeLayout rlEmptyContent;

    @Override
    public int getLayoutId() {
        return R.layout.activity_noticelist;
    }

    @Override
    protected void initData() {
        // Must run first, since every view field used below is assigned by this call.
        ButterKnife.bind(this);

        intentType = getIntent().getStringExtra("noticeType");
        notifyType = "";

        // The right-hand text button becomes the mark-all-read action; confirming the dialog
        // dismisses it and then calls jpushIsReadAllType.
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("标为已读");
        tvRight.setBackground(null);
        tvRight.setTextColor(getResources().getColor(R.color.text_normal));
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(NoticeListActivity.this).setTitle("提示: ").setMessage("全部标记为已读？")
                        .setNegativeButton("取消", null).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int j) {
                        dialogInterface.dismiss();
                        jpushIsReadAllType();
                    }
                }).show();
            }
        });

        // Each of the four fixed keys selects a notifyType from "1" to "4" and a title; only type
        // "4" makes the search bar visible and hides the mark-all button.
        switch (intentType) {
            case "ed59405771f0456885a3c724eb3de24a":
                notifyType = "1";
                tvTitle.setText("工作通知");
                break;
            case "9487c7a16b8b4f9f964e7eea242aca11":
                notifyType = "2";
                tvTitle.setText("工单通知");
                break;
            case "3ed155f1bO5b4cd2a87648d6f58ab9db":
                notifyType = "3";
                tvTitle.setText("系统通知");
                break;
            case "151f2534d80c48dc9aBaba6619fb59f7":
                notifyType = "4";
                tvTitle.setText("新闻公告");
                rlSearch.setVisibility(View.VISIBLE);
                tvRight.setVisibility(View.GONE);
                break;
            default:
                break;
        }

        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        rvMyMessage.setLayoutManager(new LinearLayoutManager(this));
        refresh.setHeaderView(new SinaRefreshView(this));
        refresh.setBottomView(new LoadingView(this));
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // The shown list is emptied before the first page returns, so a refresh never
                // mixes old and new rows.
                mData.clear();
                noticeListAdapter.notifyDataSetChanged();
                startNumber = 1;
                // Bumping requestSeq makes any page still in flight from before this refresh be
                // ignored when it arrives.
                requestSeq++;
                getNoticeList(startNumber);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Uses startNumber as already advanced past the last accepted page; for example,
                // after pages 1 and 2 succeed it is 3, so "3" is requested.
                getNoticeList(startNumber);
            }
        });

        // mData and the adapter must exist before startRefresh below, because onRefresh clears
        // mData and notifies the adapter.
        mData = new ArrayList<>();

        noticeListAdapter = new NoticeListAdapter(NoticeListActivity.this, mData, notifyType);
        rvMyMessage.setAdapter(noticeListAdapter);
        noticeListAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                String itemType = mData.get(position).getType();
                final String[] id = new String[1];
                // id[0] stays "" for a notice that was already read, so the screens opened below
                // then receive an empty jpushId.
                id[0] = "";

                // An unread notice is flipped to read locally and redrawn at once; the server call
                // does not wait for or use any response.
                if ("0".equals(mData.get(position).getIsRead())) { //未读
                    id[0] = mData.get(position).getId();
                    mData.get(position).setIsRead("1");
                    noticeListAdapter.notifyItemChanged(position);

                    jpushIsRead(id[0]);
                }

                // Types "0" and "4" open a page only when the url is non-empty; type "5" and
                // unknown types do nothing beyond the read marking above.
                if ("0".equals(itemType)) { //0网页
                    if (!TextUtils.isEmpty(mData.get(position).getUrl())) {
                        String isMine = mData.get(position).getIsMine();

                        Intent intent = new Intent(NoticeListActivity.this, X5WebViewActivity.class);
                        intent.putExtra("webUrl", mData.get(position).getUrl());
                        intent.putExtra("title", mData.get(position).getAlert());
                        intent.putExtra("isMine", isMine);
                        intent.putExtra("jpushId", id[0]);
                        startActivity(intent);
                    }
                } else if ("2".equals(itemType)) {  //2 工单
                    String workorderCode = mData.get(position).getDno();

                    Intent intent = new Intent(NoticeListActivity.this, RepairDetailActivity.class);
                    intent.putExtra("intentWorkorderCode", workorderCode);
                    intent.putExtra("comeFrom", "message");
                    intent.putExtra("jpushId", id[0]);
                    startActivity(intent);
                } else if ("3".equals(itemType)) { //3 我的工作列表
                    String isMine = mData.get(position).getIsMine();

                    Intent intent = new Intent(NoticeListActivity.this, MyWorkListActivity.class);
                    intent.putExtra("isMine", isMine);
                    intent.putExtra("jpushId", id[0]);
                    startActivity(intent);
                } else if ("4".equals(itemType)) { //4 在线学习网页
                    if (!TextUtils.isEmpty(mData.get(position).getUrl())) {
                        String isMine = mData.get(position).getIsMine();

                        Intent intent = new Intent(NoticeListActivity.this, StudyOnlineWebViewActivity.class);
                        intent.putExtra("webUrl", mData.get(position).getUrl());
                        intent.putExtra("isMine", isMine);
                        intent.putExtra("jpushId", id[0]);
                        startActivity(intent);
                    }
                } else if ("5".equals(itemType)) { // 5 不做处理
                }
            }
        });

        //开始刷新
        refresh.startRefresh();

        //搜索
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A search action with empty text only shows a toast. Otherwise the list is
                // refreshed, and getNoticeList sends the text as noticeQuery. The action is
                // consumed in both cases.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (TextUtils.isEmpty(etSearch.getText().toString())) {
                        ToastUtils.showToast("请输入关键字");
                    } else {
                        hideKeyboard();
                        refresh.startRefresh();
                    }
                    return true;
                }
                return false;
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field reloads the unfiltered list; non-empty edits wait for the
                // search action.
                if (TextUtils.isEmpty(etSearch.getText().toString())) {
                    hideKeyboard();
                    refresh.startRefresh();
                }
            }
        });
    }

    /**
     * Posts the employee id and the notice id; failure and response are ignored, since the item is
     * already shown as read.
     */
    private void jpushIsRead(String id) {  //单条标为已读
        RequestBody requestBody = NetUtils.createRequestBody(
                "empId", LoginInfoManager.getInstance().getLoginInfo().getResult().getEmpId(),
                "jpushId", id
        );

        RetrofitClient.createService(ApiService.class)
                .markJpushRead(requestBody)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(new ApiObserver() {
                    @Override
                    public void onFailure(Throwable e) {

                    }

                    @Override
                    public void onSuccess(Object o) {
                        handleResponse((ResponseBean) o);
                    }

                    public void handleResponse(ResponseBean bean) {

                    }
                });
    }

    /**
     * Requests one page of 10 for notifyType, filtered by the current search text. seq keeps
     * requestSeq as it was at call time, so the response can tell whether a refresh happened in
     * between.
     */
    private void getNoticeList(int startNum) {
        final int seq = requestSeq;
        RequestBody requestBody = NetUtils.createRequestBody(
                "notifyType", notifyType,
                "startNum", startNum + "",
                "pageSize", "10",
                "noticeQuery", etSearch.getText().toString()
        );

        RetrofitClient.createService(ApiService.class)
                .getNoticeList(requestBody)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(new ApiObserver() {
                    @Override
                    public void onFailure(Throwable e) {
                        // Stops whichever spinner is running. The empty view appears only when a
                        // first-page load fails and the adapter lists nothing.
                        refresh.finishRefreshing();
                        refresh.finishLoadmore();

                        if (startNumber == 1 && noticeListAdapter != null && noticeListAdapter.getItemCount() <= 0) {
                            rvMyMessage.setVisibility(View.GONE);
                            rlEmptyContent.setVisibility(View.VISIBLE);
                        } else {
                            rvMyMessage.setVisibility(View.VISIBLE);
                            rlEmptyContent.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onSuccess(Object o) {
                        handleNoticeList((NoticeListBean) o);
                    }

                    // Example: page 2 is requested with seq 0, then the user pulls to refresh
                    // (requestSeq 1, startNumber 1). When page 2 arrives, 0 != 1, so it neither
                    // appends old rows nor moves startNumber to 2.
                    public void handleNoticeList(NoticeListBean bean) {
                        // A page requested before the list was reset is dropped.
                        if (seq != requestSeq) {
                            return;
                        }
                        refresh.finishRefreshing();
                        refresh.finishLoadmore();

                        // An empty first page swaps in the empty view; on later pages the list
                        // stays shown.
                        if (startNumber == 1 && bean.getResult().getList().size() <= 0) {
                            rvMyMessage.setVisibility(View.GONE);
                            rlEmptyContent.setVisibility(View.VISIBLE);
                        } else {
                            rvMyMessage.setVisibility(View.VISIBLE);
                            rlEmptyContent.setVisibility(View.GONE);
                        }

                        // Load more is turned off once the server reports the last page and turned
                        // back on otherwise.
                        refresh.setEnableLoadmore(!bean.getResult().isIsLastPage());

                        // startNumber advances only for accepted pages, so after a failed load
                        // more the next attempt asks for the same number again.
                        startNumber += 1;
                        mData.addAll(bean.getResult().getList());
                        noticeListAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Marks every notice of the current notifyType read. On success the list reloads from page 1
     * to show the new state; on failure the error message is shown as a toast.
     */
    private void jpushIsReadAllType() {  //全部标为已读
        RequestBody requestBody = NetUtils.createRequestBody(
                "notifyType", notifyType
        );

        RetrofitClient.createService(ApiService.class)
                .markAllJpushRead(requestBody)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(new ApiObserver() {
                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtils.showToast(e.getMessage());

                    }

                    @Override
                    public void onSuccess(Object o) {
                        handleResponse((ResponseBean) o);
                    }

                    public void handleResponse(ResponseBean bean) {
                        refresh.startRefresh();
                    }
                });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        hideKeyboard();

        // When opened from a notification, the main screen is started before this one finishes, so
        // going back lands there.
        if (getIntent().getBooleanExtra("fromNotification", false)) {
            Intent intent = new Intent(NoticeListActivity.this, MainActivity_new.class);
            startActivity(intent);
        }

        finish();
    }
}
