/*
 * Binds the fragment's seven view fields by id from the inflated view and clears them again on
 * unbind. The constructor fails if a view is missing or of the wrong type, since each lookup is
 * required and typed. unbind nulls every field and drops the target, so a second call throws.
 */
package com.cylenex.employeemanager.newVersion.equipment.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.cylenex.employeemanager.R;

public class EqInspectDetailFragment_ViewBinding implements Unbinder {
  private EqInspectDetailFragment target;

  @UiThread
  public EqInspectDetailFragment_ViewBinding(EqInspectDetailFragment target, View source) {
    this.target = target;

    target.rvEqList = Utils.findRequiredViewAsType(source, R.id.rv_eq_list, "field 'rvEqList'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", TwinklingRefreshLayout.class);
    target.rlEmptyContent = Utils.findRequiredViewAsType(source, R.id.rl_empty_content, "field 'rlEmptyContent'", RelativeLayout.class);
    target.cbCheck = Utils.findRequiredViewAsType(source, R.id.cb_check, "field 'cbCheck'", CheckBox.class);
    target.tvCancle = Utils.findRequiredViewAsType(source, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
    target.tvOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvOk'", TextView.class);
    target.llCheck = Utils.findRequiredViewAsType(source, R.id.ll_check, "field 'llCheck'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EqInspectDetailFragment target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before nulling the fields, so the state is marked released even if the fragment is
    // reused.
    this.target = null;

    target.rvEqList = null;
    target.refresh = null;
    target.rlEmptyContent = null;
    target.cbCheck = null;
    target.tvCancle = null;
    target.tvOk = null;
    target.llCheck = null;
  }
}
