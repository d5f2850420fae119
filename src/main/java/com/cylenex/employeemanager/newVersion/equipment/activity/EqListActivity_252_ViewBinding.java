/*
 * Binds the views of EqListActivity_252 from its layout and connects three of them to its onClick.
 * The constructor looks up each id with the required-view helpers and assigns the cast view to the
 * activity's field. It keeps the three clickable views so that unbind can remove their listeners.
 * unbind then nulls every field and listener; it works once, and a second call throws
 * IllegalStateException.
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

public class EqListActivity_252_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private EqListActivity_252 target;

  /**
   * Kept only so that unbind can detach the click listener from this view.
   */
  private View tvProjectView;

  private View tvTypeView;

  private View llChooseView;

  public EqListActivity_252_ViewBinding(final EqListActivity_252 target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is missing from the layout, and
    // castView fails the same way if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_project, "field 'tvProject' and method 'onClick'");
    target.tvProject = Utils.castView(view, R.id.tv_project, "field 'tvProject'", TextView.class);
    tvProjectView = view;
    // The debouncing listener drops rapid repeat clicks before forwarding to onClick, so a double
    // tap is delivered once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'tvType' and method 'onClick'");
    target.tvType = Utils.castView(view, R.id.tv_type, "field 'tvType'", TextView.class);
    tvTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without click handling are looked up and cast in one step.
    target.rlFilter = Utils.findRequiredViewAsType(source, R.id.rl_filter, "field 'rlFilter'", LinearLayout.class);
    target.rvEqList = Utils.findRequiredViewAsType(source, R.id.rv_eq_list, "field 'rvEqList'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", TwinklingRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_choose, "field 'llChoose' and method 'onClick'");
    target.llChoose = Utils.castView(view, R.id.ll_choose, "field 'llChoose'", LinearLayout.class);
    llChooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlEmptyContent = Utils.findRequiredViewAsType(source, R.id.rl_empty_content, "field 'rlEmptyContent'", RelativeLayout.class);
    target.rvChooseProject = Utils.findRequiredViewAsType(source, R.id.rv_choose_project, "field 'rvChooseProject'", RecyclerView.class);
    target.rvChooseType = Utils.findRequiredViewAsType(source, R.id.rv_choose_type, "field 'rvChooseType'", RecyclerView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
  }

  @Override
  public void unbind() {
    EqListActivity_252 target = this.target;
    // Guards against a second call: the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProject = null;
    target.tvType = null;
    target.rlFilter = null;
    target.rvEqList = null;
    target.refresh = null;
    target.llChoose = null;
    target.rlEmptyContent = null;
    target.rvChooseProject = null;
    target.rvChooseType = null;
    target.tvLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.tvRight = null;

    // Removing the listeners stops these views from holding the activity through the anonymous
    // listener classes.
    tvProjectView.setOnClickListener(null);
    tvProjectView = null;
    tvTypeView.setOnClickListener(null);
    tvTypeView = null;
    llChooseView.setOnClickListener(null);
    llChooseView = null;
  }
}
