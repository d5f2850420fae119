/*
 * Shows a pull-to-refresh, page-by-page list of work orders loaded through the WorkContract
 * presenter, and opens a work detail screen when a row is tapped. initData binds the views, sets
 * up the refresh layout and attaches the presenter. The refresh and load-more callbacks then ask
 * the presenter for page startNumber, and the answer comes back through showContent or showError.
 * showContent stops the spinners, advances the page, appends the rows to mDataList and creates the
 * adapter on first use. mDataList, startNumber and mAdapter are shared between the refresh
 * callbacks and showContent.
 */
package com.cylenex.employeemanager.module.work.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.cylenex.employeemanager.R;
import com.cylenex.employeemanager.module.work.contract.WorkContract;
import com.cylenex.employeemanager.module.work.model.AddWorkHistoryModelIml;
import com.cylenex.employeemanager.module.work.presenter.AddWorkHistoryPresenterIml;
import com.cylenex.yasinframe.mvpframe.data.entity.AllJobGenreBean;
import com.cylenex.yasinframe.ui.BaseActivity;
import com.cylenex.yasinframe.widget.toolsfinal.recycleview.base.BaseRecyclerAdapter;
import com.cylenex.yasinframe.widget.toolsfinal.recycleview.base.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged list of the work the user has assigned.
 */
public class AddWorkHistoryActivity extends BaseActivity implements WorkContract.WorkView {

    /**
     * Filled by AddWorkHistoryActivity_ViewBinding when ButterKnife.bind runs in initData; null
     * before that.
     */
    TextView tvMyMessageAll;
    TextView tvMyMessageRead;
    TextView tvMyMessageDel;
    LinearLayout llMyMessageBottom;
    TextView tvLeft;
    TextView tvTitle;
    ImageView ivRight;
    TextView tvRight;
    RecyclerView rvMyMessage;
    TwinklingRefreshLayout refresh;
    RelativeLayout rlEmptyContent;

    /**
     * Null until the first non-null showContent creates it, which is why onRefresh checks it
     * before notifying.
     */
    BaseRecyclerAdapter mAdapter;
    /**
     * The adapter receives this same list instance, so appended rows appear once the adapter is
     * notified. Refresh clears the list in place rather than replacing it, which keeps the adapter
     * pointing at it.
     */
    List<AllJobGenreBean.ResultBean.ListBean> mDataList = new ArrayList<>();

