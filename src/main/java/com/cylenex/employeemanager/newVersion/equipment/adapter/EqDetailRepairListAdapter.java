/*
 * Shows one equipment's repair data as a single RecyclerView list built from three lists in one
 * result bean: work orders first, then plans, then records. Positions run through the three lists
 * in that order, and getItemViewType turns a position into a section by comparing it with the
 * running sizes; onBindViewHolder then subtracts the earlier sizes to index into that section's
 * list. Every row uses the same layout, and the binding shows either the order/plan block or the
 * record block. The first row of each section shows the section header, and later rows show a
 * divider. Tapping a row opens the work order or plan detail screen for that row's bean.
 */
package com.cylenex.employeemanager.newVersion.equipment.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cylenex.employeemanager.R;
import com.cylenex.employeemanager.newVersion.equipment.activity.EqPlanActivity_252;
import com.cylenex.employeemanager.newVersion.equipment.activity.EqPlanDetailActivity;
import com.cylenex.employeemanager.newVersion.work.activity.RepairDetailActivity;
import com.cylenex.yasinframe.mvpframe.data.entity.EqInfoDetailRepairListBean;

import java.util.ArrayList;

public class EqDetailRepairListAdapter extends RecyclerView.Adapter<EqDetailRepairListAdapter.ViewHolder> {
    private final Activity activity;
    /**
     * Source of all rows; null until setData and after clear, and then the list is empty.
     */
    private EqInfoDetailRepairListBean.ResultBean resultBean;
    /**
     * Negative type values, so they cannot equal a real position, which getItemViewType returns
     * for out-of-range positions.
     */
    private static final int ITEMTYPE_SBWX = -1;
    private static final int ITEMTYPE_WXJH = -2;
    private static final int ITEMTYPE_WXJL = -3;

    public EqDetailRepairListAdapter(Activity activity) {

        this.activity = activity;
    }

    @Override

    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_270_eq_detail_repair, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    /**
     * Drops the data, so getItemCount becomes 0 and the list empties.
     */
    public void clear() {
        resultBean = null;
        notifyDataSetChanged();
    }

    /**
     * Replaces the whole data set; null is accepted and gives an empty list.
     */
    public void setData(EqInfoDetailRepairListBean.ResultBean resultBean) {
        this.resultBean = resultBean;
        notifyDataSetChanged();
    }

    /**
     * Appends only to the record section (getList); the order and plan sections stay as they were.
     * setData must already have stored a non-null bean with a non-null list, because the append
     * goes into that list.
     */
    public void addAll(EqInfoDetailRepairListBean.ResultBean bean) {
        if (bean != null) {
            // Replaces a null incoming list with an empty one on the caller's bean, so addAll
            // below gets a list.
            if (bean.getList() == null) {
                bean.setList(new ArrayList());
            }
            resultBean.getList().addAll(bean.getList());
        }
        // Runs even when bean is null, which only rebinds the current rows.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Sum of the three section sizes, with a null list counted as 0; 0 when there is no bean.
        // Example: 2 orders, 3 plans, 4 records give 9 rows.
        return resultBean != null ? (resultBean.getSbwxList() == null ? 0 : resultBean.getSbwxList().size()) + (resultBean.getWxjhList() == null ? 0 : resultBean.getWxjhList().size()) + (resultBean.getList() == null ? 0 : resultBean.getList().size()) : 0;
    }

    /**
     * Both count helpers dereference resultBean, so they are only reached while getItemCount is
     * above 0.
     */
    private int sbwxCount() {
        return resultBean.getSbwxList() == null ? 0 : resultBean.getSbwxList().size();
    }

    private int wxjhCount() {
        return resultBean.getWxjhList() == null ? 0 : resultBean.getWxjhList().size();
    }

    /**
     * With 2 orders and 3 plans, positions 0–1 are orders, positions 2–4 are plans, and position 5
     * onward are records until getItemCount.
     */
    @Override
    public int getItemViewType(int position) {
        if (position < sbwxCount()) {
            return ITEMTYPE_SBWX;
        } else if (position < sbwxCount() + wxjhCount()) {
            return ITEMTYPE_WXJH;
        } else if (position < getItemCount()) {
            return ITEMTYPE_WXJL;
        } else {
            return position;
        }
    }

