/*
 * Connects EqDetailFragment's thirteen view fields to the views in its inflated layout and later
 * disconnects them. The constructor looks each view up by id, checks its type and assigns it to
 * the fragment's field. unbind clears those fields so the fragment no longer holds the destroyed
 * views.
 */
package com.cylenex.employeemanager.newVersion.equipment.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylenex.employeemanager.R;

public class EqDetailFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null to mark the bindings as cleared.
   */
  private EqDetailFragment target;

  public EqDetailFragment_ViewBinding(EqDetailFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type, and uses
    // the quoted field description in its error message.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvCommunity = Utils.findRequiredViewAsType(source, R.id.tv_community, "field 'tvCommunity'", TextView.class);
    target.tvSpecification = Utils.findRequiredViewAsType(source, R.id.tv_specification, "field 'tvSpecification'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvRelation = Utils.findRequiredViewAsType(source, R.id.tv_relation, "field 'tvRelation'", TextView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    target.tvDuty = Utils.findRequiredViewAsType(source, R.id.tv_duty, "field 'tvDuty'", TextView.class);
    target.tvSupplier = Utils.findRequiredViewAsType(source, R.id.tv_supplier, "field 'tvSupplier'", TextView.class);
    target.tvSupplierPhone = Utils.findRequiredViewAsType(source, R.id.tv_supplier_phone, "field 'tvSupplierPhone'", TextView.class);
    target.tvReceiveTime = Utils.findRequiredViewAsType(source, R.id.tv_receiveTime, "field 'tvReceiveTime'", TextView.class);
    target.tvPositionEnter = Utils.findRequiredViewAsType(source, R.id.tv_position_enter, "field 'tvPositionEnter'", TextView.class);
    target.btnGoFix = Utils.findRequiredViewAsType(source, R.id.btn_go_fix, "field 'btnGoFix'", Button.class);
  }

  @Override
  public void unbind() {
    EqDetailFragment target = this.target;
    // A second unbind call reaches this line with a null target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are, so a repeat call is caught even if nulling the
    // fields were interrupted.
    this.target = null;

    target.tvName = null;
    target.tvNum = null;
    target.tvCommunity = null;
    target.tvSpecification = null;
    target.tvType = null;
    target.tvRelation = null;
    target.tvPosition = null;
    target.tvDuty = null;
    target.tvSupplier = null;
    target.tvSupplierPhone = null;
    target.tvReceiveTime = null;
    target.tvPositionEnter = null;
    target.btnGoFix = null;
  }
}
