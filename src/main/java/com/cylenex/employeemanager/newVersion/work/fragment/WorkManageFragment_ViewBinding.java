/*
 * Connects the three view fields of WorkManageFragment to views found by id in the inflated
 * layout, and clears them on unbind. The constructor fails if a required view is missing or has
 * the wrong type. A second unbind throws, because target is already null by then.
 */
package com.cylenex.employeemanager.newVersion.work.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.cylenex.employeemanager.R;

public class WorkManageFragment_ViewBinding implements Unbinder {
  private WorkManageFragment target;

  public WorkManageFragment_ViewBinding(WorkManageFragment target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", TwinklingRefreshLayout.class);
    target.rlEmptyContent = Utils.findRequiredViewAsType(source, R.id.rl_empty_content, "field 'rlEmptyContent'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    WorkManageFragment target = this.target;
    // Nulling target below marks the bindings as cleared, which is what makes a repeated unbind
    // land here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.refresh = null;
    target.rlEmptyContent = null;
  }
}