    /**
     * A holder is rebound for other positions of its type, so each branch sets header, divider and
     * block visibility and the click listener every time instead of keeping the old ones.
     */
    @Override
    public void onBindViewHolder(EqDetailRepairListAdapter.ViewHolder holder, final int position) {
        switch (getItemViewType(position)) {
            case ITEMTYPE_SBWX:
                holder.llRepairOrderOrPlan.setVisibility(View.VISIBLE);
                holder.llEqDetailRepairRecord.setVisibility(View.GONE);
                holder.tvTitle.setText("维修工单");
                // The first work-order row carries the section header. The second condition is
                // true for every later position in this section.
                if (position == 0) {
                    holder.llTitle.setVisibility(View.VISIBLE);
                    holder.vEqDetailRepairOrderOrPlanDivide.setVisibility(View.GONE);
                } else if (position < resultBean.getSbwxList().size()) {
                    holder.llTitle.setVisibility(View.GONE);
                    holder.vEqDetailRepairOrderOrPlanDivide.setVisibility(View.VISIBLE);
                }
                // Positions in the order section map directly to list indexes because the section
                // starts at 0.
                final EqInfoDetailRepairListBean.ResultBean.SbwxListBean sbwxBean = resultBean.getSbwxList().get(position);
                holder.llOrderStatus.setVisibility(View.VISIBLE);
                holder.tvOrderStatus.setText(sbwxBean.getStatusDesc ());
                holder.tvOrderStatus.setVisibility(View.VISIBLE);
                holder.tvContent.setText(sbwxBean.getWorkorderDetail());
                holder.tvLocation.setText(sbwxBean.getEquipArea());
                holder.tvTime.setText(sbwxBean.getCreateTime());
                // The listener captures this row's bean, so the detail screen opens with its work
                // order code.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RepairDetailActivity.startIntent(activity, sbwxBean.getWorkorderCode());
                    }
                });
                break;
            case ITEMTYPE_WXJH:
                holder.llRepairOrderOrPlan.setVisibility(View.VISIBLE);
                holder.llEqDetailRepairRecord.setVisibility(View.GONE);
                holder.tvTitle.setText("维修计划");
                // The plan section begins right after the orders, so its header row is at position
                // sbwxCount().
                if (position == sbwxCount()) {
                    holder.llTitle.setVisibility(View.VISIBLE);
                    holder.vEqDetailRepairOrderOrPlanDivide.setVisibility(View.GONE);
                } else {
                    holder.llTitle.setVisibility(View.GONE);
                    holder.vEqDetailRepairOrderOrPlanDivide.setVisibility(View.VISIBLE);
                }
                // Subtracting the order count gives the plan index: with 2 orders, position 4 maps
                // to plan 2.
                final EqInfoDetailRepairListBean.ResultBean.WxjhListBean wxjhBean = resultBean.getWxjhList().get(position - sbwxCount());
                // Plan rows have no order status, so the status container is hidden.
                holder.llOrderStatus.setVisibility(View.GONE);
                holder.tvContent.setText(wxjhBean.getDetail());
                holder.tvLocation.setText(wxjhBean.getEquipArea());
                holder.tvTime.setText(wxjhBean.getNextTime());

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EqPlanDetailActivity.start(activity, EqPlanActivity_252.PlanType.WEIXIU, wxjhBean.getPlanId());
                    }
                });
                break;
            case ITEMTYPE_WXJL:
                holder.llRepairOrderOrPlan.setVisibility(View.GONE);
                holder.llEqDetailRepairRecord.setVisibility(View.VISIBLE);
                holder.tvTitle.setText("维修记录");
                // The record header sits at the first position after both earlier sections.
                if (position == sbwxCount() + wxjhCount()) {
                    holder.llTitle.setVisibility(View.VISIBLE);
                    holder.vEqDetailRepairRecordDivide.setVisibility(View.GONE);
                } else {
                    holder.llTitle.setVisibility(View.GONE);
                    holder.vEqDetailRepairRecordDivide.setVisibility(View.VISIBLE);
                }
                // With 2 orders and 3 plans, position 6 gives record index 1.
                final EqInfoDetailRepairListBean.ResultBean.ListBean recordBean = resultBean.getList().get(position - wxjhCount() - sbwxCount());
                holder.tvNum.setText(recordBean.getWorkorderId());
                holder.tvStartTime.setText(recordBean.getCreateTime());
                holder.tvEndTime.setText(recordBean.getOverTime());
                holder.tvRepairManName.setText(recordBean.getOperatorName());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Record rows open the same work-order detail screen as order rows, keyed
                        // by the record's work order code.
                        RepairDetailActivity.startIntent(activity, recordBean.getWorkorderCode());
                    }
                });
                break;
        }
    }


    /**
     * Widget fields for the shared row layout, filled by ButterKnife from the ids in the
     * annotations.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.ll_title)
        LinearLayout llTitle;
        @BindView(R.id.tv_warn)
        TextView tvWarn;
        @BindView(R.id.tv_order_status)
        TextView tvOrderStatus;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_location)
        TextView tvLocation;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.ll_repair_order_Or_Plan)
        LinearLayout llRepairOrderOrPlan;
        @BindView(R.id.v_eq_detail_repair_order_Or_Plan_divide)
        View vEqDetailRepairOrderOrPlanDivide;
        @BindView(R.id.v_eq_detail_repair_record_divide)
        View vEqDetailRepairRecordDivide;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.tv_start_time)
        TextView tvStartTime;
        @BindView(R.id.tv_end_time)
        TextView tvEndTime;
        @BindView(R.id.tv_name_title)
        TextView tvNameTitle;
        @BindView(R.id.tv_repair_man_name)
        TextView tvRepairManName;
        @BindView(R.id.ll_eq_detail_repair_record)
        LinearLayout llEqDetailRepairRecord;
        @BindView(R.id.ll_order_status)
        LinearLayout llOrderStatus;

        ViewHolder(View view) {
            super(view);
            // Fills the annotated fields from this row's view, so they are ready before the first
            // bind.
            ButterKnife.bind(this, view);
        }
    }
}
