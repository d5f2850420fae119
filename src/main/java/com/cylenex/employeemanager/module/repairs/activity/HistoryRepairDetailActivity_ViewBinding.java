/*
 * Connects HistoryRepairDetailActivity's view fields to views in a given root and clears them
 * again. The constructor looks up fifteen ids, the detail fields plus the shared title bar of back
 * text, title, right icon and right text. It assigns each view into the activity's package-visible
 * fields. unbind() sets the same fields back to null and can only run once per binding.
 */
package com.cylenex.employeemanager.module.repairs.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylenex.employeemanager.R;

public class HistoryRepairDetailActivity_ViewBinding implements Unbinder {
  private HistoryRepairDetailActivity target;

  /**
   * source is the root to search. Each lookup throws, naming the field, if the id is missing or
   * the view is not of the requested class, so the layout must contain every id below.
   */
  public HistoryRepairDetailActivity_ViewBinding(HistoryRepairDetailActivity target,
      View source) {
    this.target = target;

    target.tvRepairOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_repair_order_number, "field 'tvRepairOrderNumber'", TextView.class);
    target.tvRepairOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_repair_order_time, "field 'tvRepairOrderTime'", TextView.class);
    target.tvRepairOrderType = Utils.findRequiredViewAsType(source, R.id.tv_repair_order_type, "field 'tvRepairOrderType'", TextView.class);
    target.tvRepairOrderArea = Utils.findRequiredViewAsType(source, R.id.tv_repair_order_area, "field 'tvRepairOrderArea'", TextView.class);
    target.tvRepairDescription = Utils.findRequiredViewAsType(source, R.id.tv_repair_description, "field 'tvRepairDescription'", TextView.class);
    target.rvImages = Utils.findRequiredViewAsType(source, R.id.rv_images, "field 'rvImages'", RecyclerView.class);
    // This id is written in camel case, unlike the others, and must match the layout exactly.
    target.rvTrace = Utils.findRequiredViewAsType(source, R.id.rvTrace, "field 'rvTrace'", RecyclerView.class);
    target.llRepairOrderStatus = Utils.findRequiredViewAsType(source, R.id.ll_repair_order_status, "field 'llRepairOrderStatus'", LinearLayout.class);
    target.tvEquipmentCode = Utils.findRequiredViewAsType(source, R.id.tv_equipment_code, "field 'tvEquipmentCode'", TextView.class);
    target.tvGoEquipmentDetails = Utils.findRequiredViewAsType(source, R.id.tv_go_equipment_details, "field 'tvGoEquipmentDetails'", TextView.class);
    target.llRepairOrderEquipmentCode = Utils.findRequiredViewAsType(source, R.id.ll_repair_order_equipment_code, "field 'llRepairOrderEquipmentCode'", LinearLayout.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
  }

  /**
   * The binding keeps its target only until unbind. After that, a repeat call throws instead of
   * nulling the fields twice.
   */
  @Override
  public void unbind() {
    HistoryRepairDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first is what makes the guard above catch a second call.
    this.target = null;

    // Nulling each field releases the activity's hold on the view tree. After this, any use of
    // these fields in the activity throws a NullPointerException.
    target.tvRepairOrderNumber = null;
    target.tvRepairOrderTime = null;
    target.tvRepairOrderType = null;
    target.tvRepairOrderArea = null;
    target.tvRepairDescription = null;
    target.rvImages = null;
    target.rvTrace = null;
    target.llRepairOrderStatus = null;
    target.tvEquipmentCode = null;
    target.tvGoEquipmentDetails = null;
    target.llRepairOrderEquipmentCode = null;
    target.tvLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.tvRight = null;
  }
}
