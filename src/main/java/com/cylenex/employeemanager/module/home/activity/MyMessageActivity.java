/*
 * Shows the signed-in employee's messages in a pull-to-refresh list, loaded 10 per page by page
 * number, with an edit mode that reveals checkboxes and a bottom bar for select all, mark read and
 * delete. initData wires the header and bottom-bar clicks and starts the first refresh;
 * getMyMessage fetches a page, and showContent appends it to mDataList, creating the adapter on
 * first use and setting the item click listeners. jpushIsRead and deleteJpush send the selected
 * ids joined by commas, then reload page 1. Edit mode is tracked by tvRight's label and
 * isShowCheckBox, and selection by each item's check flag, which mCheckBoxState mirrors as
 * position-to-id pairs during binding. Every request failure goes through showError, which empties
 * the list and shows the empty view.
 */
package com.cylenex.employeemanager.module.home.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.cylenex.employeemanager.R;
import com.cylenex.employeemanager.module.home.model.MyMessageModelIml;
import com.cylenex.employeemanager.module.home.warning.WarningContract;
import com.cylenex.employeemanager.module.repository.activity.StudyOnlineWebViewActivity;
import com.cylenex.employeemanager.module.work.activity.MyWorkListActivity;
import com.cylenex.employeemanager.newVersion.work.activity.RepairDetailActivity;
import com.cylenex.yasinframe.mvpframe.Logger;
import com.cylenex.yasinframe.mvpframe.RxSchedulers;
import com.cylenex.yasinframe.mvpframe.data.entity.LoginInfoManager;
import com.cylenex.yasinframe.mvpframe.data.entity.MessageEvent;
import com.cylenex.yasinframe.mvpframe.data.entity.MyMessageBean;
import com.cylenex.yasinframe.mvpframe.data.entity.ResponseBean;
import com.cylenex.yasinframe.mvpframe.data.net.ApiObserver;
import com.cylenex.yasinframe.ui.BaseActivity;
import com.cylenex.yasinframe.utils.ToastUtils;
import com.cylenex.yasinframe.widget.toolsfinal.DensityUtils;
import com.cylenex.yasinframe.widget.toolsfinal.recycleview.base.BaseRecyclerAdapter;
import com.cylenex.yasinframe.widget.toolsfinal.recycleview.base.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements WarningContract.WarningEmptyView through the showError override; showContent is a
 * public method called from getMyMessage's success path.
 */
public class MyMessageActivity extends BaseActivity implements WarningContract.WarningEmptyView {
    /****************************************************初始化各种控件*************************************************/
    @BindView(R.id.tv_left)
    TextView tvLeft;//以上是头部的布局控件内容
    @BindView(R.id.tv_title)
    TextView tvTitle;//以上是头部的布局控件内容
    @BindView(R.id.tv_right)
    TextView tvRight;//以上是头部的布局控件内容
    @BindView(R.id.iv_right)
    ImageView ivRight;//以上是头部的布局控件内容

    @BindView(R.id.rv_my_message)
    RecyclerView rvMyMessage;
    /**
     * Pull-to-refresh container around the list; edit mode turns off its refresh and load-more and
     * raises its bottom margin so the bottom bar does not cover the last rows.
     */
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refresh;
    @BindView(R.id.rl_empty_content)
    RelativeLayout rlEmptyContent;

    /**
     * Bottom bar holding the select all, mark read and delete buttons; shown only in edit mode,
     * and its visibility is set again on every bind.
     */
    @BindView(R.id.ll_my_message_bottom)
    LinearLayout llMyMessageBottom;


    @BindView(R.id.tv_my_message_all)
    TextView tvMyMessageAll;
    @BindView(R.id.tv_my_message_read)
    TextView tvMyMessageRead;
    @BindView(R.id.tv_my_message_del)
    TextView tvMyMessageDel;

