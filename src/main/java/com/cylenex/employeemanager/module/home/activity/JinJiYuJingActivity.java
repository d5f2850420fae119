/*
 * Shows the emergency warning list for the logged-in employee in a pull-to-refresh RecyclerView. A
 * refresh gesture clears the list and asks JinJiYuJingPresenterIml for warnings by employee id.
 * The presenter answers through showContent or showError from WarningContract.WarningView.
 * showContent appends each result to mDataList, builds the adapter on the first reply and only
 * redraws it afterwards, and switches the empty placeholder on or off. Tapping a row opens a
 * repair detail screen for type "2", or the work list for type "3" rows marked as the user's own.
 */
package com.cylenex.employeemanager.module.home.activity;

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
import com.cylenex.employeemanager.module.home.model.JinJiYuJingModelIml;
import com.cylenex.employeemanager.module.home.presenter.JinJiYuJingPresenterIml;
import com.cylenex.employeemanager.module.home.warning.WarningContract;
import com.cylenex.employeemanager.module.work.activity.MyWorkListActivity;
import com.cylenex.employeemanager.newVersion.work.activity.RepairDetailActivity;
import com.cylenex.yasinframe.mvpframe.Logger;
import com.cylenex.yasinframe.mvpframe.data.entity.JinJiYuJingBean;
import com.cylenex.yasinframe.mvpframe.data.entity.LoginInfoManager;
import com.cylenex.yasinframe.ui.BaseActivity;
import com.cylenex.yasinframe.widget.toolsfinal.recycleview.base.BaseRecyclerAdapter;
import com.cylenex.yasinframe.widget.toolsfinal.recycleview.base.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 紧急预警
 */

public class JinJiYuJingActivity extends BaseActivity implements WarningContract.WarningView{

    /**
     * These view fields are filled by JinJiYuJingActivity_ViewBinding when ButterKnife.bind runs
     * in initData, and are null before that.
     */
    TextView tvLeft;
    TextView tvTitle;
    ImageView ivRight;
    TextView tvRight;
    RelativeLayout rlEmptyContent;
    RecyclerView rvMyMessage;
    TwinklingRefreshLayout refresh;
    TextView tvMyMessageAll;
    TextView tvMyMessageRead;
    TextView tvMyMessageDel;
    LinearLayout llMyMessageBottom;

