/*
 * Connects an EqPlanDetailActivity's 23 view fields to the views in its layout by resource id, and
 * clears them again on unbind. No listeners are attached, so nothing else is kept here and unbind
 * only resets the fields.
 */
package com.cylenex.employeemanager.newVersion.equipment.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylenex.employeemanager.R;

public class EqPlanDetailActivity_ViewBinding implements Unbinder {
  /**
   * Reference to the bound activity. It becomes null after unbind, and that null is what makes a
   * second unbind fail.
   */
  private EqPlanDetailActivity target;

  /**
   * source is the view tree searched for each id. Each call throws IllegalStateException, with a
   * message naming the field, if the id is missing or the view found is not of the requested
   * class. Binding then stops at the first such mismatch, and the fields after it stay unset.
   */
  public EqPlanDetailActivity_ViewBinding(EqPlanDetailActivity target, View source) {
    this.target = target;

    target.tvEqName = Utils.findRequiredViewAsType(source, R.id.tv_eq_name, "field 'tvEqName'", TextView.class);
    target.tvEqNum = Utils.findRequiredViewAsType(source, R.id.tv_eq_num, "field 'tvEqNum'", TextView.class);
    target.tvEqProject = Utils.findRequiredViewAsType(source, R.id.tv_eq_project, "field 'tvEqProject'", TextView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    target.tvDuty = Utils.findRequiredViewAsType(source, R.id.tv_duty, "field 'tvDuty'", TextView.class);
    target.tvDoTime = Utils.findRequiredViewAsType(source, R.id.tv_do_time, "field 'tvDoTime'", TextView.class);
    // The row containers are bound along with their text views because EqPlanDetailActivity
    // switches the containers' visibility while it writes text into the inner views.
    target.rlDoTime = Utils.findRequiredViewAsType(source, R.id.rl_do_time, "field 'rlDoTime'", RelativeLayout.class);
    target.tvPlanStarttime = Utils.findRequiredViewAsType(source, R.id.tv_plan_starttime, "field 'tvPlanStarttime'", TextView.class);
    target.rlPlanStarttime = Utils.findRequiredViewAsType(source, R.id.rl_plan_starttime, "field 'rlPlanStarttime'", RelativeLayout.class);
    target.tvPlanEndtime = Utils.findRequiredViewAsType(source, R.id.tv_plan_endtime, "field 'tvPlanEndtime'", TextView.class);
    target.rlPlanEndtime = Utils.findRequiredViewAsType(source, R.id.rl_plan_endtime, "field 'rlPlanEndtime'", RelativeLayout.class);
    target.tvPlanCycle = Utils.findRequiredViewAsType(source, R.id.tv_plan_cycle, "field 'tvPlanCycle'", TextView.class);
    target.rlPlanCycle = Utils.findRequiredViewAsType(source, R.id.rl_plan_cycle, "field 'rlPlanCycle'", RelativeLayout.class);
    target.tvWayName = Utils.findRequiredViewAsType(source, R.id.tv_way_name, "field 'tvWayName'", TextView.class);
    target.tvWay = Utils.findRequiredViewAsType(source, R.id.tv_way, "field 'tvWay'", TextView.class);
    target.tvFee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'tvFee'", TextView.class);
    target.tvContentName = Utils.findRequiredViewAsType(source, R.id.tv_content_name, "field 'tvContentName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    // ll_fee must be a LinearLayout in the layout; the activity hides this row when the budget is
    // zero.
    target.llFee = Utils.findRequiredViewAsType(source, R.id.ll_fee, "field 'llFee'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copying to a local and clearing this.target before nulling the fields lets the method run at
    // most once per binding; a repeated call throws IllegalStateException.
    EqPlanDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity's view fields are null, so any later use of them in the
    // activity fails with NullPointerException.
    target.tvEqName = null;
    target.tvEqNum = null;
    target.tvEqProject = null;
    target.tvPosition = null;
    target.tvDuty = null;
    target.tvDoTime = null;
    target.rlDoTime = null;
    target.tvPlanStarttime = null;
    target.rlPlanStarttime = null;
    target.tvPlanEndtime = null;
    target.rlPlanEndtime = null;
    target.tvPlanCycle = null;
    target.rlPlanCycle = null;
    target.tvWayName = null;
    target.tvWay = null;
    target.tvFee = null;
    target.tvContentName = null;
    target.tvContent = null;
    target.tvLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.tvRight = null;
    target.llFee = null;
  }
}
