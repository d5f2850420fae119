/*
 * Lists the bills of one room for one fee type, lets the user select bills, shows their summed
 * receivable amount, then hands the selection to RoomFeeChoosePayWayActivity. initData binds the
 * views, wires the row and select-all listeners and calls getAccountList, whose callback refills
 * dataList. Both listeners rewrite every row's check flag and recompute totalMoney from zero.
 * onClick reads those same flags and that total, so what it sends matches the last selection made.
 * The screen finishes itself when a payment-success MessageEvent arrives.
 */
package com.cylenex.employeemanager.module.jingyingguanli.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cylenex.employeemanager.R;
import com.cylenex.employeemanager.module.callback.ResultCallback;
import com.cylenex.employeemanager.module.jingyingguanli.adapter.RoomFeeDetailListAdapter;
import com.cylenex.employeemanager.module.jingyingguanli.model.RoomModel;
import com.cylenex.yasinframe.mvpframe.data.entity.MessageEvent;
import com.cylenex.yasinframe.mvpframe.data.entity.room.RoomFeeListBean;
import com.cylenex.yasinframe.ui.BaseActivity;
import com.cylenex.yasinframe.utils.ToastUtils;
import com.cylenex.yasinframe.widget.toolsfinal.recycleview.base.BaseRecyclerAdapter;

import java.util.ArrayList;

public class RoomFeeDetailActivity extends BaseActivity {
    TextView tvLeft;
    TextView tvTitle;
    ImageView ivRight;
    TextView tvRight;
    RecyclerView rvList;
    CheckBox cbCheck;
    TextView tvHeji;
    TextView tvOk;
    private RoomFeeDetailListAdapter mAdapter;
    /**
     * Backs the adapter; showBills clears and refills this same list instead of assigning a new
     * one.
     */
    private ArrayList<RoomFeeListBean.ResultBean.ListBean> dataList;
    private RoomModel roomModel;

    private String roomId;
    private String roomNo;
    private String feeType;
    /**
     * Sum of receivableMoney over the checked bills, rebuilt from zero on each selection change
     * and sent on as the two-decimal money extra.
     */
    private double totalMoney;
    @Override
    public int getLayoutId() {
        return R.layout.activity_30_room_fee_detail;
    }

    @Override
    protected void initData() {
        ButterKnife.bind(this);

        // roomNo and feeType select which bills are loaded; roomId is only passed on to the
        // payment screen.
        roomId = getIntent().getStringExtra("roomId");
        roomNo = getIntent().getStringExtra("roomNo");
        feeType = getIntent().getStringExtra("feeType");
        tvTitle.setText("账单详情");
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        rvList.setLayoutManager(new LinearLayoutManager(this));
        dataList = new ArrayList();
        mAdapter = new RoomFeeDetailListAdapter(this, dataList);
        rvList.setAdapter(mAdapter);

        // Selecting an item checks it and every bill before it
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The select-all box is ticked only when the tapped row is the last, because then
                // every bill is selected: with 3 bills, tapping position 2 ticks it and tapping
                // position 1 clears it.
                cbCheck.setChecked(position == mAdapter.getmData().size() - 1);
                totalMoney = 0;
                // Rows 0 to position are checked and summed, and later rows are unchecked; e.g.
                // amounts 10, 20.5 and 5 with position 1 give 30.5, shown as ¥ 30.50. parseDouble
                // throws NumberFormatException on a non-numeric amount.
                for (int i = 0; i < mAdapter.getItemCount(); i++) {
                    if (i <= position) {
                        totalMoney +=Double.parseDouble(mAdapter.getmData().get(i).getReceivableMoney());
                    }
                    mAdapter.getmData().get(i).setCheck(i <= position);
                }
                mAdapter.notifyDataSetChanged();
                tvHeji.setText("¥ " + String.format("%.2f",totalMoney));
            }
        });
        cbCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Ticking adds every bill's amount; unticking leaves the total at 0 while clearing
                // every flag.
                totalMoney = 0;
                for (int i = 0; i < mAdapter.getItemCount(); i++) {
                    if (isChecked) {
                        totalMoney += Double.parseDouble(mAdapter.getmData().get(i).getReceivableMoney());
                    }
                    mAdapter.getmData().get(i).setCheck(isChecked);
                }
                mAdapter.notifyDataSetChanged();
                tvHeji.setText("¥ " + String.format("%.2f",totalMoney));
            }
        });
        getAccountList();
    }

    /**
     * Creates the model once, shows the wait dialog and asks for the bills of feeType and roomNo;
     * both success and error dismiss the dialog.
     */
    void getAccountList() {
        if (roomModel == null) {
            roomModel = new RoomModel();
        }
        showCommenWaitDialog();
        roomModel.getAccountList(this, feeType, roomNo, new ResultCallback() {

            @Override
            public void onSuccess(Object result) {
                showBills((RoomFeeListBean) result);
            }

            @Override
            public void onError(final String message) {
                dismissCommenWaitDialog();
                ToastUtils.showToast(message);
            }

            // Every fetched bill is set unchecked before display, so the selection always starts
            // empty after a load.
            public void showBills(RoomFeeListBean result) {
                dismissCommenWaitDialog();
                for (RoomFeeListBean.ResultBean.ListBean listBean : result.getResult().getList()) {
                    listBean.setCheck(false);
                }
                dataList.clear();
                dataList.addAll(result.getResult().getList());
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Bound to tv_ok by the view binding. Gathers checked bills in list order; with none it shows
     * a toast and stays, otherwise it sends room, fee type, the chosen bills and totalMoney
     * formatted to two decimals.
     */
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ok:
                ArrayList<RoomFeeListBean.ResultBean.ListBean> arrayList = new ArrayList<>();
                for (int i = 0; i < mAdapter.getItemCount(); i++) {
                    if (mAdapter.getmData().get(i).isCheck()) {
                        arrayList.add(mAdapter.getmData().get(i));
                    }
                }
                if (arrayList.size() == 0) {
                    ToastUtils.showToast("请选择账单");
                    return;
                }
                startActivity(new Intent(this, RoomFeeChoosePayWayActivity.class).putExtra("roomId", roomId)
                        .putExtra("roomNo", roomNo).putExtra("feeType", feeType).putExtra("chooseList", arrayList).putExtra("money",String.format("%.2f",totalMoney)));
                break;
        }
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        // Finishes only for an event whose ctrl is RoomFeePaySuccessActivity and whose message is
        // PaySuccess; calling equals on the literals keeps a null field from throwing.
        if ("RoomFeePaySuccessActivity".equals(event.ctrl) && "PaySuccess".equals(event.getMessage())) {
            finish();
        }
    }
}
