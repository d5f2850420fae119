/*
 * Connects the seven view fields of WorkEntranceActivity to views found under a given root. The
 * constructor looks each one up by id and expected type, and unbind later sets all of them back to
 * null. target is cleared before the fields, so a second unbind on the same binding finds it null
 * and throws.
 */
package com.cylenex.employeemanager.module.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylenex.employeemanager.R;

public class WorkEntranceActivity_ViewBinding implements Unbinder {
  private WorkEntranceActivity target;

  public WorkEntranceActivity_ViewBinding(WorkEntranceActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is missing under source or the
    // view has another type, so the layout must contain all seven ids.
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.llWdgz = Utils.findRequiredViewAsType(source, R.id.ll_wdgz, "field 'llWdgz'", LinearLayout.class);
    target.llWzpdgz = Utils.findRequiredViewAsType(source, R.id.ll_wzpdgz, "field 'llWzpdgz'", LinearLayout.class);
    target.llWgldgz = Utils.findRequiredViewAsType(source, R.id.ll_wgldgz, "field 'llWgldgz'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WorkEntranceActivity target = this.target;
    // A null target means this binding has already been unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.tvRight = null;
    target.llWdgz = null;
    target.llWzpdgz = null;
    target.llWgldgz = null;
  }
}
