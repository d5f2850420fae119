/*
 * Flattens one maintenance result into a single list made of three consecutive runs: work orders,
 * then plans, then records. Positions map by running totals. With o orders and p plans, positions
 * 0 to o-1 are orders, o to o+p-1 are plans, and the rest are records. Each bind subtracts the
 * earlier counts to index its own list. setData replaces the whole result, clear empties it, and
 * addAll appends only record rows for paging. Every row inflates one shared layout and switches
 * which half is visible. Tapping a row opens the work-order or plan detail.
 */
package com.cylenex.employeemanager.newVersion.equipment.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylenex.employeemanager.R;
import com.cylenex.employeemanager.newVersion.equipment.activity.EqPlanActivity_252;
import com.cylenex.employeemanager.newVersion.equipment.activity.EqPlanDetailActivity;
import com.cylenex.employeemanager.newVersion.work.activity.RepairDetailActivity;
import com.cylenex.yasinframe.mvpframe.data.entity.EqInfoDetailMaintainListBean;

import java.util.ArrayList;

/**
 * 设备保养档案：一个列表里依次是保养工单（sbbyList）、保养计划（byjhList）、保养记录（list）。
 * 三组共用维修档案的条目布局，各组第一行显示组标题。
 */
public class EqDetailMaintainListAdapter extends RecyclerView.Adapter<EqDetailMaintainListAdapter.ViewHolder> {
    private final Activity activity;
    /**
     * Holds all three lists, and null reads as no rows. setData keeps the passed reference, and
     * addAll appends to its record list in place.
     */
    private EqInfoDetailMaintainListBean.ResultBean resultBean;

    /**
     * These negative values only route binding; onCreateViewHolder ignores them, since every type
     * uses one layout.
     */
    private static final int ITEMTYPE_SBBY = -1; //保养工单
    private static final int ITEMTYPE_BYJH = -2; //保养计划
    private static final int ITEMTYPE_BYJL = -3; //保养记录

