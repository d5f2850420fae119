/*
 * Connects CloseRepairActivity's view fields to the views in its layout and clears them again. The
 * constructor looks up each id under source and assigns the view to the matching field of target.
 * unbind nulls the same fields and drops the target, after which this binding cannot be used
 * again.
 */
package com.cylenex.employeemanager.module.repairs.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylenex.employeemanager.R;

public class CloseRepairActivity_ViewBinding implements Unbinder {
  private CloseRepairActivity target;

  public CloseRepairActivity_ViewBinding(CloseRepairActivity target, View source) {
    this.target = target;

    // A missing id, or a view of another type, throws an error naming the quoted field, so every
    // id looked up here must exist in the layout.
    target.etCloseRepairReason = Utils.findRequiredViewAsType(source, R.id.et_close_repair_reason, "field 'etCloseRepairReason'", EditText.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvMaxCount = Utils.findRequiredViewAsType(source, R.id.tv_max_count, "field 'tvMaxCount'", TextView.class);
    target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btnCommit'", Button.class);
    target.rvImages = Utils.findRequiredViewAsType(source, R.id.rv_images, "field 'rvImages'", RecyclerView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
  }

  @Override
  public void unbind() {
    CloseRepairActivity target = this.target;
    // unbind works only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCloseRepairReason = null;
    target.tvCount = null;
    target.tvMaxCount = null;
    target.btnCommit = null;
    target.rvImages = null;
    target.tvLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.tvRight = null;
  }
}
