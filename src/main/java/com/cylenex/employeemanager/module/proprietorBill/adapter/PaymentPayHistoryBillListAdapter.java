/*
 * Shows one row per bill of a past payment: billing period, item type name and actual amount paid.
 * A prestore deduction line is added when that payment used prestored money. The adapter only
 * inflates item_lift_payment_pay_history_bill_list; all per-row work happens in the ViewHolder's
 * bind.
 */
package com.cylenex.employeemanager.module.proprietorBill.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.cylenex.employeemanager.R;
import com.cylenex.employeemanager.binding.PrepayItemBinding;
import com.cylenex.employeemanager.common.utils.baseadapter.BaseRecyclerViewAdapter;
import com.cylenex.employeemanager.common.utils.baseadapter.BaseRecyclerViewHolder;
import com.cylenex.yasinframe.mvpframe.data.entity.room.LifePaymentpayHistoryBillListBean;

public class PaymentPayHistoryBillListAdapter extends BaseRecyclerViewAdapter<LifePaymentpayHistoryBillListBean.ResultBean> {
    private Activity activity;

    public PaymentPayHistoryBillListAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent, R.layout.item_lift_payment_pay_history_bill_list);
    }

    private class ViewHolder extends BaseRecyclerViewHolder<LifePaymentpayHistoryBillListBean.ResultBean, PrepayItemBinding> {

        ViewHolder(ViewGroup parent, int viewType) {
            super(parent, viewType);
        }

        @Override
        public void onBindViewHolder(LifePaymentpayHistoryBillListBean.ResultBean bean, int position) {
            binding.tvZhouqi.setText(bean.getStartDate() + " - " + bean.getEndDate());
            binding.tvTypeLeixing.setText(bean.getItemTypeName());
            binding.tvShifukuan.setText("¥ " + bean.getActualMoney());
            // The deduction row appears only when the flag is exactly "1"; null, empty or any
            // other value hides it. Visibility is set on every bind because holders are recycled,
            // and the deduction amount is written only when the row is shown.
            if (TextUtils.isEmpty(bean.getIsUsePrestore()) || !"1".equals(bean.getIsUsePrestore())){
                binding.llJiaofeiDikou.setVisibility(View.GONE);
            }else {
                binding.llJiaofeiDikou.setVisibility(View.VISIBLE);
                binding.tvPrepayMoney.setText("¥ "+ bean.getPrestoreMoney());
            }
        }
    }
}
