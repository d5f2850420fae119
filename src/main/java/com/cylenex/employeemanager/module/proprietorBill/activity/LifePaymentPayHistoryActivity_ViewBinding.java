/*
 * Connects a LifePaymentPayHistoryActivity to its toolbar, year label, list and empty-order
 * layout, and clears those references on unbind.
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

public class LifePaymentPayHistoryActivity_ViewBinding implements Unbinder {
  private LifePaymentPayHistoryActivity target;

  public LifePaymentPayHistoryActivity_ViewBinding(LifePaymentPayHistoryActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is of another class, so
    // these ids and view types must match the layout.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", FraToolBar.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.llNoOrder = Utils.findRequiredViewAsType(source, R.id.ll_no_order, "field 'llNoOrder'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LifePaymentPayHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes a second unbind throw the "already cleared"
    // exception.
    this.target = null;

    target.toolBar = null;
    target.tvYear = null;
    target.rvList = null;
    target.llNoOrder = null;
  }
}
