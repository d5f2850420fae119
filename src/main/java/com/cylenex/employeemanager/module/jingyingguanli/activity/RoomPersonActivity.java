/*
 * Lists the residents of one room, identified by the "roomId" extra. RoomModel.personDetail
 * fetches the list, both on first open and on each pull-down refresh; load-more is turned off. On
 * success the rows replace the contents of roomPersonBeanList in place. The adapter was built on
 * that same list, so one notify call redraws it, and the empty panel is shown when the result has
 * no entries. On error the old rows stay and the message is toasted.
 */
package com.cylenex.employeemanager.module.jingyingguanli.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.cylenex.employeemanager.R;
import com.cylenex.employeemanager.module.callback.ResultCallback;
import com.cylenex.employeemanager.module.jingyingguanli.adapter.RoomPersonAdapter;
import com.cylenex.employeemanager.module.jingyingguanli.model.RoomModel;
import com.cylenex.yasinframe.mvpframe.data.entity.room.RoomPersonBean;
import com.cylenex.yasinframe.ui.BaseActivity;
import com.cylenex.yasinframe.utils.ToastUtils;

import java.util.ArrayList;

public class RoomPersonActivity extends BaseActivity {
    TextView tvLeft;
    TextView tvTitle;
    ImageView ivRight;
    TextView tvRight;
    RecyclerView rvList;
    TwinklingRefreshLayout refresh;
    ImageView ivEmptyStatus;
    TextView tvEmptyTips;
    RelativeLayout rlEmptyContent;

    private RoomPersonAdapter mAdapter;
    private RoomModel roomModel;
    private String roomID;
    /**
     * The adapter is given this instance, so it must be cleared and refilled rather than
     * reassigned, or the adapter would keep showing the old list.
     */
    ArrayList<RoomPersonBean.ResultBean> roomPersonBeanList = new ArrayList<RoomPersonBean.ResultBean>();
    @Override
    public int getLayoutId() {
        return R.layout.activity_30_room_person;
    }

    @Override
    protected void initData() {
        ButterKnife.bind(this);
        tvTitle.setText("住户人员");
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        roomID = getIntent().getStringExtra("roomId");
        rvList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new RoomPersonAdapter(RoomPersonActivity.this, roomPersonBeanList);
        rvList.setAdapter(mAdapter);
        // Paging is not supported; onLoadMore below is intentionally a no-op.
        refresh.setEnableLoadmore(false);
        refresh.setHeaderView(new SinaRefreshView(this));
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                getPersonDetail();
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
            }
        });
        // The first load runs directly, without the refresh gesture.
        getPersonDetail();
    }

    void getPersonDetail() {
        // Created on first use and reused for every later refresh.
        if (null == roomModel) {
            roomModel = new RoomModel();
        }
        roomModel.personDetail(RoomPersonActivity.this, roomID, new ResultCallback() {
            @Override
            public void onSuccess(Object tag) {
                // Assumes the model hands back a RoomPersonBean as the tag; any other type fails
                // this cast.
                showResult((RoomPersonBean) tag);
            }

            public void showResult(RoomPersonBean mdRoomBean) {
                // Both finish calls are made even on the first load or with load-more disabled, so
                // the refresh header is always dismissed.
                refresh.finishRefreshing();
                refresh.finishLoadmore();
                // Even when the result is empty, the list is still cleared below, so rows from an
                // earlier load disappear behind the empty panel.
                if (mdRoomBean.getResult().size() == 0) {
                    rlEmptyContent.setVisibility(View.VISIBLE);
                } else {
                    rlEmptyContent.setVisibility(View.GONE);
                }
                roomPersonBeanList.clear();
                roomPersonBeanList.addAll(mdRoomBean.getResult());
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String errmsg) {
                // Stops the refresh animation but leaves the current rows and empty-panel state as
                // they were.
                refresh.finishRefreshing();
                refresh.finishLoadmore();
                ToastUtils.showToast(errmsg);
            }
        });
    }
}
