/*
 * Looks up the six views of a ChooseRepairManualStaffAdapter.PicHeadHolder row by id and stores
 * them in the holder's fields, then nulls those fields again on unbind. The holder's
 * ButterKnife.bind call creates this object, and each instance can be unbound only once.
 */
package com.cylenex.employeemanager.newVersion.work.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylenex.employeemanager.R;

public class ChooseRepairManualStaffAdapter$PicHeadHolder_ViewBinding implements Unbinder {
  private ChooseRepairManualStaffAdapter.PicHeadHolder target;

  @UiThread
  public ChooseRepairManualStaffAdapter$PicHeadHolder_ViewBinding(
      ChooseRepairManualStaffAdapter.PicHeadHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the inflated row layout or the view
    // has a different type. The quoted field name is used in that error message.
    target.cbCheck = Utils.findRequiredViewAsType(source, R.id.cb_check, "field 'cbCheck'", CheckBox.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPosName = Utils.findRequiredViewAsType(source, R.id.tv_posName, "field 'tvPosName'", TextView.class);
    target.llStaff = Utils.findRequiredViewAsType(source, R.id.ll_staff, "field 'llStaff'", LinearLayout.class);
    target.vDivide = Utils.findRequiredView(source, R.id.v_divide, "field 'vDivide'");
  }

  @Override
  public void unbind() {
    ChooseRepairManualStaffAdapter.PicHeadHolder target = this.target;
    // A second unbind finds target already null and throws at once, so each binding is released at
    // most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbCheck = null;
    target.ivIcon = null;
    target.tvName = null;
    target.tvPosName = null;
    target.llStaff = null;
    target.vDivide = null;
  }
}
