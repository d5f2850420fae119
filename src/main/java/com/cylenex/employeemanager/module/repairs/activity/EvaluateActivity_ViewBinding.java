/*
 * Connects EvaluateActivity's view fields to the views in its layout and clears them again. The
 * constructor looks up each id under source and stores the view in the matching field. unbind
 * nulls those fields and drops the target, so a binding is used once.
 */
package com.cylenex.employeemanager.module.repairs.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylenex.employeemanager.R;

public class EvaluateActivity_ViewBinding implements Unbinder {
  private EvaluateActivity target;

  public EvaluateActivity_ViewBinding(EvaluateActivity target, View source) {
    this.target = target;

    // A missing id, or a view of another type, throws an error naming the quoted field, so each of
    // these ids must exist in the evaluation layout.
    target.tvEvaluateDescTop = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_desc_top, "field 'tvEvaluateDescTop'", TextView.class);
    target.tvEvaluateDescBottom = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_desc_bottom, "field 'tvEvaluateDescBottom'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
    target.rvEvaluateWords = Utils.findRequiredViewAsType(source, R.id.rv_evaluate_words, "field 'rvEvaluateWords'", RecyclerView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
  }

  @Override
  public void unbind() {
    EvaluateActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEvaluateDescTop = null;
    target.tvEvaluateDescBottom = null;
    target.ratingBar = null;
    target.rvEvaluateWords = null;
    target.tvLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.tvRight = null;
  }
}
