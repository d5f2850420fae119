/*
 * Shows the logged-in employee's past repair orders as a paged, pull-to-refresh list and opens the
 * detail screen for a tapped row. initData binds the views, attaches the presenter to a
 * RepairsModelImpl, registers for EventBus and wires refresh and load-more so that each asks the
 * presenter for page startNumber. The presenter answers through showContent or showError.
 * mDataList is the one list the lazily created adapter reads, so the screen changes by clearing or
 * appending to it and then notifying the adapter. A "refreshTheHistoryList" event, which
 * HistoryRepairDetailActivity posts when it is destroyed, resets to page 1 and restarts the
 * presenter.
 */
package com.cylenex.employeemanager.module.repairs.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.cylenex.employeemanager.R;
import com.cylenex.employeemanager.module.repairs.contract.HistoryRepairListContract;
import com.cylenex.employeemanager.module.repairs.presenter.HistoryRepairPresenterIml;
import com.cylenex.employeemanager.module.repairs.model.RepairsModelImpl;
import com.cylenex.yasinframe.json.JsonUtils;
import com.cylenex.yasinframe.mvpframe.Logger;
import com.cylenex.yasinframe.mvpframe.data.entity.HistoryRepairBean;
import com.cylenex.yasinframe.mvpframe.data.entity.LoginInfoManager;
import com.cylenex.yasinframe.mvpframe.data.entity.MessageEvent;
import com.cylenex.yasinframe.ui.BaseActivity;
import com.cylenex.yasinframe.widget.toolsfinal.recycleview.base.BaseRecyclerAdapter;
import com.cylenex.yasinframe.widget.toolsfinal.recycleview.base.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 历史报修
 */
public class HistoryRepairActivity extends BaseActivity implements HistoryRepairListContract.View2{
    /**
     * View fields are filled by HistoryRepairActivity_ViewBinding when ButterKnife.bind runs in
     * initData, and are null before that.
     */
    RecyclerView rvMyMessage;
    TwinklingRefreshLayout refresh;
    RelativeLayout rlEmptyContent;
    TextView tvLeft;
    TextView tvTitle;
    ImageView ivRight;
    TextView tvRight;
    TextView tvMyMessageAll;
    TextView tvMyMessageRead;
    TextView tvMyMessageDel;
    LinearLayout llMyMessageBottom;
    private HistoryRepairPresenterIml mPresenter;
    HistoryRepairBean historyRepairBean;
    BaseRecyclerAdapter mAdapter;
    /**
     * Page number is 1-based and sent as a string. Refresh and the refresh event reset it to 1,
     * and load-more increments it before requesting.
     */
    int startNumber = 1;//判断第几页
    /**
     * The adapter is built on this exact instance and the field is never reassigned, so clear()
     * and add() here are what the adapter shows after a notify.
     */
    List<HistoryRepairBean.ResultBean.RepairListBean> mDataList = new ArrayList<>();

