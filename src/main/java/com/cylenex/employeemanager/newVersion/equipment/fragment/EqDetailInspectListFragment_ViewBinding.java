/*
 * Connects EqDetailInspectListFragment's list, refresh layout and empty-content view to their
 * views by id, checking each view's type, and unbind clears those three fields again.
 */
package com.cylenex.employeemanager.newVersion.equipment.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.cylenex.employeemanager.R;

public class EqDetailInspectListFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private EqDetailInspectListFragment target;

  public EqDetailInspectListFragment_ViewBinding(EqDetailInspectListFragment target,
      View source) {
    this.target = target;

    target.rvEqList = Utils.findRequiredViewAsType(source, R.id.rv_eq_list, "field 'rvEqList'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", TwinklingRefreshLayout.class);
    target.rlEmptyContent = Utils.findRequiredViewAsType(source, R.id.rl_empty_content, "field 'rlEmptyContent'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    EqDetailInspectListFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvEqList = null;
    target.refresh = null;
    target.rlEmptyContent = null;
  }
}
