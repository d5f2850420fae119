/*
 * Binds the fragment's view fields to views found by id in the inflated layout and clears them
 * again on unbind. findRequiredViewAsType fails when an id is missing or its view has the wrong
 * type, and it puts the given field description in the error message.
 */
package com.cylenex.employeemanager.newVersion.equipment.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.cylenex.employeemanager.R;

public class EqRepairListFragment_ViewBinding implements Unbinder {
  private EqRepairListFragment target;

  /**
   * Runs when ButterKnife.bind is called in the fragment's initView; each of the nine fields is
   * looked up once here, so the layout must contain every one of these ids.
   */
  public EqRepairListFragment_ViewBinding(EqRepairListFragment target, View source) {
    this.target = target;

    target.rvEqList = Utils.findRequiredViewAsType(source, R.id.rv_eq_list, "field 'rvEqList'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", TwinklingRefreshLayout.class);
    target.ivEmptyStatus = Utils.findRequiredViewAsType(source, R.id.iv_empty_status, "field 'ivEmptyStatus'", ImageView.class);
    target.tvEmptyTips = Utils.findRequiredViewAsType(source, R.id.tv_empty_tips, "field 'tvEmptyTips'", TextView.class);
    target.rlEmptyContent = Utils.findRequiredViewAsType(source, R.id.rl_empty_content, "field 'rlEmptyContent'", RelativeLayout.class);
    target.tvCommit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    target.llSelect = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'llSelect'", LinearLayout.class);
    target.tvSelectCurrentPage = Utils.findRequiredViewAsType(source, R.id.tv_select_current_page, "field 'tvSelectCurrentPage'", TextView.class);
    target.tvSelectAll = Utils.findRequiredViewAsType(source, R.id.tv_select_all, "field 'tvSelectAll'", TextView.class);
  }

  @Override
  public void unbind() {
    EqRepairListFragment target = this.target;
    // Clearing target before the fields means a second unbind fails instead of silently running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting these to null releases the destroyed views and lets the fragment's null check on
    // refresh see that the view is gone.
    target.rvEqList = null;
    target.refresh = null;
    target.ivEmptyStatus = null;
    target.tvEmptyTips = null;
    target.rlEmptyContent = null;
    target.tvCommit = null;
    target.llSelect = null;
    target.tvSelectCurrentPage = null;
    target.tvSelectAll = null;
  }
}
