/*
 * Lists payment records, one row each, showing room, amount, billing period, payment time and
 * payment method. Each row has a look-fee control that opens LifePaymentPayHistoryBillListActivity
 * with the record's billOrderId as an extra. The control's outlined background is built once per
 * ViewHolder, while text, click target and visibility are set again on every bind. Records with a
 * non-empty isWxPay value hide the look-fee entry and its arrow.
 */
package com.cylenex.employeemanager.module.proprietorBill.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.cylenex.employeemanager.Jchat.pickerimage.utils.DensityUtil;
import com.cylenex.employeemanager.R;
import com.cylenex.employeemanager.binding.PayRecordBinding;
import com.cylenex.employeemanager.common.utils.baseadapter.BaseRecyclerViewAdapter;
import com.cylenex.employeemanager.common.utils.baseadapter.BaseRecyclerViewHolder;
import com.cylenex.employeemanager.module.proprietorBill.activity.LifePaymentPayHistoryBillListActivity;
import com.cylenex.yasinframe.mvpframe.data.entity.room.LifePaymentpayHistoryListBean;

/**
 *  缴费记录
 */
public class PaymentPayHistoryListAdapter extends BaseRecyclerViewAdapter<LifePaymentpayHistoryListBean.ResultBean.ListBean> {


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent, R.layout.item_lift_payment_pay_history);
    }

    private class ViewHolder extends BaseRecyclerViewHolder<LifePaymentpayHistoryListBean.ResultBean.ListBean, PayRecordBinding> {

        ViewHolder(ViewGroup parent, int viewType) {
            super(parent, viewType);
            // Built in the constructor, so each holder creates its drawable once rather than on
            // every bind: white fill, 5dp rounded corners and a 0.5dp stroke, with dp converted to
            // pixels by DensityUtil.
            GradientDrawable myGrad = new GradientDrawable();
            myGrad.setCornerRadius(DensityUtil.dpToPx(5.0f));
            myGrad.setColor(Color.WHITE);
            myGrad.setStroke(DensityUtil.dpToPx(0.5f), Color.parseColor("#fb6920"));
            binding.tvLookFee.setBackground(myGrad);
        }

        @Override
        public void onBindViewHolder(LifePaymentpayHistoryListBean.ResultBean.ListBean bean, int position) {
            binding.tvLocation.setText(bean.getRoomInfo());
            binding.tvMoney.setText("支付金额: ¥"+bean.getPayMoney());
            binding.tvJifeizhouqi.setText("计费周期:  "+bean.getBillCycleStart()+"-"+bean.getBillCycleEnd());
            binding.tvPayTime.setText("支付时间:  "+bean.getReceiveTime());
            binding.tvPayWay.setText("支付方式:  "+bean.getPayTypes());
            // A new listener replaces the previous one on each bind, so a recycled row always
            // opens the bill list for the record it currently shows.
            binding.tvLookFee.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PaymentPayHistoryListAdapter.this.activity.startActivity(new Intent(PaymentPayHistoryListAdapter.this.activity, LifePaymentPayHistoryBillListActivity.class)
                    .putExtra("billOrderId",bean.getBillOrderId()));
                }
            });
            // Any non-empty isWxPay value hides the arrow and the look-fee row, and an empty or
            // null value shows them. Both branches set visibility so recycled rows don't keep a
            // stale state.
            if (!TextUtils.isEmpty(bean.getIsWxPay())){
                binding.ivArrowRight.setVisibility(View.GONE);
                binding.llLookFee.setVisibility(View.GONE);
            }else {
                binding.ivArrowRight.setVisibility(View.VISIBLE);
                binding.llLookFee.setVisibility(View.VISIBLE);
            }
        }
    }
}