    /**
     * Created by the first showContent call, so it stays null until a reply arrives; onRefresh and
     * showError check for null before notifying it.
     */
    BaseRecyclerAdapter mAdapter;
    /**
     * Passed to the adapter when it is built. Rows change by editing this list and then calling
     * notifyDataSetChanged.
     */
    List<JinJiYuJingBean.ResultBean> mDataList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_message;
    }

    @Override
    protected void initData() {
        // Must run before any view field below is used, since this call is what fills them in.
        ButterKnife.bind(this);
        // Kept as a local variable, which the refresh listener captures; it is the only reference
        // to the presenter here.
        final JinJiYuJingPresenterIml presenter = new JinJiYuJingPresenterIml();
        tvTitle.setText("紧急预警");

        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        rvMyMessage.setLayoutManager(new LinearLayoutManager(this));
        refresh.setHeaderView(new SinaRefreshView(this));
        refresh.setBottomView(new LoadingView(JinJiYuJingActivity.this));
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Old rows are cleared and the adapter is told at once, so stale warnings
                // disappear while the request is in flight. showContent appends, so after this the
                // list holds only the newest reply.
                mDataList.clear();
                if (mAdapter != null)
                    mAdapter.notifyDataSetChanged();
                // Requests warnings for the logged-in employee's id. The answer returns through
                // showContent or showError.
                presenter.warningList(LoginInfoManager.getInstance().getLoginInfo().getResult().getEmpId());
            }

            // Load-more has no action here, so pulling up requests nothing. showContent and
            // showError still call finishLoadmore to stop the footer.
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {

            }
        });
        // Connects this view and a new model to the presenter. The refresh listener only calls the
        // presenter when a refresh fires, so registering it first is fine.
        presenter.attachVM(this, new JinJiYuJingModelIml());
    }

    @Override
    public void showError(String errorMsg) {
        // A failure empties the list instead of keeping earlier rows, stops both refresh
        // indicators and shows the empty placeholder.
        mDataList.clear();
        if (mAdapter != null)
            mAdapter.notifyDataSetChanged();
        refresh.finishRefreshing();
        refresh.finishLoadmore();

        rlEmptyContent.setVisibility(View.VISIBLE);
        Logger.e(errorMsg);
    }

    @Override
    public void showContent(final JinJiYuJingBean jinJiYuJingBean) {
        refresh.finishRefreshing();
        refresh.finishLoadmore();

        // Appends rather than replaces. Because onRefresh clears the list first, each refresh
        // cycle shows the rows of one reply.
        for (int i = 0; i < jinJiYuJingBean.getResult().size(); i++) {
            mDataList.add(jinJiYuJingBean.getResult().get(i));
        }
        // The placeholder follows the list size after the append. For example, a reply with 0
        // results after a refresh shows it, and a reply with 3 results hides it.
        if (mDataList.size() == 0) {
            rlEmptyContent.setVisibility(View.VISIBLE);
        } else {
            rlEmptyContent.setVisibility(View.GONE);
        }

        // The first reply builds the adapter over mDataList and attaches it to the RecyclerView.
        // Later replies only notify it that the list changed.
        if (mAdapter == null) {
            Logger.e("" + mDataList.size());
            mAdapter = new BaseRecyclerAdapter<JinJiYuJingBean.ResultBean>(JinJiYuJingActivity.this, mDataList) {
                @Override
                public void bindData(RecyclerViewHolder holder, int position, final JinJiYuJingBean.ResultBean item) {

                    final String title = item.getTitle();
                    final String text = item.getText();
                    final String detail = item.getDetail();
                    final String type = item.getType();
                    final String jobType = item.getJobType();

                    holder.getTextView(R.id.tv_title).setText(title);
                    holder.getTextView(R.id.tv_right_time).setText(text);
                    holder.getTextView(R.id.tv_content).setText(detail);


                    // Row icon by type: "2" gets the repair icon and "3" the work icon. Any other
                    // type sets no icon in this method.
                    if ("2".equals(type)) {
                        holder.getImageView(R.id.iv_status_from).setImageResource(R.mipmap.icon_baoxiu_liebiao);
                    } else if ("3".equals(type)) {
                        holder.getImageView(R.id.iv_status_from).setImageResource(R.mipmap.icon_gongzuo_liebiao);
                    }
                }

                @Override
                public int getItemLayoutId(int viewType) {
                    return R.layout.item_my_message;
                }
            };
            rvMyMessage.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }

        // 条目点击事件
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            // This listener is attached again on every showContent call. It reads the row from
            // mDataList at click time, so it works on the list as it is then.
            @Override
            public void onItemClick(View view, int position) {
                // Ignores clicks that arrive after a refresh or an error has emptied the list.
                if (mDataList.size() == 0) return;
                final String type = mDataList.get(position).getType();
                // Type "2" opens RepairDetailActivity, passing the row's dno as the work-order
                // code, comeFrom "message" and an empty jpushId.
                if ("2".equals(type)) {
                    final String repairSend = mDataList.get(position).getRepairSend();
                    final String dno = mDataList.get(position).getDno();
                    final String status = mDataList.get(position).getRepairStatus();

                    final Intent intent = new Intent(JinJiYuJingActivity.this, RepairDetailActivity.class);
                    intent.putExtra("intentWorkorderCode", dno);
                    intent.putExtra("comeFrom", "message");
                    intent.putExtra("jpushId", "");
                    startActivity(intent);
                } else if ("3".equals(type)) {
                    final String isMine = mDataList.get(position).getIsMine();
                    final String dno = mDataList.get(position).getDno();
                    // Type "3" navigates only when isMine is "1", and then opens the general work
                    // list without passing this row. Other isMine values and other types do
                    // nothing.
                    if ("1".equals(isMine)) {
                        final Intent intent = new Intent(JinJiYuJingActivity.this, MyWorkListActivity.class);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
