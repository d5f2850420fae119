/*
 * Connects each view field of EqDetailInspectListAdapter.ViewHolder to the view under its layout
 * id inside one inflated row, and disconnects them again in unbind. The constructor fills every
 * field at once; each lookup goes through ButterKnife's Utils, which throws if the id is missing
 * from the row or the view has the wrong class, so a layout change shows up when the holder is
 * first built. The binding is meant to be used once: construct it, then call unbind a single time.
 */
package com.cylenex.employeemanager.newVersion.equipment.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylenex.employeemanager.R;

public class EqDetailInspectListAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields this binding fills. It stays non-null from construction until the first
     * unbind, and unbind uses that to detect a second call.
     */
    private EqDetailInspectListAdapter.ViewHolder viewHolder;

    /**
     * Runs on the UI thread, since it reads the view tree. The quoted string in each lookup names
     * the field in the error message when the view cannot be found.
     */
    @UiThread
    public EqDetailInspectListAdapter$ViewHolder_ViewBinding(EqDetailInspectListAdapter.ViewHolder viewHolder, View view) {
        this.viewHolder = viewHolder;
        viewHolder.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        viewHolder.llTitle = Utils.findRequiredViewAsType(view, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
        // Divider views are looked up without a type because their fields are declared as plain
        // View, so no cast is needed.
        viewHolder.vEqDetailInspectOrderDivide = Utils.findRequiredView(view, R.id.v_eq_detail_inspect_order_divide, "field 'vEqDetailInspectOrderDivide'");
        viewHolder.tvEqId = Utils.findRequiredViewAsType(view, R.id.tv_eq_id, "field 'tvEqId'", TextView.class);
        viewHolder.tvOrderStatus = Utils.findRequiredViewAsType(view, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
        viewHolder.tvLocation = Utils.findRequiredViewAsType(view, R.id.tv_location, "field 'tvLocation'", TextView.class);
        viewHolder.tvTime = Utils.findRequiredViewAsType(view, R.id.tv_time, "field 'tvTime'", TextView.class);
        // The three LinearLayout blocks (order, plan, record) are bound here so the adapter can
        // switch which one is visible per row.
        viewHolder.llMaintainOrder = Utils.findRequiredViewAsType(view, R.id.ll_maintain_order, "field 'llMaintainOrder'", LinearLayout.class);
        viewHolder.vEqDetailInspectPlanDivide = Utils.findRequiredView(view, R.id.v_eq_detail_inspect_plan_divide, "field 'vEqDetailInspectPlanDivide'");
        viewHolder.tvOrderEqName = Utils.findRequiredViewAsType(view, R.id.tv_order_eq_name, "field 'tvOrderEqName'", TextView.class);
        viewHolder.tvEqCycle = Utils.findRequiredViewAsType(view, R.id.tv_eq_cycle, "field 'tvEqCycle'", TextView.class);
        viewHolder.tvEqTimeAround = Utils.findRequiredViewAsType(view, R.id.tv_eq_time_around, "field 'tvEqTimeAround'", TextView.class);
        viewHolder.llMaintainPlan = Utils.findRequiredViewAsType(view, R.id.ll_maintain_plan, "field 'llMaintainPlan'", LinearLayout.class);
        viewHolder.vEqDetailInspectRecordDivide = Utils.findRequiredView(view, R.id.v_eq_detail_inspect_record_divide, "field 'vEqDetailInspectRecordDivide'");
        viewHolder.tvRecordEqName = Utils.findRequiredViewAsType(view, R.id.tv_record_eq_name, "field 'tvRecordEqName'", TextView.class);
        viewHolder.tvInspectTime = Utils.findRequiredViewAsType(view, R.id.tv_inspect_time, "field 'tvInspectTime'", TextView.class);
        viewHolder.tvRepairManName = Utils.findRequiredViewAsType(view, R.id.tv_repair_man_name, "field 'tvRepairManName'", TextView.class);
        viewHolder.tvEqStatus = Utils.findRequiredViewAsType(view, R.id.tv_eq_status, "field 'tvEqStatus'", TextView.class);
        viewHolder.tvEqRunStatus = Utils.findRequiredViewAsType(view, R.id.tv_eq_run_status, "field 'tvEqRunStatus'", TextView.class);
        viewHolder.llEqDetailMaintainRecord = Utils.findRequiredViewAsType(view, R.id.ll_eq_detail_maintain_record, "field 'llEqDetailMaintainRecord'", LinearLayout.class);
    }

    /**
     * Drops the holder reference first and then nulls every field, so the holder no longer points
     * at the row's views after unbinding.
     */
    @Override
    public void unbind() {
        EqDetailInspectListAdapter.ViewHolder viewHolder = this.viewHolder;
        if (viewHolder != null) {
            this.viewHolder = null;
            viewHolder.tvTitle = null;
            viewHolder.llTitle = null;
            viewHolder.vEqDetailInspectOrderDivide = null;
            viewHolder.tvEqId = null;
            viewHolder.tvOrderStatus = null;
            viewHolder.tvLocation = null;
            viewHolder.tvTime = null;
            viewHolder.llMaintainOrder = null;
            viewHolder.vEqDetailInspectPlanDivide = null;
            viewHolder.tvOrderEqName = null;
            viewHolder.tvEqCycle = null;
            viewHolder.tvEqTimeAround = null;
            viewHolder.llMaintainPlan = null;
            viewHolder.vEqDetailInspectRecordDivide = null;
            viewHolder.tvRecordEqName = null;
            viewHolder.tvInspectTime = null;
            viewHolder.tvRepairManName = null;
            viewHolder.tvEqStatus = null;
            viewHolder.tvEqRunStatus = null;
            viewHolder.llEqDetailMaintainRecord = null;
            return;
        }
        // Reached only when this.viewHolder is already null, meaning unbind was called twice.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
