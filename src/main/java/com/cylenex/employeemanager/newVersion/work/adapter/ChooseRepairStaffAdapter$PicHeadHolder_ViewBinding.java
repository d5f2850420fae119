/*
 * Looks up the seven views of a ChooseRepairStaffAdapter.PicHeadHolder row by id and stores them
 * in the holder's fields, then nulls those fields on unbind. The holder's ButterKnife.bind call
 * creates this object, and unbind works only once per instance.
 */
package com.cylenex.employeemanager.newVersion.work.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylenex.employeemanager.R;

public class ChooseRepairStaffAdapter$PicHeadHolder_ViewBinding implements Unbinder {
  private ChooseRepairStaffAdapter.PicHeadHolder target;

  @UiThread
  public ChooseRepairStaffAdapter$PicHeadHolder_ViewBinding(ChooseRepairStaffAdapter.PicHeadHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the inflated row layout or the view has an
    // unexpected type, and the error names the field. v_divider is fetched as a plain View because
    // the holder field is typed View.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPosName = Utils.findRequiredViewAsType(source, R.id.tv_posName, "field 'tvPosName'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.cbCheck = Utils.findRequiredViewAsType(source, R.id.cb_check, "field 'cbCheck'", CheckBox.class);
    target.vDivider = Utils.findRequiredView(source, R.id.v_divider, "field 'vDivider'");
    target.rlStaff = Utils.findRequiredViewAsType(source, R.id.rl_staff, "field 'rlStaff'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ChooseRepairStaffAdapter.PicHeadHolder target = this.target;
    // Moving target into a local and nulling the field before clearing the views makes any
    // repeated unbind fail immediately with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvName = null;
    target.tvPosName = null;
    target.tvStatus = null;
    target.cbCheck = null;
    target.vDivider = null;
    target.rlStaff = null;
  }
}
