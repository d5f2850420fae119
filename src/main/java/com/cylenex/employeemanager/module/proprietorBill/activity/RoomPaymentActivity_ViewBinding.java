/*
 * Connects the activity's view fields to views of the given root by id, and clears them again on
 * unbind. The constructor looks up each view and casts it; ButterKnife's findRequiredViewAsType
 * throws if a view is missing or has another type, so the layout must contain all of them. unbind
 * nulls the target and every field, which makes a second call fail.
 */
package com.cylenex.employeemanager.module.proprietorBill.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylenex.employeemanager.R;

public class RoomPaymentActivity_ViewBinding implements Unbinder {
  private RoomPaymentActivity target;

  public RoomPaymentActivity_ViewBinding(RoomPaymentActivity target, View source) {
    this.target = target;

    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.llNoOrder = Utils.findRequiredViewAsType(source, R.id.ll_no_order, "field 'llNoOrder'", LinearLayout.class);
    target.ivSelectAll = Utils.findRequiredViewAsType(source, R.id.iv_selectAll, "field 'ivSelectAll'", ImageView.class);
    target.llSelectAll = Utils.findRequiredViewAsType(source, R.id.ll_selectAll, "field 'llSelectAll'", LinearLayout.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvOk'", Button.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
  }

  @Override
  public void unbind() {
    RoomPaymentActivity target = this.target;
    // The target is cleared on the next line, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLocation = null;
    target.rvList = null;
    target.llNoOrder = null;
    target.ivSelectAll = null;
    target.llSelectAll = null;
    target.tvTotalPrice = null;
    target.tvOk = null;
    target.tvLeft = null;
    target.tvRight = null;
    target.ivRight = null;
  }
}
