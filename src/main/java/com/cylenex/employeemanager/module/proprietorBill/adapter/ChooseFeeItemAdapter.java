/*
 * Binds each fee entry of a payment list into a checkable row. The adapter inflates
 * item_lift_payment_choose_fee, and its ViewHolder fills the binding from one ListBean per
 * position. The checkbox only mirrors the bean's select flag, so changing a selection means
 * updating the bean and rebinding. Amounts and usage are formatted to two decimals. Meter readings
 * and usage are shown only for two specific subject numbers.
 */
package com.cylenex.employeemanager.module.proprietorBill.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.cylenex.employeemanager.R;
import com.cylenex.employeemanager.binding.BillItemBinding;
import com.cylenex.employeemanager.common.utils.baseadapter.BaseRecyclerViewAdapter;
import com.cylenex.employeemanager.common.utils.baseadapter.BaseRecyclerViewHolder;
import com.cylenex.yasinframe.mvpframe.data.entity.room.LifePaymentListBean;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class ChooseFeeItemAdapter extends BaseRecyclerViewAdapter<LifePaymentListBean.ResultBean.ListBean> {
    private final Activity activity;

    public ChooseFeeItemAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent, R.layout.item_lift_payment_choose_fee);
    }

    private class ViewHolder extends BaseRecyclerViewHolder<LifePaymentListBean.ResultBean.ListBean, BillItemBinding> {

        ViewHolder(ViewGroup parent, int viewType) {
            super(parent, viewType);
        }

        @Override
        public void onBindViewHolder(LifePaymentListBean.ResultBean.ListBean bean, int position) {
            // Hides the divider under the last row only. Both branches set visibility because a
            // recycled holder keeps whatever state its previous row left.
            if (position == getData().size() - 1){
                binding.divideView.setVisibility(View.GONE);
            }else {
                binding.divideView.setVisibility(View.VISIBLE);
            }
            if (bean.isSelectValue()) {
                binding.cbItem.setChecked(true);
            } else {
                binding.cbItem.setChecked(false);
            }
            binding.tvTitle.setText(bean.getSubName());
            binding.tvMonth.setText(bean.getBillingCycleMonth());

            // An empty receivable amount shows as 0.00. Otherwise the string must parse as a
            // double, e.g. "12.5" shows as 12.50.
            Double receivableMoney = 0.00;
            if (!TextUtils.isEmpty(bean.getReceivableMoney())) {
                receivableMoney = Double.valueOf(bean.getReceivableMoney());
            }
            DecimalFormat df = new DecimalFormat("0.00");
            binding.tvPrice.setText(df.format(new BigDecimal(receivableMoney)));

            // Only these two subject numbers show the reading range and usage; every other row
            // hides both views.
            if ("1003".equals(bean.getSubjectNumber()) || "1004".equals(bean.getSubjectNumber())) {
                binding.tvUse.setVisibility(View.VISIBLE);
                binding.tvUseNumber.setVisibility(View.VISIBLE);
                binding.tvUseNumber.setText("读数:" + bean.getLastNumber() + "-" + bean.getCurrentNumber());
                // Usage is the current reading minus the last one, e.g. last "100" and current
                // "112.5" give 12.50. With no last reading, the current reading alone is the
                // usage, so the current reading must always parse as a number.
                Double use = 0.00;
                if (TextUtils.isEmpty(bean.getLastNumber())) {
                    use = Double.valueOf(bean.getCurrentNumber());
                } else {
                    use = Double.valueOf(bean.getCurrentNumber()) - Double.valueOf(bean.getLastNumber());
                }
                binding.tvUse.setText("用量：" + df.format(new BigDecimal(use)));
            } else {
                binding.tvUse.setVisibility(View.GONE);
                binding.tvUseNumber.setVisibility(View.GONE);
            }

            binding.tvTime.setText("日期：" + bean.getStartDate() + "-" + bean.getEndDate());

        }
    }
}
