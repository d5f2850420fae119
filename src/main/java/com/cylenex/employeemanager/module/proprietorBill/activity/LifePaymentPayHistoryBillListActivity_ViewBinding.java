/*
 * Connects a LifePaymentPayHistoryBillListActivity to its toolbar, list, empty-text label and
 * empty layout, and clears those references on unbind.
 */
package com.cylenex.employeemanager.module.proprietorBill.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylenex.employeemanager.R;
import com.cylenex.yasinframe.view.FraToolBar;

public class LifePaymentPayHistoryBillListActivity_ViewBinding implements Unbinder {
  private LifePaymentPayHistoryBillListActivity target;

  public LifePaymentPayHistoryBillListActivity_ViewBinding(
      LifePaymentPayHistoryBillListActivity target, View source) {
    this.target = target;

    // Each view must exist in source with the stated class, or binding throws with the quoted
    // field name in its message.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", FraToolBar.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvEmptyRepair = Utils.findRequiredViewAsType(source, R.id.tv_empty_repair, "field 'tvEmptyRepair'", TextView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LifePaymentPayHistoryBillListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a repeated unbind throws instead of running twice.
    this.target = null;

    target.toolBar = null;
    target.rvList = null;
    target.tvEmptyRepair = null;
    target.llEmpty = null;
  }
}
