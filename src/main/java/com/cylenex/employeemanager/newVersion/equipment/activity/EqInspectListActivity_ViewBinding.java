/*
 * Binds the activity's view fields by id from a source view and routes clicks on the project
 * header, type header and choice panel to the activity's onClick. unbind reverses this by nulling
 * every bound field and detaching the three click listeners.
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

public class EqInspectListActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private EqInspectListActivity target;

  /**
   * The three clickable views are kept here because unbind nulls the activity's fields but still
   * has to remove these listeners.
   */
  private View viewTvProject;

  private View viewTvType;

  private View viewLlChoose;

  public EqInspectListActivity_ViewBinding(final EqInspectListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // quoted description appears in that error message.
    target.rvEqList = Utils.findRequiredViewAsType(source, R.id.rv_eq_list, "field 'rvEqList'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", TwinklingRefreshLayout.class);
    target.rlEmptyContent = Utils.findRequiredViewAsType(source, R.id.rl_empty_content, "field 'rlEmptyContent'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_project, "field 'tvProject' and method 'onClick'");
    target.tvProject = Utils.castView(view, R.id.tv_project, "field 'tvProject'", TextView.class);
    viewTvProject = view;
    // The debouncing listener drops a rapid second click, so one tap cannot toggle the panel
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'tvType' and method 'onClick'");
    target.tvType = Utils.castView(view, R.id.tv_type, "field 'tvType'", TextView.class);
    viewTvType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // rlFilter and the right-side title views are bound but get no listener here.
    target.rlFilter = Utils.findRequiredViewAsType(source, R.id.rl_filter, "field 'rlFilter'", LinearLayout.class);
    target.rvChooseProject = Utils.findRequiredViewAsType(source, R.id.rv_choose_project, "field 'rvChooseProject'", RecyclerView.class);
    target.rvChooseType = Utils.findRequiredViewAsType(source, R.id.rv_choose_type, "field 'rvChooseType'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_choose, "field 'llChoose' and method 'onClick'");
    target.llChoose = Utils.castView(view, R.id.ll_choose, "field 'llChoose'", LinearLayout.class);
    viewLlChoose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
  }

  @Override
  public void unbind() {
    EqInspectListActivity target = this.target;
    // A second unbind call throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the bindings read as released even if a later step fails.
    this.target = null;

    target.rvEqList = null;
    target.refresh = null;
    target.rlEmptyContent = null;
    target.tvProject = null;
    target.tvType = null;
    target.rlFilter = null;
    target.rvChooseProject = null;
    target.rvChooseType = null;
    target.llChoose = null;
    target.tvLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.tvRight = null;

    // Detaching the listeners stops the views from keeping the activity reachable through the
    // anonymous listeners.
    viewTvProject.setOnClickListener(null);
    viewTvProject = null;
    viewTvType.setOnClickListener(null);
    viewTvType = null;
    viewLlChoose.setOnClickListener(null);
    viewLlChoose = null;
  }
}
