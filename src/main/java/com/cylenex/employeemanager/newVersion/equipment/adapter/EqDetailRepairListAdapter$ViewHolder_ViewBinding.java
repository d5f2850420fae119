/*
 * Connects each widget field of a repair-list row holder to its view in the row layout, and lets
 * those links be released later. The constructor looks up every view by id in the given root and
 * stores it on the holder. unbind() sets each of those fields back to null. After unbind() the
 * binding has no holder, so a second unbind() fails.
 */
package com.cylenex.employeemanager.newVersion.equipment.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylenex.employeemanager.R;

public class EqDetailRepairListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here; null once unbind() has run, which is how a repeated
   * unbind is detected.
   */
  private EqDetailRepairListAdapter.ViewHolder target;

  /**
   * Looks up each id under source and assigns it to the matching holder field; ButterKnife's
   * required lookups throw IllegalStateException if an id is absent from the layout or has the
   * wrong widget type, so a layout change that drops or retypes one of these ids fails here.
   */
  @UiThread
  public EqDetailRepairListAdapter$ViewHolder_ViewBinding(EqDetailRepairListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.tvWarn = Utils.findRequiredViewAsType(source, R.id.tv_warn, "field 'tvWarn'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.llRepairOrderOrPlan = Utils.findRequiredViewAsType(source, R.id.ll_repair_order_Or_Plan, "field 'llRepairOrderOrPlan'", LinearLayout.class);
    // The two divider fields are typed as plain View, so they are looked up without a cast.
    target.vEqDetailRepairOrderOrPlanDivide = Utils.findRequiredView(source, R.id.v_eq_detail_repair_order_Or_Plan_divide, "field 'vEqDetailRepairOrderOrPlanDivide'");
    target.vEqDetailRepairRecordDivide = Utils.findRequiredView(source, R.id.v_eq_detail_repair_record_divide, "field 'vEqDetailRepairRecordDivide'");
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvNameTitle = Utils.findRequiredViewAsType(source, R.id.tv_name_title, "field 'tvNameTitle'", TextView.class);
    target.tvRepairManName = Utils.findRequiredViewAsType(source, R.id.tv_repair_man_name, "field 'tvRepairManName'", TextView.class);
    target.llEqDetailRepairRecord = Utils.findRequiredViewAsType(source, R.id.ll_eq_detail_repair_record, "field 'llEqDetailRepairRecord'", LinearLayout.class);
    target.llOrderStatus = Utils.findRequiredViewAsType(source, R.id.ll_order_status, "field 'llOrderStatus'", LinearLayout.class);
  }

  /**
   * Releases the holder's view references; may be called only once per binding.
   */
  @Override
  @CallSuper
  public void unbind() {
    EqDetailRepairListAdapter.ViewHolder target = this.target;
    // A null target means unbind() already ran on this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding no longer holds the holder even if clearing the
    // fields below fails.
    this.target = null;

    target.tvTitle = null;
    target.llTitle = null;
    target.tvWarn = null;
    target.tvOrderStatus = null;
    target.tvContent = null;
    target.tvLocation = null;
    target.tvTime = null;
    target.llRepairOrderOrPlan = null;
    target.vEqDetailRepairOrderOrPlanDivide = null;
    target.vEqDetailRepairRecordDivide = null;
    target.tvNum = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvNameTitle = null;
    target.tvRepairManName = null;
    target.llEqDetailRepairRecord = null;
    target.llOrderStatus = null;
  }
}
