/*
 * Connects a filter form's views to its activity: the constructor resolves 35 ids under source and
 * writes each result straight into a field of target, and unbind() nulls those same 35 fields and
 * the stored target. Most lookups cast to a concrete widget class, while the divide* entries are
 * kept as plain View. Binding must happen once, after the layout containing every id is in place,
 * and unbind() afterwards exactly once.
 */
package com.cylenex.employeemanager.newVersion.work.activity;

import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylenex.employeemanager.R;
import com.zhy.android.percent.support.PercentRelativeLayout;

public class FilterActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), and null afterwards; unbind() relies on this to
   * detect a repeated call.
   */
  private FilterActivity target;

  /**
   * target's fields must be reachable from this package because they are assigned directly rather
   * than through setters.
   */
  public FilterActivity_ViewBinding(FilterActivity target, View source) {
    this.target = target;

    // Lookups run top to bottom and stop at the first failure, so if ll_blank were missing,
    // rlContent and focus would already be set on target while every later field stayed untouched.
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", PercentRelativeLayout.class);
    target.focus = Utils.findRequiredViewAsType(source, R.id.focus, "field 'focus'", LinearLayout.class);
    target.llBlank = Utils.findRequiredViewAsType(source, R.id.ll_blank, "field 'llBlank'", LinearLayout.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvWarning = Utils.findRequiredViewAsType(source, R.id.tv_warning, "field 'tvWarning'", TextView.class);
    target.tvNotDeal = Utils.findRequiredViewAsType(source, R.id.tv_not_deal, "field 'tvNotDeal'", TextView.class);
    target.tvEvaluation = Utils.findRequiredViewAsType(source, R.id.tv_evaluation, "field 'tvEvaluation'", TextView.class);
    target.llType = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'llType'", LinearLayout.class);
    // findRequiredView checks only that the id exists, not its class, so divideType stays a plain
    // View and any widget type in the layout is accepted for it.
    target.divideType = Utils.findRequiredView(source, R.id.divide_type, "field 'divideType'");
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.llStatus = Utils.findRequiredViewAsType(source, R.id.ll_status, "field 'llStatus'", LinearLayout.class);
    target.divideStatus = Utils.findRequiredView(source, R.id.divide_status, "field 'divideStatus'");
    target.tvCommunity = Utils.findRequiredViewAsType(source, R.id.tv_community, "field 'tvCommunity'", TextView.class);
    target.llCommunity = Utils.findRequiredViewAsType(source, R.id.ll_community, "field 'llCommunity'", LinearLayout.class);
    target.divideCommunity = Utils.findRequiredView(source, R.id.divide_community, "field 'divideCommunity'");
    target.tvBuilding = Utils.findRequiredViewAsType(source, R.id.tv_building, "field 'tvBuilding'", TextView.class);
    target.tvHistoryFixCalss = Utils.findRequiredViewAsType(source, R.id.tv_history_fix_calss, "field 'tvHistoryFixCalss'", TextView.class);
    target.llBuilding = Utils.findRequiredViewAsType(source, R.id.ll_building, "field 'llBuilding'", LinearLayout.class);
    target.divideBuilding = Utils.findRequiredView(source, R.id.divide_building, "field 'divideBuilding'");
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.llUnit = Utils.findRequiredViewAsType(source, R.id.ll_unit, "field 'llUnit'", LinearLayout.class);
    target.divideUnit = Utils.findRequiredView(source, R.id.divide_unit, "field 'divideUnit'");
    // etRoom and etStaffName are bound as EditText, so the layout must supply editable fields for
    // these two ids or binding throws.
    target.etRoom = Utils.findRequiredViewAsType(source, R.id.et_room, "field 'etRoom'", EditText.class);
    target.etStaffName = Utils.findRequiredViewAsType(source, R.id.et_staff_name, "field 'etStaffName'", EditText.class);
    target.llRoom = Utils.findRequiredViewAsType(source, R.id.ll_room, "field 'llRoom'", LinearLayout.class);
    target.llWarning = Utils.findRequiredViewAsType(source, R.id.ll_warning, "field 'llWarning'", LinearLayout.class);
    target.llEvaluation = Utils.findRequiredViewAsType(source, R.id.ll_evaluation, "field 'llEvaluation'", LinearLayout.class);
    target.llNotDeal = Utils.findRequiredViewAsType(source, R.id.ll_not_deal, "field 'llNotDeal'", LinearLayout.class);
    target.llStaffName = Utils.findRequiredViewAsType(source, R.id.ll_staff_name, "field 'llStaffName'", LinearLayout.class);
    target.llHistoryFixCalss = Utils.findRequiredViewAsType(source, R.id.ll_history_fix_calss, "field 'llHistoryFixCalss'", LinearLayout.class);
    // Both buttons must be AppCompatButton or a subclass of it; a plain Button under these ids
    // would fail the type check.
    target.btnLeftButton = Utils.findRequiredViewAsType(source, R.id.btn_left_button, "field 'btnLeftButton'", AppCompatButton.class);
    target.btnRightButton = Utils.findRequiredViewAsType(source, R.id.btn_right_button, "field 'btnRightButton'", AppCompatButton.class);
    // The divide_yichangcaozuo id is used exactly as written in R; renaming it in the layout
    // requires changing this lookup and the matching field.
    target.divideYichangcaozuo = Utils.findRequiredView(source, R.id.divide_yichangcaozuo, "field 'divideYichangcaozuo'");
    target.tvYichangcaozuoStatus = Utils.findRequiredViewAsType(source, R.id.tv_yichangcaozuo_status, "field 'tvYichangcaozuoStatus'", TextView.class);
    target.llYichangcaozuoStatus = Utils.findRequiredViewAsType(source, R.id.ll_yichangcaozuo_status, "field 'llYichangcaozuoStatus'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copied into a local so the field can be cleared before the views are released, leaving the
    // binder marked as unbound even if a later step fails.
    FilterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields lets the activity drop its references to the view tree; any code in the
    // activity that touches these fields after unbind() will see null.
    target.rlContent = null;
    target.focus = null;
    target.llBlank = null;
    target.tvType = null;
    target.tvWarning = null;
    target.tvNotDeal = null;
    target.tvEvaluation = null;
    target.llType = null;
    target.divideType = null;
    target.tvStatus = null;
    target.llStatus = null;
    target.divideStatus = null;
    target.tvCommunity = null;
    target.llCommunity = null;
    target.divideCommunity = null;
    target.tvBuilding = null;
    target.tvHistoryFixCalss = null;
    target.llBuilding = null;
    target.divideBuilding = null;
    target.tvUnit = null;
    target.llUnit = null;
    target.divideUnit = null;
    target.etRoom = null;
    target.etStaffName = null;
    target.llRoom = null;
    target.llWarning = null;
    target.llEvaluation = null;
    target.llNotDeal = null;
    target.llStaffName = null;
    target.llHistoryFixCalss = null;
    target.btnLeftButton = null;
    target.btnRightButton = null;
    target.divideYichangcaozuo = null;
    target.tvYichangcaozuoStatus = null;
    target.llYichangcaozuoStatus = null;
  }
}
