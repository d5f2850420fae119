/*
 * Looks up each of the activity's views by id in a source view and stores it in the matching field
 * of the activity, then clears those fields again on unbind. The constructor has to finish before
 * the activity uses these fields, and unbind may run only once per binding object.
 */
package com.cylenex.employeemanager.module.jingyingguanli.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.cylenex.employeemanager.R;

public class RoomPersonActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; a null value afterwards marks this binding as spent.
   */
  private RoomPersonActivity target;

  public RoomPersonActivity_ViewBinding(RoomPersonActivity target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is absent from the source view or
    // the view has another type, so a layout mismatch shows up at bind time.
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.ivEmptyStatus = Utils.findRequiredViewAsType(source, R.id.iv_empty_status, "field 'ivEmptyStatus'", ImageView.class);
    target.tvEmptyTips = Utils.findRequiredViewAsType(source, R.id.tv_empty_tips, "field 'tvEmptyTips'", TextView.class);
    target.rlEmptyContent = Utils.findRequiredViewAsType(source, R.id.rl_empty_content, "field 'rlEmptyContent'", RelativeLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", TwinklingRefreshLayout.class);
  }

  @Override
  public void unbind() {
    RoomPersonActivity target = this.target;
    // A second unbind finds a null target and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the views be collected even while the activity object is
    // still reachable.
    target.tvLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.tvRight = null;
    target.rvList = null;
    target.ivEmptyStatus = null;
    target.tvEmptyTips = null;
    target.rlEmptyContent = null;
    target.refresh = null;
  }
}
