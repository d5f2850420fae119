/*
 * Looks up eight views by id under source and stores each one directly in a field of the given
 * activity, keeping that activity so that unbind() can later null the same fields. The constructor
 * must run against a view tree that already holds every listed id, and unbind() may be called only
 * once per instance.
 */
package com.cylenex.employeemanager.newVersion.work.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.cylenex.employeemanager.R;

public class ChooseRepairReceiveStaffActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind() runs; its null state marks a binder whose views have
   * already been released.
   */
  private ChooseRepairReceiveStaffActivity target;

  public ChooseRepairReceiveStaffActivity_ViewBinding(ChooseRepairReceiveStaffActivity target,
      View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the field if source has no view with that
    // id or if the view is not of the requested class, so a layout that drops or changes one of
    // these views fails here when the screen is bound.
    target.rcStaff = Utils.findRequiredViewAsType(source, R.id.rc_staff, "field 'rcStaff'", RecyclerView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", TwinklingRefreshLayout.class);
    target.rlEmptyContent = Utils.findRequiredViewAsType(source, R.id.rl_empty_content, "field 'rlEmptyContent'", RelativeLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
  }

  @Override
  public void unbind() {
    ChooseRepairReceiveStaffActivity target = this.target;
    // A second call finds the reference already cleared and throws, so a binder cannot be unbound
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcStaff = null;
    target.tvLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.tvRight = null;
    target.refresh = null;
    target.rlEmptyContent = null;
    target.etSearch = null;
  }
}
