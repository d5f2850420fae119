/*
 * Binds each view field of RepairListAdapter.ViewHolder to its view in an inflated item layout,
 * and clears those fields again. The constructor looks up each id under the given root view and
 * casts it to the field's type. unbind() nulls the same thirteen fields that the constructor set.
 * A binding can be unbound only once, because the holder reference is dropped on the first call.
 */
package com.cylenex.employeemanager.newVersion.work.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylenex.employeemanager.R;

public class RepairListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only until unbind() runs and null afterwards, which is how a second call to unbind() is
   * detected.
   */
  private RepairListAdapter.ViewHolder viewHolder;

  public RepairListAdapter$ViewHolder_ViewBinding(RepairListAdapter.ViewHolder viewHolder,
      View view) {
    this.viewHolder = viewHolder;
    // findRequiredViewAsType throws an exception naming the quoted field if the id is missing from
    // the layout or the view has another type, so the inflated layout must contain all thirteen
    // ids below.
    viewHolder.tvType = Utils.findRequiredViewAsType(view, R.id.tv_type, "field 'tvType'", TextView.class);
    viewHolder.tvWarn = Utils.findRequiredViewAsType(view, R.id.tv_warn, "field 'tvWarn'", TextView.class);
    viewHolder.tvStatus = Utils.findRequiredViewAsType(view, R.id.tv_status, "field 'tvStatus'", TextView.class);
    viewHolder.ivPhoto = Utils.findRequiredViewAsType(view, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    viewHolder.tvName = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'tvName'", TextView.class);
    viewHolder.tvPhone = Utils.findRequiredViewAsType(view, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    viewHolder.ivPhone = Utils.findRequiredViewAsType(view, R.id.iv_phone, "field 'ivPhone'", ImageView.class);
    viewHolder.tvContent = Utils.findRequiredViewAsType(view, R.id.tv_content, "field 'tvContent'", TextView.class);
    viewHolder.tvLocation = Utils.findRequiredViewAsType(view, R.id.tv_location, "field 'tvLocation'", TextView.class);
    viewHolder.tvTime = Utils.findRequiredViewAsType(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    viewHolder.rlTime = Utils.findRequiredViewAsType(view, R.id.rl_time, "field 'rlTime'", RelativeLayout.class);
    viewHolder.llContent = Utils.findRequiredViewAsType(view, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    viewHolder.tvHaveTiime = Utils.findRequiredViewAsType(view, R.id.tv_have_tiime, "field 'tvHaveTiime'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is cleared so that the rest of the method can still reach
    // the holder.
    RepairListAdapter.ViewHolder viewHolder = this.viewHolder;
    if (viewHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.viewHolder = null;

    viewHolder.tvType = null;
    viewHolder.tvWarn = null;
    viewHolder.tvStatus = null;
    viewHolder.ivPhoto = null;
    viewHolder.tvName = null;
    viewHolder.tvPhone = null;
    viewHolder.ivPhone = null;
    viewHolder.tvContent = null;
    viewHolder.tvLocation = null;
    viewHolder.tvTime = null;
    viewHolder.rlTime = null;
    viewHolder.llContent = null;
    viewHolder.tvHaveTiime = null;
  }
}
