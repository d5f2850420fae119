/*
 * Connects AddTempFeeChooseRoomActivity's annotated fields to its layout views and later releases
 * them. ButterKnife.bind(this) in the activity's initData builds this object, and the constructor
 * looks up each id in the source view and casts it to the declared type. unbind may be called only
 * once.
 */
package com.cylenex.employeemanager.module.proprietorBill.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylenex.employeemanager.R;

public class AddTempFeeChooseRoomActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind. Its null state marks the bindings as cleared.
   */
  private AddTempFeeChooseRoomActivity activity;

  public AddTempFeeChooseRoomActivity_ViewBinding(AddTempFeeChooseRoomActivity activity, View source) {
    this.activity = activity;

    // A findRequired lookup fails with an error naming the field if the layout lacks the id, so a
    // layout without any of these ids stops the activity from binding.
    activity.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    activity.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    activity.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    activity.btnOk = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btnOk'", Button.class);
    activity.tvCommunity = Utils.findRequiredViewAsType(source, R.id.tv_community, "field 'tvCommunity'", TextView.class);
    activity.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    activity.tvRoom = Utils.findRequiredViewAsType(source, R.id.tv_room, "field 'tvRoom'", TextView.class);
  }

  @Override
  public void unbind() {
    AddTempFeeChooseRoomActivity target = activity;
    // A second unbind throws, because the first call sets activity to null before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    // Nulls every view field so the activity no longer holds the views after unbinding.
    target.ivLeft = null;
    target.tvLeft = null;
    target.tvTitle = null;
    target.btnOk = null;
    target.tvCommunity = null;
    target.tvUnit = null;
    target.tvRoom = null;
  }
}
