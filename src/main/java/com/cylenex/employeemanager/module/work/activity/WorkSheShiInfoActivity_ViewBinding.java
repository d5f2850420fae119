/*
 * Binds the fourteen views of WorkSheShiInfoActivity. The constructor finds each one by resource
 * id in the source view and assigns it to the activity's field, and unbind() clears them all. The
 * constructor must run first, and unbind only once, since the second call throws.
 */
package com.cylenex.employeemanager.module.work.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylenex.employeemanager.R;

public class WorkSheShiInfoActivity_ViewBinding implements Unbinder {
  private WorkSheShiInfoActivity target;

  /**
   * source is searched for every id below. A missing id or a view of the wrong class throws an
   * IllegalStateException naming the quoted field, and the remaining fields stay unassigned.
   */
  public WorkSheShiInfoActivity_ViewBinding(WorkSheShiInfoActivity target, View source) {
    this.target = target;

    target.tv_equipName = Utils.findRequiredViewAsType(source, R.id.tv_equipName, "field 'tv_equipName'", TextView.class);
    target.tv_serialNum = Utils.findRequiredViewAsType(source, R.id.tv_serialNum, "field 'tv_serialNum'", TextView.class);
    target.tv_orgName = Utils.findRequiredViewAsType(source, R.id.tv_orgName, "field 'tv_orgName'", TextView.class);
    target.tv_equipSpec = Utils.findRequiredViewAsType(source, R.id.tv_equipSpec, "field 'tv_equipSpec'", TextView.class);
    target.tv_equipModel = Utils.findRequiredViewAsType(source, R.id.tv_equipModel, "field 'tv_equipModel'", TextView.class);
    target.tv_equipArea = Utils.findRequiredViewAsType(source, R.id.tv_equipArea, "field 'tv_equipArea'", TextView.class);
    target.tv_posName = Utils.findRequiredViewAsType(source, R.id.tv_posName, "field 'tv_posName'", TextView.class);
    target.tv_equipMake = Utils.findRequiredViewAsType(source, R.id.tv_equipMake, "field 'tv_equipMake'", TextView.class);
    target.tv_supplierPhone = Utils.findRequiredViewAsType(source, R.id.tv_supplierPhone, "field 'tv_supplierPhone'", TextView.class);
    target.tv_receiveTime = Utils.findRequiredViewAsType(source, R.id.tv_receiveTime, "field 'tv_receiveTime'", TextView.class);
    // These four title-bar ids match the ones WorkOverTimeDetailActivity_ViewBinding binds, so
    // each screen's layout needs them.
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reading the field into a local lets the null check and the clearing use one reference after
    // this.target is reset.
    WorkSheShiInfoActivity target = this.target;
    // A second unbind finds the reference gone and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, the activity's text views are null, so long-click or other code
    // that reads them later gets null.
    target.tv_equipName = null;
    target.tv_serialNum = null;
    target.tv_orgName = null;
    target.tv_equipSpec = null;
    target.tv_equipModel = null;
    target.tv_equipArea = null;
    target.tv_posName = null;
    target.tv_equipMake = null;
    target.tv_supplierPhone = null;
    target.tv_receiveTime = null;
    target.tvLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.tvRight = null;
  }
}
