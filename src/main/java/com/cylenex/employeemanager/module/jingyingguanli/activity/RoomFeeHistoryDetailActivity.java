/*
 * Shows the details of one paid bill passed in the Serializable extra QueryCloudPayListBean. The
 * item type picks the fee label and, for water and electricity, reveals the previous reading,
 * current reading and usage rows with their unit. The remaining fields are copied as text for
 * every type.
 */
package com.cylenex.employeemanager.module.jingyingguanli.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cylenex.employeemanager.R;
import com.cylenex.yasinframe.mvpframe.data.entity.room.QueryCloudPayListBean;
import com.cylenex.yasinframe.ui.BaseActivity;

public class RoomFeeHistoryDetailActivity extends BaseActivity {
    TextView tvLeft;
    TextView tvTitle;
    TextView tvRoomJiaofeixiangmu;
    LinearLayout llRoomShangcidushu;
    TextView tvRoomShangcidushu;
    LinearLayout llRoomBencidushu;
    TextView tvRoomBencidushu;
    LinearLayout llRoomYongliang;
    TextView tvRoomYongliang;
    TextView tvRoomJiaofeizhouqi;
    TextView tvRoomYingshoujine;
    TextView tvRoomJianmianjine;
    TextView tvRoomShishoujine;
    TextView tvRoomJiaokuanren;
    TextView tvRoomShoukuanren;
    TextView tvRoomShoukuanshijian;
    @Override
    public int getLayoutId() {
        return R.layout.activity_30_room_fee_history_detail;
    }

    @Override
    protected void initData() {
        ButterKnife.bind(this);
        // The extra must be present and of this type; it supplies every field shown.
        QueryCloudPayListBean.ResultBean.ListBean listBean = (QueryCloudPayListBean.ResultBean.ListBean) getIntent().getSerializableExtra("QueryCloudPayListBean");

        tvTitle.setText("账单详情");
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Code 0 only labels the bill as property fee, while 1 and 2 reveal the three reading
        // rows; any other code leaves the label and rows as the layout defines them.
        switch (listBean.getItemType()){
            case "0":
                tvRoomJiaofeixiangmu.setText("物业费");
                break;
            case "1":
                llRoomShangcidushu.setVisibility(View.VISIBLE);
                llRoomBencidushu.setVisibility(View.VISIBLE);
                llRoomYongliang.setVisibility(View.VISIBLE);
                tvRoomJiaofeixiangmu.setText("水费");
                // An empty reading shows 0 with no unit; otherwise the unit is appended, so
                // lastNumber 120 shows as 120吨.
                tvRoomShangcidushu.setText(TextUtils.isEmpty(listBean.getLastNumber())?"0":listBean.getLastNumber()+"吨");
                tvRoomBencidushu.setText(TextUtils.isEmpty(listBean.getCurrentNumber())?"0":listBean.getCurrentNumber()+"吨");
                tvRoomYongliang.setText(!TextUtils.isEmpty(listBean.getTotalNumber())?listBean.getTotalNumber()+"吨":"0");
                break;
            case "2":
                llRoomShangcidushu.setVisibility(View.VISIBLE);
                llRoomBencidushu.setVisibility(View.VISIBLE);
                llRoomYongliang.setVisibility(View.VISIBLE);
                tvRoomJiaofeixiangmu.setText("电费");
                // Same as water but in 度, e.g. currentNumber 85 shows as 85度.
                tvRoomShangcidushu.setText(TextUtils.isEmpty(listBean.getLastNumber())?"0":listBean.getLastNumber()+"度");
                tvRoomBencidushu.setText(TextUtils.isEmpty(listBean.getCurrentNumber())?"0":listBean.getCurrentNumber()+"度");
                tvRoomYongliang.setText(!TextUtils.isEmpty(listBean.getTotalNumber())?listBean.getTotalNumber()+"度":"0");
                break;
        }

        // Amounts and the payment time are shown as received, without formatting.
        tvRoomJiaofeizhouqi.setText(listBean.getBillingCycle());
        tvRoomYingshoujine.setText(listBean.getReceivableMoney());
        tvRoomJianmianjine.setText(listBean.getDiscountMoney());
        tvRoomShishoujine.setText(listBean.getActualMoney());
        tvRoomJiaokuanren.setText(listBean.getCustomerName());
        tvRoomShoukuanren.setText(listBean.getPaYee());
        tvRoomShoukuanshijian.setText(listBean.getOperateTime());


    }


}