    private AddWorkHistoryPresenterIml mPresenter;
    /**
     * Next page to request, counted from 1. It goes up by one on every non-null showContent and is reset to
     * 1 only by pull-to-refresh.
     */
    int startNumber = 1;
    /**
     * The binding class looks up its views by id in this layout, so every bound id must exist in
     * it.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_my_message;
    }

    /**
     * Order matters here. Views must be bound before tvTitle, refresh and rvMyMessage are used,
     * and the presenter must exist before the refresh listener that calls it is registered.
     */
    @Override
    protected void initData() {
        //Inject all controls of this Activity
        ButterKnife.bind(this);
        //Create the presenter
        mPresenter = new AddWorkHistoryPresenterIml();

        tvTitle.setText("我指派的工作");
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //Set the LayoutManager of the list
        rvMyMessage.setLayoutManager(new LinearLayoutManager(this));
        //Add the refresh component and set the listener
        refresh.setHeaderView(new SinaRefreshView(this));
        refresh.setBottomView(new LoadingView(this));
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Refresh starts over at page 1 and empties the list. The adapter is notified at
                // once so the RecyclerView does not keep rows for positions that no longer exist.
                startNumber = 1;
                mDataList.clear();
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                // The page number is sent as a decimal string; for example, 1 becomes "1".
                mPresenter.addWorkHistory(startNumber + "");
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // There is no increment here because showContent already moved startNumber past
                // the last page received. For example, after page 1 arrives startNumber is 2, so
                // this call asks for page 2.
                mPresenter.addWorkHistory(startNumber + "");
            }
        });
        // Attached last, with a new model, once the refresh listener that calls the presenter is
        // in place.
        mPresenter.attachVM(this, new AddWorkHistoryModelIml());
    }

    @Override
    public void showError(String error) {
        // Only the spinners stop. The list and startNumber are kept, so the next pull or load-more
        // asks for the same page again.
        refresh.finishRefreshing();
        refresh.finishLoadmore();
    }

    @Override
    public void showContent(final AllJobGenreBean allJobGenreBean) {
        // Both spinners are stopped, whichever gesture started the request.
        refresh.finishRefreshing();
        refresh.finishLoadmore();
        if (allJobGenreBean != null) {
            // Only a non-null response advances the page counter.
            startNumber++;
            // Load-more stays enabled only while the response says this is not the last page.
            refresh.setEnableLoadmore(!allJobGenreBean.getResult().isIsLastPage());
            // Requires getResult() and its list to be non-null. Rows are appended after those
            // already held, so pages accumulate.
            for (int i = 0; i < allJobGenreBean.getResult().getList().size(); i++) {
                mDataList.add(allJobGenreBean.getResult().getList().get(i));
            }
            // The placeholder depends on the whole accumulated list. For example, a first page
            // with no rows shows it, while an empty later page leaves the earlier rows visible.
            if (mDataList.size() == 0) {
                rlEmptyContent.setVisibility(View.VISIBLE);
            } else {
                rlEmptyContent.setVisibility(View.GONE);
            }

            // The adapter is built once around mDataList; later pages only notify it that the list
            // has grown.
            if (mAdapter == null) {
                mAdapter = new BaseRecyclerAdapter<AllJobGenreBean.ResultBean.ListBean>(AddWorkHistoryActivity.this, mDataList) {

                    @Override
                    public void bindData(RecyclerViewHolder recyclerViewHolder, int position, AllJobGenreBean.ResultBean.ListBean beanlist) {
                        //There we should judge the status and set color
                        String createTime = beanlist.getCreateTime(); //创建时间
                        String jobCode = beanlist.getJobCode();//工作单编号
                        String jobDesc = beanlist.getJobDesc(); //描述
                        recyclerViewHolder.getTextView(R.id.tv_createtime).setText("发起时间：" + createTime);
                        recyclerViewHolder.getTextView(R.id.tv_jobcode).setText("工作单号：" + jobCode);
                        recyclerViewHolder.getTextView(R.id.tv_jobdesc).setText(jobDesc);

                        //----------------------状态----------------------
                        String jobStatus = beanlist.getJobStatus();
                        String isDelay = beanlist.getIsDelay();
                        // jobStatus picks the label and colour. For "0" and "1", an isDelay of "3"
                        // switches to the overdue label in colorPrimary; for example, jobStatus
                        // "1" with isDelay "3" shows 超时完成. Any other jobStatus sets neither text
                        // nor colour, so the view keeps whatever it already showed.
                        if ("0".equals(jobStatus)) {
                            if ("3".equals(isDelay)) {
                                recyclerViewHolder.getTextView(R.id.tv_right_status).setTextColor(getResources().getColor(R.color.colorPrimary));
                                recyclerViewHolder.getTextView(R.id.tv_right_status).setText("超时未完成");
                            } else {
                                recyclerViewHolder.getTextView(R.id.tv_right_status).setTextColor(getResources().getColor(R.color.red_delay));
                                recyclerViewHolder.getTextView(R.id.tv_right_status).setText("待处理");
                            }
                        } else if ("1".equals(jobStatus)) {
                            if ("3".equals(isDelay)) {
                                recyclerViewHolder.getTextView(R.id.tv_right_status).setTextColor(getResources().getColor(R.color.colorPrimary));
                                recyclerViewHolder.getTextView(R.id.tv_right_status).setText("超时完成");
                            } else {
                                recyclerViewHolder.getTextView(R.id.tv_right_status).setTextColor(getResources().getColor(R.color.black_1_alpha));
                                recyclerViewHolder.getTextView(R.id.tv_right_status).setText("已完成待审");
                            }

                        } else if ("2".equals(jobStatus)) {
                            recyclerViewHolder.getTextView(R.id.tv_right_status).setTextColor(getResources().getColor(R.color.black_1_alpha));
                            recyclerViewHolder.getTextView(R.id.tv_right_status).setText("已完成已审");
                        } else if ("99".equals(jobStatus)) {
                            recyclerViewHolder.getTextView(R.id.tv_right_status).setTextColor(getResources().getColor(R.color.black_1_alpha));
                            recyclerViewHolder.getTextView(R.id.tv_right_status).setText("已关闭");
                        }

                    }

                    @Override
                    public int getItemLayoutId(int i) {
                        return R.layout.item_work_add_history;
                    }
                };
                rvMyMessage.setAdapter(mAdapter);
            } else {
                mAdapter.notifyDataSetChanged();
            }

            // Set again on every non-null response, each time replacing the previous listener with
            // an equivalent one.
            mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Guards against a tap that arrives after refresh has emptied the list.
                    if (mDataList.size() == 0) {
                        return;
                    }
                    String jobSerial = mDataList.get(position).getJobSerial();
                    Intent intent = new Intent(AddWorkHistoryActivity.this, WorkDetailActivity_new.class);
                    intent.putExtra("jobSerial", jobSerial);
                    intent.putExtra("comeFrom", "other");
                    // The position is sent as a string (for example, 0 becomes "0") alongside the
                    // serial and a comeFrom value of "other".
                    intent.putExtra("itemPosition", position + "");
                    startActivity(intent);
                }
            });
        }
    }
}
