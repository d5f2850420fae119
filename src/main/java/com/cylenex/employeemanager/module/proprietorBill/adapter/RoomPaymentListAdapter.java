/*
 * Shows one row per fee item of a room, summing over that item's sub-entries that are currently
 * selected. On each bind the ViewHolder walks bean.getList() and collects the selected entries. It
 * adds up their receivable amounts and, for item types "1" and "2", their usage. From that
 * collection it derives a three-state selection icon, a selected count and a billing-cycle span.
 * Taps on the icon go to an optional ClickCallBack with the bean and position; the adapter changes
 * no selection itself, so the caller must update the beans and rebind to see new totals.
 */
package com.cylenex.employeemanager.module.proprietorBill.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.cylenex.employeemanager.R;
import com.cylenex.employeemanager.binding.PayStatusItemBinding;
import com.cylenex.employeemanager.common.utils.baseadapter.BaseRecyclerViewAdapter;
import com.cylenex.employeemanager.common.utils.baseadapter.BaseRecyclerViewHolder;
import com.cylenex.yasinframe.mvpframe.data.entity.room.LifePaymentListBean;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 *  房间缴费列表
 */
public class RoomPaymentListAdapter extends BaseRecyclerViewAdapter<LifePaymentListBean.ResultBean> {

    private Activity activity;
    /**
     * Optional; while unset, taps on the status icon do nothing.
     */
    private ClickCallBack clickCallBack;

    public RoomPaymentListAdapter(Activity activity) {
        this.activity = activity;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent, R.layout.item_lift_payment_room_payment);
    }

    public void setClickCallBack(ClickCallBack clickCallBack) {
        this.clickCallBack = clickCallBack;
    }

    public interface ClickCallBack {
        void onStatusClick(LifePaymentListBean.ResultBean bean, int position);
    }

    private class ViewHolder extends BaseRecyclerViewHolder<LifePaymentListBean.ResultBean, PayStatusItemBinding> {

        ViewHolder(ViewGroup parent, int viewType) {
            super(parent, viewType);
        }

        @Override
        public void onBindViewHolder(LifePaymentListBean.ResultBean bean, int position) {
            if (position == getData().size() - 1){
                binding.divideView.setVisibility(View.GONE);
            }else {
                binding.divideView.setVisibility(View.VISIBLE);
            }
            // Rebuilt on every bind from the beans' select flags, so counts and totals come from
            // the data rather than from a recycled view's previous state.
            final List<LifePaymentListBean.ResultBean.ListBean> selectItem = new ArrayList<>();
            Double tvTotalPrice = 0.00;
            //用量
            if ("1".equals(bean.getItemType()) || "2".equals(bean.getItemType())) {
                binding.tvUse.setVisibility(View.VISIBLE);
            } else {
                binding.tvUse.setVisibility(View.GONE);
            }
            Double tvTotalUse = 0.00;
            for (LifePaymentListBean.ResultBean.ListBean switchBean : bean.getList()) {
                if (switchBean.isSelectValue()) {
                    selectItem.add(switchBean);
                    // Empty amounts add nothing, e.g. selected amounts "10", "" and "5.5" give a
                    // total of 15.50.
                    if (!TextUtils.isEmpty(switchBean.getReceivableMoney())) {
                        tvTotalPrice = tvTotalPrice + Double.valueOf(switchBean.getReceivableMoney());
                    }

                    // Usage accrues only for item types "1" and "2". Each entry adds its current
                    // reading minus its last one, or its current reading alone when there is no
                    // last reading, e.g. readings 100→112 and 112→120 total 20.00. Other types
                    // keep 0.00 under a hidden label.
                    if ("1".equals(bean.getItemType()) || "2".equals(bean.getItemType())) {
                        if (TextUtils.isEmpty(switchBean.getLastNumber())) {
                            tvTotalUse = tvTotalUse + Double.valueOf(switchBean.getCurrentNumber());
                        } else {
                            tvTotalUse = tvTotalUse + (Double.valueOf(switchBean.getCurrentNumber()) - Double.valueOf(switchBean.getLastNumber()));
                        }
                    }
                }
            }

            DecimalFormat df = new DecimalFormat("0.00");
            binding.tvMoney.setText("总金额：¥" + df.format(new BigDecimal(tvTotalPrice)));
            binding.tvUse.setText("总用量：" + df.format(new BigDecimal(tvTotalUse)));

            // No selected entries, which includes an empty list, gives the "no" icon, and all
            // entries selected gives "yes". Anything in between gives the half icon, e.g. 2 of 3
            // selected.
            if (selectItem.size() == 0) {
                binding.ivStatus.setImageDrawable(activity.getResources().getDrawable(R.drawable.image_life_payment_select_no));
            } else if (selectItem.size() == bean.getList().size()) {
                binding.ivStatus.setImageDrawable(activity.getResources().getDrawable(R.drawable.image_life_payment_select_yes));
            } else {
                binding.ivStatus.setImageDrawable(activity.getResources().getDrawable(R.drawable.image_life_payment_select_half));
            }
            binding.tvNumber.setVisibility(View.VISIBLE);
            binding.tvNumber.setText("已选" + selectItem.size() + "条");

            // The listener captures this bind's bean and position and is replaced on the next
            // bind, so the callback always receives the row currently shown.
            binding.ivStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickCallBack != null) {
                        clickCallBack.onStatusClick(bean, position);
                    }
                }
            });

            binding.tvTitle.setText(bean.getSubName());
            // One selected entry shows its own cycle. Several show a span from the first to the
            // last selected entry in list order, e.g. entries A, B, C with A and C selected show
            // A's cycle, a dash, then C's cycle. None selected shows a fixed placeholder.
            if (selectItem.size() == 1) {
                binding.tvTime.setText("计费周期：" + selectItem.get(0).getBillingCycle());
            } else if (selectItem.size() > 1) {
                binding.tvTime.setText("计费周期：" + selectItem.get(0).getBillingCycle() + "-" + selectItem.get(selectItem.size() - 1).getBillingCycle());
            } else {
                binding.tvTime.setText("计费周期：无");
            }
        }
    }
}
