/*
 * Connects FilterView's view fields to the inflated layout. The constructor looks up each view in
 * source by its id and assigns it to the matching field on target, failing if a required view is
 * absent or has the wrong type. unbind releases target and nulls every field it assigned.
 */
package com.cylenex.employeemanager.module.repository.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylenex.employeemanager.R;
import com.zhy.android.percent.support.PercentLinearLayout;

public class FilterView_ViewBinding implements Unbinder {
  private FilterView target;

  public FilterView_ViewBinding(FilterView target, View source) {
    this.target = target;

    target.tyType = Utils.findRequiredViewAsType(source, R.id.ty_type, "field 'tyType'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    target.llType = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'llType'", LinearLayout.class);
    // The mask field is a plain View, so no type cast is requested.
    target.viewMaskBg = Utils.findRequiredView(source, R.id.view_mask_bg, "field 'viewMaskBg'");
    target.rvLeft = Utils.findRequiredViewAsType(source, R.id.rv_left, "field 'rvLeft'", RecyclerView.class);
    target.rvRight = Utils.findRequiredViewAsType(source, R.id.rv_right, "field 'rvRight'", RecyclerView.class);
    target.llContentRv = Utils.findRequiredViewAsType(source, R.id.ll_content_rv, "field 'llContentRv'", PercentLinearLayout.class);
  }

  @Override
  public void unbind() {
    FilterView target = this.target;
    // A second unbind call fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tyType = null;
    target.ivArrow = null;
    target.llType = null;
    target.viewMaskBg = null;
    target.rvLeft = null;
    target.rvRight = null;
    target.llContentRv = null;
  }
}
