/*
 * Shows the vehicle list for a room whose id arrives as the "roomId" intent extra. The list is
 * fetched through RoomModel on start and again on each pull-to-refresh. A success replaces the
 * adapter's backing list in place and switches between the list and the empty panel. A failure
 * stops the refresh animation and shows the error as a toast. Load-more is disabled, so every
 * fetch returns the full list.
 */
package com.cylenex.employeemanager.module.jingyingguanli.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.cylenex.employeemanager.R;
import com.cylenex.employeemanager.module.callback.ResultCallback;
import com.cylenex.employeemanager.module.jingyingguanli.adapter.RoomCarAdapter;
import com.cylenex.employeemanager.module.jingyingguanli.model.RoomModel;
import com.cylenex.yasinframe.mvpframe.data.entity.room.RoomCarBean;
import com.cylenex.yasinframe.ui.BaseActivity;
import com.cylenex.yasinframe.utils.ToastUtils;

import java.util.ArrayList;

public class RoomCarActivity extends BaseActivity {
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.iv_empty_status)
    ImageView ivEmptyStatus;
    @BindView(R.id.tv_empty_tips)
    TextView tvEmptyTips;
    @BindView(R.id.rl_empty_content)
    RelativeLayout rlEmptyContent;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refresh;
    private RoomCarAdapter mAdapter;
    /**
     * The same list instance is handed to RoomCarAdapter, so it must be changed in place with
     * clear/addAll, not reassigned, or the adapter stops seeing updates.
     */
    ArrayList<RoomCarBean.ResultBean> roomCarlist = new ArrayList<>();
    private String roomID;
    private RoomModel roomModel;

    @Override
    public int getLayoutId() {
        return R.layout.activity_30_room_car;
    }

    @Override
    protected void initData() {

        // Binding must happen before any annotated view field is used below; until then those
        // fields are null.
        ButterKnife.bind(this);
        tvTitle.setText("车辆信息");
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        roomID = getIntent().getStringExtra("roomId");
        rvList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new RoomCarAdapter(this, roomCarlist);
        rvList.setAdapter(mAdapter);
        // Only pull-down refresh is enabled, so onLoadMore below has nothing to do.
        refresh.setEnableLoadmore(false);
        refresh.setHeaderView(new SinaRefreshView(this));

        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                getCarDetail();
            }


            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {

            }
        });
        getCarDetail();

    }

    /**
     * Creates RoomModel on the first call and reuses it for later refreshes. Both callbacks end
     * the refresh animation, so a pull never stays spinning.
     */
    void getCarDetail() {
        if (roomModel == null)
            roomModel = new RoomModel();
        roomModel.carDetail(RoomCarActivity.this, roomID, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                RoomCarBean bean = (RoomCarBean) result;
                showCarList(bean);
            }

            @Override
            public void onError(String error) {
                refresh.finishRefreshing();
                refresh.finishLoadmore();
                ToastUtils.showToast(error);
            }
        });
    }

    public void showCarList(RoomCarBean bean) {
        refresh.finishRefreshing();
        refresh.finishLoadmore();
        // Zero results hide the list and show the empty panel. The list is still cleared and the
        // adapter notified afterwards, so no stale rows remain behind it.
        if (bean.getResult().size() == 0) {
            rvList.setVisibility(View.GONE);
            rlEmptyContent.setVisibility(View.VISIBLE);

        } else {
            rvList.setVisibility(View.VISIBLE);
            rlEmptyContent.setVisibility(View.GONE);

        }

        roomCarlist.clear();
        roomCarlist.addAll(bean.getResult());

        mAdapter.notifyDataSetChanged();
    }
}