    //==============分页参数===============================//
    int startNumber = 1;
    //==============recycleview的apdapter==============//
    BaseRecyclerAdapter mAdapter;
    //==============数据源==============//
    List<MyMessageBean.ResultBean.NewsListBean> mDataList = new ArrayList<>();
    List<MyMessageBean.ResultBean.NewsListBean> mDataNewList = new ArrayList<>();
    //============判断是否显示多选框=====================//
    boolean isShowCheckBox = false;
    //==============判断是否全选===========//
    boolean isAllShow = false;
    //=========记录哪些item被选中==============//
    HashMap<Integer, String> mCheckBoxState = new HashMap<Integer, String>();
    //==========选为单已读或删除的id集合
    String jpushId = "";

    /**
     * Posts a MessageEvent tagged "HomeFragment" with a null payload on the default EventBus when
     * the screen is destroyed, the same event an item click posts before opening a message.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().post(new MessageEvent<String>(null, "HomeFragment"));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_message;
    }

    /**
     * ButterKnife.bind must run first because every listener below uses the bound views;
     * startRefresh at the end makes the first page load go through onRefresh.
     */
    @Override
    protected void initData() {
        //绑定butterknife
        ButterKnife.bind(this);
        /********************************************************初始化各种控件****************************************************/
        tvTitle.setText("我的消息");
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvRight.setText("编辑");
        // The mode is read from the button's own label: Edit (编辑) enters edit mode and Cancel (取消)
        // leaves it. Refresh and load-more are disabled while editing so the list and its
        // positions stay fixed during selection, and the 50 dp margin is converted to pixels for
        // the device. notifyDataSetChanged makes bindData show or hide every checkbox.
        tvRight.setOnClickListener(v -> {
            if("编辑".equals(tvRight.getText().toString())){
                refresh.setEnableRefresh(false);
                refresh.setEnableLoadmore(false);
                tvRight.setText("取消");
                isShowCheckBox = true;
                llMyMessageBottom.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) refresh.getLayoutParams();
                layoutParams.bottomMargin = DensityUtils.dip2px(MyMessageActivity.this,50);
                refresh.setLayoutParams(layoutParams);

            }else if("取消".equals(tvRight.getText().toString())){
                // Stops any running load-more before paging is turned back on, and setAutoLoadMore
                // restores loading when the list is scrolled to the end.
                refresh.finishLoadmore();
                refresh.setEnableRefresh(true);
                refresh.setEnableLoadmore(true);

                refresh.setAutoLoadMore(true);
                tvRight.setText("编辑");
                isShowCheckBox = false;

                llMyMessageBottom.setVisibility(View.GONE);

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) refresh.getLayoutParams();
                layoutParams.bottomMargin = 0;
                refresh.setLayoutParams(layoutParams);
            }
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        });
        // Toggles between select all (全选) and deselect all (全不选) by setting every loaded item's
        // check flag. The adapter refresh then makes bindData set each checkbox and mCheckBoxState
        // from those flags.
        tvMyMessageAll.setOnClickListener(v -> {
            if(isAllShow){
                isAllShow = false;
                tvMyMessageAll.setText("全选");
                for (int i = 0; i < mDataList.size(); i++) {
                    mDataList.get(i).setCheck(false);
                }
            }else{
                isAllShow = true;
                tvMyMessageAll.setText("全不选");
                for (int i = 0; i < mDataList.size(); i++) {
                    mDataList.get(i).setCheck(true);
                }
            }
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        });
        // Builds a comma-terminated id list from the checked items. For example, checked ids "7"
        // and "9" give "7,9,", and the substring sends "7,9". With nothing checked the string
        // stays empty and only a toast is shown. The list is cleared before the request because a
        // successful call reloads page 1 and appends into it, and mCheckBoxState is cleared
        // because its positions no longer apply.
        tvMyMessageRead.setOnClickListener(v -> {
            jpushId = "";
            for (int i = 0; i < mDataList.size(); i++) {
                if (mDataList.get(i).getCheck()) {
                    jpushId = jpushId + mDataList.get(i).getId() + ",";
                }
            }
            if (jpushId.length() != 0) {
                mDataList.clear();
                jpushIsRead(jpushId.substring(0, jpushId.length() - 1));
                mCheckBoxState.clear();
                mAdapter.notifyDataSetChanged();
                tvMyMessageAll.setText("全选");
                isAllShow = false;
            } else {
                ToastUtils.showToast("还没有选择条目哦");
            }
        });
        // Same selection and clearing steps as mark read, but the joined ids go to deleteJpush;
        // its success also reloads page 1 into the emptied list.
        tvMyMessageDel.setOnClickListener(v -> {
            jpushId = "";
            for (int i = 0; i < mDataList.size(); i++) {
                if (mDataList.get(i).getCheck()) {
                    jpushId = jpushId + mDataList.get(i).getId() + ",";
                }
            }
            if (jpushId.length() != 0) {
                mDataList.clear();
                deleteJpush(jpushId.substring(0, jpushId.length() - 1));
                mCheckBoxState.clear();
                mAdapter.notifyDataSetChanged();
                tvMyMessageAll.setText("全选");
                isAllShow = false;
            } else {
                ToastUtils.showToast("还没有选择条目哦");
            }
        });

        rvMyMessage.setLayoutManager(new LinearLayoutManager(this));
        refresh.setHeaderView(new SinaRefreshView(this));
        refresh.setBottomView(new LoadingView(this));
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Refresh only acts outside edit mode. It resets to page 1, empties the list and
                // notifies the adapter before the request, so showContent's append starts from
                // nothing. The employee id comes from the stored login info on every request.
                if (!isShowCheckBox) {
                    Logger.e("" + isShowCheckBox);

                    startNumber = 1;
                    mDataList.clear();
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                    getMyMessage(LoginInfoManager.getInstance().getLoginInfo().getResult().getEmpId(), "" + startNumber);
                }
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                Logger.e("" + isShowCheckBox);
                if (!isShowCheckBox) {
                    // Load-more moves to the next page number, and showContent appends that page
                    // after the rows already shown; edit mode skips the request.
                    startNumber++;
                    getMyMessage(LoginInfoManager.getInstance().getLoginInfo().getResult().getEmpId(), "" + startNumber);
                }
            }
        });
        // Triggers onRefresh, which performs the initial page-1 load.
        refresh.startRefresh();
    }

    /**
     * In normal mode back closes the screen as usual. In edit mode it only leaves edit mode, with
     * the same steps as the Cancel branch of the header button.
     */
    @Override
    public void onBackPressed() {
        if("编辑".equals(tvRight.getText().toString())){
            super.onBackPressed();
        }else if("取消".equals(tvRight.getText().toString())){
            refresh.finishLoadmore();
            refresh.setEnableRefresh(true);
            refresh.setEnableLoadmore(true);

            tvRight.setText("编辑");
            isShowCheckBox = false;

            llMyMessageBottom.setVisibility(View.GONE);

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) refresh.getLayoutParams();
            layoutParams.bottomMargin = 0;
            refresh.setLayoutParams(layoutParams);

            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Used for failures of fetching, mark read and delete alike. It drops all loaded rows, stops
     * both refresh indicators and shows the empty view; the error text is only logged.
     */
    @Override
    public void showError(String e) {
        mDataList.clear();
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        refresh.finishRefreshing();
        refresh.finishLoadmore();
        rlEmptyContent.setVisibility(View.VISIBLE);
        Logger.e(e);
    }

    /**
     * Stops both indicators, turns load-more off when the server marks this page as the last,
     * appends the page's items and shows the empty view only when the whole list is still empty.
     * The adapter is built on the first call and only notified on later ones; the click listeners
     * below are set on every call.
     */
    public void showContent(MyMessageBean bean) {
        refresh.finishRefreshing();
        refresh.finishLoadmore();
        Logger.e("" + bean.getResult().isIsLastPage());
        refresh.setEnableLoadmore(!bean.getResult().isIsLastPage());
        for (int i = 0; i < bean.getResult().getNewsList().size(); i++) {
            mDataList.add(bean.getResult().getNewsList().get(i));
        }
        if (mDataList.size() == 0) {
            rlEmptyContent.setVisibility(View.VISIBLE);
        } else {
            rlEmptyContent.setVisibility(View.GONE);
        }
        if (mAdapter == null) {
            Logger.e("" + mDataList.size());
            // Built with mDataList, so the clears and appends done elsewhere become visible
            // through notifyDataSetChanged.
            mAdapter = new BaseRecyclerAdapter<MyMessageBean.ResultBean.NewsListBean>(this, mDataList) {
                @Override
                public int getItemLayoutId(int viewType) {
                    return R.layout.item_my_message;
                }

                @Override
                public void bindData(RecyclerViewHolder holder, final int position, MyMessageBean.ResultBean.NewsListBean item) {
                    String title = item.getTitle();
                    String type = item.getType();
                    String times = item.getTimes();//时间
                    String alert = item.getAlert();//内容
                    String isread = item.getIsread();//"0",表示未读,"1"表示已读

                    holder.getTextView(R.id.tv_title).setText(title);

                    final CheckBox checkBox = (CheckBox) holder.getView(R.id.cb_my_message);
                    // The checkbox does not take taps itself; the item click listener toggles it
                    // in edit mode, so a tap anywhere on the row selects it.
                    checkBox.setClickable(false);
                    checkBox.setFocusable(false);

                    // 根据getCheck()来设置checkbox的选中状况
                    Logger.e(position + "---" + item.getCheck());
                    // The item's check flag is the source of selection. The checkbox and
                    // mCheckBoxState (position to message id) are set from it on every bind.
                    if (item.getCheck()) {
                        checkBox.setChecked(true);
                        mCheckBoxState.put(new Integer(position), mDataList.get(position).getId());
                    } else {
                        checkBox.setChecked(false);
                        mCheckBoxState.remove(new Integer(position));
                    }

                    checkBox.setTag(new Integer(position));
                    // CompoundButton calls this listener on every state change, including calls to
                    // setChecked from code. The tag holds the boxed position, so containsKey(tag)
                    // matches the Integer keys in mCheckBoxState.
                    checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton cbButton, boolean isChecked) {
                            checkBox.setChecked(isChecked);
                            if (isChecked) {
                                if (!mCheckBoxState.containsKey(checkBox.getTag())) {
                                    mCheckBoxState.put(new Integer(position), mDataList.get(position).getId());
                                }
                            } else {
                                // Unchecking any row means not all rows are selected, so the
                                // select-all state and label are reset.
                                isAllShow = false;
                                tvMyMessageAll.setText("全选");

                                if (mCheckBoxState.containsKey(checkBox.getTag())) {
                                    mCheckBoxState.remove(new Integer(position));
                                }
                            }
                        }
                    });

                    // mCheckBoxState was just set from the item's flag above, so this gives the
                    // checkbox the same checked state.
                    if (mCheckBoxState != null) {
                        checkBox.setChecked(mCheckBoxState.containsKey(new Integer(position)));
                    } else {
                        checkBox.setChecked(false);
                    }


                    // Both the checkbox and the bottom bar follow isShowCheckBox, so a bind after
                    // leaving edit mode hides the bar again.
                    if (isShowCheckBox) {
                        checkBox.setVisibility(View.VISIBLE);
                        llMyMessageBottom.setVisibility(View.VISIBLE);
                    } else {
                        checkBox.setVisibility(View.GONE);
                        llMyMessageBottom.setVisibility(View.GONE);
                    }


                    /********************************************************时间************************************************************/
                    String subTime = "";
                    // The server sends an elapsed-time string and "ago" (前) is appended. "0分钟" (0
                    // minutes) is shown as "1分钟前" (1 minute ago); for example, "5分钟" becomes
                    // "5分钟前".
                    if ("0分钟".equals(times)) {
                        subTime = "1分钟";
                    } else {
                        subTime = times;
                    }
                    holder.getTextView(R.id.tv_right_time).setText(subTime + "前");
                    /********************************************************内容************************************************************/
                    holder.getTextView(R.id.tv_content).setText(alert);
                    /********************************************************设置未读已读************************************************************/
                    if ("0".equals(isread)) {
                        // Unread ("0") gets the dot icon and read ("1") gets the plain icon; any
                        // other value keeps whatever icon the recycled holder last had.
                        holder.getImageView(R.id.iv_status_from).setImageResource(R.mipmap.icon_xiaoxi_liebiao_dot);
                    } else if ("1".equals(isread)) {
                        holder.getImageView(R.id.iv_status_from).setImageResource(R.mipmap.icon_xiaoxi_liebiao);
                    }
                }
            };
            Logger.e("" + mDataList.size());
            rvMyMessage.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }

        // Outside edit mode, and only with a non-empty list, a tap opens the message by its type.
        // Only unread items pass their id as the jpushId extra; read items pass an empty string.
        // The row icon is switched to read right away, but the item's isread field is not changed.
        // Types other than "2", "3" and "4" do nothing beyond posting the event.
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                if (!isShowCheckBox && mDataList.size() != 0) {
                    EventBus.getDefault().post(new MessageEvent<String>(null, "HomeFragment"));
                    /********************************************************获取item的值************************************************************/
                    String type = mDataList.get(position).getType();//"2":表示维修任务"3":表示工单"4":表示课程推荐/培训计划
                    String id = "";
                    if ("0".equals(mDataList.get(position).getIsread())) {
                        id = mDataList.get(position).getId();
                    }
                    /********************************************************设置未读已读************************************************************/
                    if ("2".equals(type)) {
                        ((ImageView) v.findViewById(R.id.iv_status_from)).setImageResource(R.mipmap.icon_xiaoxi_liebiao);
                        // Repair messages open RepairDetailActivity with the dno field as the
                        // work-order code and "message" as the source.
                        String isSend = mDataList.get(position).getRepairSend();
                        String orderId = mDataList.get(position).getDno();
                        String repairStatus = mDataList.get(position).getRepairStatus();

                        Intent intent = new Intent(MyMessageActivity.this, RepairDetailActivity.class);
                        intent.putExtra("intentWorkorderCode", orderId);
                        intent.putExtra("comeFrom", "message");
                        intent.putExtra("jpushId", id);
                        startActivity(intent);
                    } else if ("3".equals(type)) {
                        ((ImageView) v.findViewById(R.id.iv_status_from)).setImageResource(R.mipmap.icon_xiaoxi_liebiao);
                        // Work-order messages open MyWorkListActivity; only isMine and the jpushId
                        // extra are passed on.
                        String isMine = mDataList.get(position).getIsMine();
                        String dno = mDataList.get(position).getDno();
                        String requestId = mDataList.get(position).getRequestId();
                        Intent intent = new Intent(MyMessageActivity.this, MyWorkListActivity.class);
                        intent.putExtra("isMine", isMine);
                        intent.putExtra("jpushId", id);
                        startActivity(intent);
                    } else if ("4".equals(type)) {
                        ((ImageView) v.findViewById(R.id.iv_status_from)).setImageResource(R.mipmap.icon_xiaoxi_liebiao);
                        // Course or training messages open the item's URL in
                        // StudyOnlineWebViewActivity.
                        String isMine = mDataList.get(position).getIsMine();
                        String dno = mDataList.get(position).getDno();
                        String requestId = mDataList.get(position).getRequestId();

                        Intent intent = new Intent(MyMessageActivity.this, StudyOnlineWebViewActivity.class);
                        intent.putExtra("webUrl", mDataList.get(position).getUrl());
                        intent.putExtra("isMine", isMine);
                        intent.putExtra("jpushId", id);
                        startActivity(intent);
                    }
                } else {
                    // In edit mode a tap toggles both the checkbox and the item's check flag. The
                    // flag is what mark read and delete read. setChecked also fires the checkbox
                    // listener, which updates mCheckBoxState.
                    CheckBox checkBox = (CheckBox) v.findViewById(R.id.cb_my_message);
                    if (checkBox.isChecked()) {
                        checkBox.setChecked(false);
                        mDataList.get(position).setCheck(false);
                    } else {
                        checkBox.setChecked(true);
                        mDataList.get(position).setCheck(true);
                    }
                }
            }
        });
        // A long press switches between edit and normal mode with the same steps as the header
        // button, except that leaving edit mode here does not call setAutoLoadMore.
        mAdapter.setOnItemLongClickListener(new BaseRecyclerAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View v, int position) {
                if("编辑".equals(tvRight.getText().toString())){
                    refresh.setEnableRefresh(false);
                    refresh.setEnableLoadmore(false);
                    tvRight.setText("取消");
                    isShowCheckBox = true;
                    llMyMessageBottom.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) refresh.getLayoutParams();
                    layoutParams.bottomMargin = DensityUtils.dip2px(MyMessageActivity.this,50);
                    refresh.setLayoutParams(layoutParams);

                }else if("取消".equals(tvRight.getText().toString())){
                    refresh.finishLoadmore();
                    refresh.setEnableRefresh(true);
                    refresh.setEnableLoadmore(true);
                    tvRight.setText("编辑");
                    isShowCheckBox = false;

                    llMyMessageBottom.setVisibility(View.GONE);

                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) refresh.getLayoutParams();
                    layoutParams.bottomMargin = 0;
                    refresh.setLayoutParams(layoutParams);
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }
    /****************************************************************消息模块***********************************************************************/

    @SuppressWarnings("unchecked")
    public void jpushIsRead(String id) {
        // Sends the comma-separated ids through MyMessageModelIml, composed with
        // RxSchedulers.ioMain() and bindToLifecycle(). On success it shows the server's message
        // and reloads page 1 into the list the caller already cleared; edit mode stays on. On
        // failure it goes through showError.
        new MyMessageModelIml().jpushIsRead(id)
                .compose(RxSchedulers.ioMain())
                .compose(bindToLifecycle())
                .subscribe(new ApiObserver() {

                    @Override
                    public void onSuccess(Object object) {
                        ResponseBean bean = (ResponseBean) object;
                        ToastUtils.showToast(bean.getMsg());
                        startNumber = 1;
                        getMyMessage(LoginInfoManager.getInstance().getLoginInfo().getResult().getEmpId(), "" + 1);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        showError(e.getMessage());
                    }
                });
    }


    @SuppressWarnings("unchecked")
    public void deleteJpush(String id) {
        // Same request flow as jpushIsRead, for deleting: it toasts the server message, resets to
        // page 1 and refetches, or empties the list through showError on failure.
        new MyMessageModelIml().deleteJpush(id)
                .compose(RxSchedulers.ioMain())
                .compose(bindToLifecycle())
                .subscribe(new ApiObserver() {

                    @Override
                    public void onSuccess(Object object) {
                        ResponseBean bean = (ResponseBean) object;
                        ToastUtils.showToast(bean.getMsg());
                        startNumber = 1;
                        getMyMessage(LoginInfoManager.getInstance().getLoginInfo().getResult().getEmpId(), "" + 1);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        showError(e.getMessage());
                    }
                });
    }

    @SuppressWarnings("unchecked")
    public void getMyMessage(String cardId, String mStartNumber) {
        // Page size is fixed at "10", and the page number travels as a string. cardId is the
        // employee id from the login info. Success hands the result to showContent to append;
        // failure goes to showError.
        new MyMessageModelIml().getMyMessageData(cardId, mStartNumber, "10")
                .compose(RxSchedulers.ioMain())
                .compose(bindToLifecycle())
                .subscribe(new ApiObserver() {

                    @Override
                    public void onSuccess(Object object) {
                        MyMessageBean bean = (MyMessageBean) object;
                        showContent(bean);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        showError(e.getMessage());
                    }
                });
    }
}
