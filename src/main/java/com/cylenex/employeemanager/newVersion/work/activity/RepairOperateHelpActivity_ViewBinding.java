/*
 * Finds the six views of the department picker inside a source view and assigns them to the
 * activity's fields, then sets those fields back to null on unbind. Every lookup is required and
 * type-checked, so a missing id or a changed widget class throws at bind time.
 */
package com.cylenex.employeemanager.newVersion.work.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylenex.employeemanager.R;

public class RepairOperateHelpActivity_ViewBinding implements Unbinder {
  private RepairOperateHelpActivity target;

  /**
   * Reached through ButterKnife.bind in initData, so all six fields are set before that method's
   * listeners use them.
   */
  public RepairOperateHelpActivity_ViewBinding(RepairOperateHelpActivity target, View source) {
    this.target = target;

    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llChoosedDepartment = Utils.findRequiredViewAsType(source, R.id.ll_choosed_department, "field 'llChoosedDepartment'", LinearLayout.class);
    target.hsChoosedDepartment = Utils.findRequiredViewAsType(source, R.id.hs_choosed_department, "field 'hsChoosedDepartment'", HorizontalScrollView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
  }

  @Override
  public void unbind() {
    RepairOperateHelpActivity target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeft = null;
    target.tvTitle = null;
    target.llChoosedDepartment = null;
    target.hsChoosedDepartment = null;
    target.rvList = null;
    target.tvRight = null;
  }
}