    public EqDetailMaintainListAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One layout serves all three types. Because holders are recycled across types, the bind
        // code must set every visibility it changes.
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_270_eq_detail_repair, parent, false));
    }

    /**
     * With no result, every count below is zero and the list shows nothing.
     */
    public void clear() {
        resultBean = null;
        notifyDataSetChanged();
    }

    public void setData(EqInfoDetailMaintainListBean.ResultBean resultBean) {
        this.resultBean = resultBean;
        notifyDataSetChanged();
    }

    /**
     * 翻页只追加保养记录
     */
    public void addAll(EqInfoDetailMaintainListBean.ResultBean bean) {
        // A null bean, or one without records, adds nothing, even if it carries orders or plans;
        // the list is still refreshed. If nothing is held yet, the whole bean is kept, including
        // its orders and plans. Otherwise only its records are appended, and its orders and plans
        // are ignored.
        if (bean != null && bean.getList() != null) {
            if (resultBean == null) {
                resultBean = bean;
            } else {
                // The held result may carry no record list, so an empty one is created before
                // appending.
                if (resultBean.getList() == null) {
                    resultBean.setList(new ArrayList<EqInfoDetailMaintainListBean.ResultBean.ListBean>());
                }
                resultBean.getList().addAll(bean.getList());
            }
        }
        notifyDataSetChanged();
    }

    private int orderCount() {
        // A null result and a null list both count as zero, so a missing group just adds no rows
        // and no header.
        return resultBean == null || resultBean.getSbbyList() == null ? 0 : resultBean.getSbbyList().size();
    }

    private int planCount() {
        return resultBean == null || resultBean.getByjhList() == null ? 0 : resultBean.getByjhList().size();
    }

    private int recordCount() {
        return resultBean == null || resultBean.getList() == null ? 0 : resultBean.getList().size();
    }

    @Override
    public int getItemCount() {
        // Example: 2 orders, 1 plan and 5 records give 8 rows.
        return orderCount() + planCount() + recordCount();
    }

    @Override
    public int getItemViewType(int position) {
        // With the counts above, positions 0–1 are orders, position 2 is the plan, and positions
        // 3–7 are records. The counts are recomputed on every call, so they follow addAll at once.
        if (position < orderCount()) {
            return ITEMTYPE_SBBY;
        } else if (position < orderCount() + planCount()) {
            return ITEMTYPE_BYJH;
        } else {
            return ITEMTYPE_BYJL;
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case ITEMTYPE_SBBY:
                // Shows the order/plan half and hides the record half. Both must be set because
                // this holder may last have shown a record.
                holder.llRepairOrderOrPlan.setVisibility(View.VISIBLE);
                holder.llEqDetailRepairRecord.setVisibility(View.GONE);
                holder.tvTitle.setText("保养工单");
                // Orders start at position 0, so only that row shows the group header and hides
                // its divider. Every later order row shows the divider instead.
                holder.llTitle.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
                holder.vEqDetailRepairOrderOrPlanDivide.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
                // Orders come first, so the position is the index into sbbyList as it stands.
                final EqInfoDetailMaintainListBean.ResultBean.SbbyListBean order = resultBean.getSbbyList().get(position);
                // Plan rows hide this status block, so an order row must turn it back on.
                holder.llOrderStatus.setVisibility(View.VISIBLE);
                holder.tvOrderStatus.setVisibility(View.VISIBLE);
                holder.tvOrderStatus.setText(order.getStatusDesc());
                holder.tvContent.setText(order.getWorkorderDetail());
                holder.tvLocation.setText(order.getEquipArea());
                holder.tvTime.setText(order.getCreateTime());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the work-order detail using this order's code.
                        RepairDetailActivity.startIntent(activity, order.getWorkorderCode());
                    }
                });
                break;
            case ITEMTYPE_BYJH:
                holder.llRepairOrderOrPlan.setVisibility(View.VISIBLE);
                holder.llEqDetailRepairRecord.setVisibility(View.GONE);
                holder.tvTitle.setText("保养计划");
                // The first plan sits at position orderCount(); with 2 orders that is position 2.
                boolean firstPlan = position == orderCount();
                holder.llTitle.setVisibility(firstPlan ? View.VISIBLE : View.GONE);
                holder.vEqDetailRepairOrderOrPlanDivide.setVisibility(firstPlan ? View.GONE : View.VISIBLE);
                // Position 2 minus 2 orders gives plan index 0.
                final EqInfoDetailMaintainListBean.ResultBean.ByjhListBean plan = resultBean.getByjhList().get(position - orderCount());
                // Plans carry no status, so the whole block is hidden.
                holder.llOrderStatus.setVisibility(View.GONE);
                holder.tvContent.setText(plan.getDetail());
                holder.tvLocation.setText(plan.getEquipArea());
                holder.tvTime.setText(plan.getNextTime());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the plan detail as a maintenance plan, using this plan's id.
                        EqPlanDetailActivity.start(activity, EqPlanActivity_252.PlanType.BAOYANG, plan.getPlanId());
                    }
                });
                break;
            case ITEMTYPE_BYJL:
                holder.llRepairOrderOrPlan.setVisibility(View.GONE);
                holder.llEqDetailRepairRecord.setVisibility(View.VISIBLE);
                holder.tvTitle.setText("保养记录");
                // The first record sits after all orders and plans; with 2 orders and 1 plan that
                // is position 3.
                boolean firstRecord = position == orderCount() + planCount();
                holder.llTitle.setVisibility(firstRecord ? View.VISIBLE : View.GONE);
                // Record rows use their own divider inside the record half, not the order/plan
                // one.
                holder.vEqDetailRepairRecordDivide.setVisibility(firstRecord ? View.GONE : View.VISIBLE);
                // Position 3 minus 2 minus 1 gives record index 0.
                final EqInfoDetailMaintainListBean.ResultBean.ListBean record = resultBean.getList().get(position - orderCount() - planCount());
                holder.tvNum.setText(record.getWorkorderId());
                holder.tvStartTime.setText(record.getCreateTime());
                holder.tvEndTime.setText(record.getOverTime());
                holder.tvRepairManName.setText(record.getOperatorName());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Records also open the work-order detail, using the record's work-order
                        // code.
                        RepairDetailActivity.startIntent(activity, record.getWorkorderCode());
                    }
                });
                break;
        }
    }

    /**
     * Holds the views of both halves of the shared layout. Each is looked up once per holder so
     * binding doesn't search the tree again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        LinearLayout llTitle;
        TextView tvOrderStatus;
        LinearLayout llOrderStatus;
        TextView tvContent;
        TextView tvLocation;
        TextView tvTime;
        LinearLayout llRepairOrderOrPlan;
        View vEqDetailRepairOrderOrPlanDivide;
        View vEqDetailRepairRecordDivide;
        TextView tvNum;
        TextView tvStartTime;
        TextView tvEndTime;
        TextView tvRepairManName;
        LinearLayout llEqDetailRepairRecord;

        ViewHolder(View view) {
            super(view);
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            llTitle = (LinearLayout) view.findViewById(R.id.ll_title);
            tvOrderStatus = (TextView) view.findViewById(R.id.tv_order_status);
            llOrderStatus = (LinearLayout) view.findViewById(R.id.ll_order_status);
            tvContent = (TextView) view.findViewById(R.id.tv_content);
            tvLocation = (TextView) view.findViewById(R.id.tv_location);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
            llRepairOrderOrPlan = (LinearLayout) view.findViewById(R.id.ll_repair_order_Or_Plan);
            vEqDetailRepairOrderOrPlanDivide = view.findViewById(R.id.v_eq_detail_repair_order_Or_Plan_divide);
            vEqDetailRepairRecordDivide = view.findViewById(R.id.v_eq_detail_repair_record_divide);
            tvNum = (TextView) view.findViewById(R.id.tv_num);
            tvStartTime = (TextView) view.findViewById(R.id.tv_start_time);
            tvEndTime = (TextView) view.findViewById(R.id.tv_end_time);
            tvRepairManName = (TextView) view.findViewById(R.id.tv_repair_man_name);
            llEqDetailRepairRecord = (LinearLayout) view.findViewById(R.id.ll_eq_detail_repair_record);
        }
    }
}