    @Override
    protected void initData() {
        // Binding must come before everything below, because the next lines dereference the view
        // fields.
        ButterKnife.bind(this);
        mPresenter = new HistoryRepairPresenterIml();
        mPresenter.attachVM(this, new RepairsModelImpl());
        // The check prevents a second register call, which EventBus rejects with an exception.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        tvTitle.setText("历史报修");
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        rvMyMessage.setLayoutManager(new LinearLayoutManager(this));
        refresh.setHeaderView(new SinaRefreshView(this));
        refresh.setBottomView(new LoadingView(this));
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Going back to page 1 and emptying the list first makes the new first page
                // replace the old rows instead of being appended to them.
                startNumber = 1;
                mDataList.clear();
                if (mAdapter != null){
                    mAdapter.notifyDataSetChanged();
                }
                // Sends the employee id from the stored login info and the page as text, for
                // example "1".
                mPresenter.getHistoryRepairData(LoginInfoManager.getInstance().getLoginInfo().getResult().getEmpId(),startNumber + "");
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // After page 1 has loaded, the first load-more sends "2", the next one "3", and so
                // on.
                startNumber++;
                mPresenter.getHistoryRepairData(LoginInfoManager.getInstance().getLoginInfo().getResult().getEmpId(),startNumber + "");
            }
        });
    }

    @Override
    public void showError(String msg) {
        // Any error clears every row, including rows from earlier pages, stops both spinners and
        // shows the empty placeholder.
        mDataList.clear();
        if (mAdapter != null){
            mAdapter.notifyDataSetChanged();
        }
        refresh.finishRefreshing();
        refresh.finishLoadmore();
        rlEmptyContent.setVisibility(View.VISIBLE);
    }

    @Override
    public void showContent(HashMap<Object, Object> content) {
        // Both indicators are stopped because this callback answers a refresh and a load-more
        // alike.
        refresh.finishRefreshing();
        refresh.finishLoadmore();
        // The map must hold "result", "msg" and "status". A missing key makes toString() throw a
        // NullPointerException.
        String result = content.get("result").toString();
        String msg =  content.get("msg").toString();
        double staus = new Double(content.get("status").toString());

        // An empty result string means there is nothing to parse, so only the placeholder is
        // shown.
        if (!"".equals(result)){//判断如果为空就不解析
            // The raw map is serialised back to JSON and parsed again to get a typed
            // HistoryRepairBean.
            historyRepairBean = JsonUtils.fromJson(JsonUtils.toJson(content),HistoryRepairBean.class);
            rlEmptyContent.setVisibility(View.GONE);
            // Load-more stays available only while the server says this is not the last page.
            refresh.setEnableLoadmore(historyRepairBean.getResult().isIsLastPage() ? false : true);
            // The page's rows are appended, so after pages 1 and 2 of 10 rows each, mDataList
            // holds 20.
            for(int i = 0;i < historyRepairBean.getResult().getRepairList().size();i++){
                mDataList.add(historyRepairBean.getResult().getRepairList().get(i));
            }
            // The emptiness test uses the accumulated list, so an empty later page does not hide
            // rows that are already shown.
            if (mDataList.size() == 0){
                rlEmptyContent.setVisibility(View.VISIBLE);
            }else{
                rlEmptyContent.setVisibility(View.GONE);
            }
            // The adapter is created only once, on the first non-empty response, and later pages
            // only notify it.
            if (mAdapter == null){
                mAdapter = new BaseRecyclerAdapter<HistoryRepairBean.ResultBean.RepairListBean>(this, mDataList) {
                    @Override
                    public void bindData(RecyclerViewHolder holder, int position, HistoryRepairBean.ResultBean.RepairListBean item) {
                        String repairCode = item.getRepairCode();
                        String repairTime = item.getRepairTime();
                        String repairDesc = item.getRepairDesc();
                        String repairClass = item.getRepairClass();
                        String repairStatus = item.getRepairStatus();
                        holder.getTextView(R.id.tv_title).setText(repairClass);
                        holder.getTextView(R.id.tv_content).setText(repairDesc);
                        // The status code string chooses the label shown. Any code not matched,
                        // null included, falls through to "处理完成".
                        if ("1".equals(repairStatus)){
                            holder.getTextView(R.id.tv_right_time).setText("提交成功");
                        }else if ("2".equals(repairStatus)){
                            holder.getTextView(R.id.tv_right_time).setText("待处理");
                        }else if ("3".equals(repairStatus)){
                            holder.getTextView(R.id.tv_right_time).setText("处理中");
                        }else if ("30".equals(repairStatus)){
                            holder.getTextView(R.id.tv_right_time).setText("员工处理超时");
                        }else if ("70".equals(repairStatus)){
                            holder.getTextView(R.id.tv_right_time).setText("员工超时未接单");
                        }else if ("90".equals(repairStatus)){
                            holder.getTextView(R.id.tv_right_time).setText("员工无法处理");
                        }else if ("99".equals(repairStatus)){
                            holder.getTextView(R.id.tv_right_time).setText("暂停中");
                        }else{
                            holder.getTextView(R.id.tv_right_time).setText("处理完成");
                        }
                        holder.getTextView(R.id.tv_history_time).setText(repairTime);
                        holder.getTextView(R.id.tv_history_repair_code).setText("报修工单：" + repairCode);
                    }

                    @Override
                    public int getItemLayoutId(int viewType) {
                        return R.layout.item_histiry_repair;
                    }

                };
                rvMyMessage.setAdapter(mAdapter);

            }else{
                mAdapter.notifyDataSetChanged();
            }
            // The listener is set again on every response. The size check stops a tap from
            // indexing an empty list, and the row's status and code are passed as extras to the
            // detail screen.
            mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    if (mDataList.size() != 0){
                        String repairCode = mDataList.get(position).getRepairCode();
                        String operateSGPD = mDataList.get(position).getRepairStatus();
                        Intent intent = new Intent(HistoryRepairActivity.this,HistoryRepairDetailActivity.class);
                        intent.putExtra("operateSGPD",operateSGPD);
                        intent.putExtra("repairCode",repairCode);
                        startActivity(intent);
                    }
                }
            });
        }else{
            rlEmptyContent.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here, guarded like the registration, stops events from reaching a
        // destroyed activity.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }
    /**
     * This only acts on the "refreshTheHistoryList" control string. It re-enables load-more,
     * resets to page 1, clears the rows and has the presenter start again.
     */
    @Subscribe
    @Override
    public void onMessageEvent(MessageEvent event) {
        Logger.e(event.ctrl);
        if ("refreshTheHistoryList".equals(event.ctrl)){
            refresh.setEnableLoadmore(true);
            refresh.setAutoLoadMore(true);
            startNumber = 1;
            mDataList.clear();
            if (mAdapter != null){
                mAdapter.notifyDataSetChanged();
            }
            mPresenter.onStart();
        }
    }

    @Override
    public int getLayoutId() {
        // The layout whose views the binding class looks up by id.
        return R.layout.activity_my_message;
    }
}
