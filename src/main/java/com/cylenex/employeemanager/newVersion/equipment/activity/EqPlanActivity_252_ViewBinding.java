/*
 * Connects an EqPlanActivity_252's view fields to the views in its layout and sends taps on three
 * of them to the activity's onClick. The constructor looks up each id under source and stores the
 * view in the target's field. For tv_project, tv_type and ll_choose it also keeps the view here
 * and attaches a debouncing listener. unbind undoes all of this and can run only once per binding.
 */
package com.cylenex.employeemanager.newVersion.equipment.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.cylenex.employeemanager.R;

public class EqPlanActivity_252_ViewBinding implements Unbinder {
  /**
   * Held so unbind can reach the activity's fields. It is set to null on unbind, and that null is
   * how a second unbind is detected.
   */
  private EqPlanActivity_252 target;

  /**
   * Kept only so unbind can remove the click listener from this view; the two fields below serve
   * the same purpose.
   */
  private View viewTvProject;

  private View viewTvType;

  private View viewLlChoose;

  /**
   * Each lookup throws IllegalStateException naming the field if the id is not found under source
   * or the view is of another class, so a layout mismatch fails here instead of as a null field
   * later.
   */
  public EqPlanActivity_252_ViewBinding(final EqPlanActivity_252 target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_project, "field 'tvProject' and method 'onClick'");
    target.tvProject = Utils.castView(view, R.id.tv_project, "field 'tvProject'", TextView.class);
    viewTvProject = view;
    // The debouncing listener ignores further taps until the main thread has run a re-enable step
    // posted after the accepted tap, so a quick double tap reaches onClick once. All three
    // clickable views share the one onClick, which must tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'tvType' and method 'onClick'");
    target.tvType = Utils.castView(view, R.id.tv_type, "field 'tvType'", TextView.class);
    viewTvType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlFilter = Utils.findRequiredViewAsType(source, R.id.rl_filter, "field 'rlFilter'", LinearLayout.class);
    target.rvEqList = Utils.findRequiredViewAsType(source, R.id.rv_eq_list, "field 'rvEqList'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", TwinklingRefreshLayout.class);
    target.rlEmptyContent = Utils.findRequiredViewAsType(source, R.id.rl_empty_content, "field 'rlEmptyContent'", RelativeLayout.class);
    target.rvChooseProject = Utils.findRequiredViewAsType(source, R.id.rv_choose_project, "field 'rvChooseProject'", RecyclerView.class);
    target.rvChooseType = Utils.findRequiredViewAsType(source, R.id.rv_choose_type, "field 'rvChooseType'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_choose, "field 'llChoose' and method 'onClick'");
    target.llChoose = Utils.castView(view, R.id.ll_choose, "field 'llChoose'", LinearLayout.class);
    viewLlChoose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
  }

  @Override
  public void unbind() {
    EqPlanActivity_252 target = this.target;
    // this.target is cleared before any field is touched, so a repeated call stops here with an
    // exception instead of clearing an activity twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProject = null;
    target.tvType = null;
    target.rlFilter = null;
    target.rvEqList = null;
    target.refresh = null;
    target.rlEmptyContent = null;
    target.rvChooseProject = null;
    target.rvChooseType = null;
    target.llChoose = null;
    target.tvLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.tvRight = null;

    // Removing the listeners means the views no longer hold the activity through the anonymous
    // listeners, which capture target.
    viewTvProject.setOnClickListener(null);
    viewTvProject = null;
    viewTvType.setOnClickListener(null);
    viewTvType = null;
    viewLlChoose.setOnClickListener(null);
    viewLlChoose = null;
  }
}
