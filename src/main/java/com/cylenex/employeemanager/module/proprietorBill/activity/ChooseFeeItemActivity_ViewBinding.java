/*
 * Connects ChooseFeeItemActivity's view fields to the views in its layout and disconnects them
 * again. The constructor looks up each id under source and casts it to the field's type.
 * Utils.findRequiredViewAsType throws an exception naming the field when a view is missing or has
 * another type. unbind first clears the stored target and then sets every bound field to null.
 */
package com.cylenex.employeemanager.module.proprietorBill.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylenex.employeemanager.R;
import com.cylenex.yasinframe.view.FraToolBar;

public class ChooseFeeItemActivity_ViewBinding implements Unbinder {
  private ChooseFeeItemActivity target;

  /**
   * source is the root view that every id is searched under, and target is the activity whose
   * fields are filled.
   */
  public ChooseFeeItemActivity_ViewBinding(ChooseFeeItemActivity target, View source) {
    this.target = target;

    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", FraToolBar.class);
    target.tvPrepaymentInstructions = Utils.findRequiredViewAsType(source, R.id.tv_PrepaymentInstructions, "field 'tvPrepaymentInstructions'", TextView.class);
    target.switchPrepay = Utils.findRequiredViewAsType(source, R.id.switch_prepay, "field 'switchPrepay'", Switch.class);
    target.tvPreYuE = Utils.findRequiredViewAsType(source, R.id.tv_pre_yu_e, "field 'tvPreYuE'", TextView.class);
    target.llPer = Utils.findRequiredViewAsType(source, R.id.ll_per, "field 'llPer'", RelativeLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.llNoOrder = Utils.findRequiredViewAsType(source, R.id.ll_no_order, "field 'llNoOrder'", LinearLayout.class);
    target.btnOk = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btnOk'", TextView.class);
  }

  @Override
  public void unbind() {
    ChooseFeeItemActivity target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.tvPrepaymentInstructions = null;
    target.switchPrepay = null;
    target.tvPreYuE = null;
    target.llPer = null;
    target.rvList = null;
    target.llNoOrder = null;
    target.btnOk = null;
  }
}
