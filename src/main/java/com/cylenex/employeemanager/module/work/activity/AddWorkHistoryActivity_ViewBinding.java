/*
 * Binds the views of AddWorkHistoryActivity's layout into its fields when constructed, and clears
 * them on unbind. Each lookup uses ButterKnife's findRequiredViewAsType, which throws
 * IllegalStateException naming the field if the id is missing from source or the view has another
 * type. No listeners are set here, so unbind only nulls fields; it may run once, after the
 * constructor.
 */
package com.cylenex.employeemanager.module.work.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.cylenex.employeemanager.R;

public class AddWorkHistoryActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected and rejected.
   */
  private AddWorkHistoryActivity target;

  /**
   * Reached through ButterKnife.bind in the activity's initData, before any of these fields are
   * touched.
   */
  public AddWorkHistoryActivity_ViewBinding(AddWorkHistoryActivity target, View source) {
    this.target = target;

    target.rlEmptyContent = Utils.findRequiredViewAsType(source, R.id.rl_empty_content, "field 'rlEmptyContent'", RelativeLayout.class);
    target.rvMyMessage = Utils.findRequiredViewAsType(source, R.id.rv_my_message, "field 'rvMyMessage'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", TwinklingRefreshLayout.class);
    target.tvMyMessageAll = Utils.findRequiredViewAsType(source, R.id.tv_my_message_all, "field 'tvMyMessageAll'", TextView.class);
    target.tvMyMessageRead = Utils.findRequiredViewAsType(source, R.id.tv_my_message_read, "field 'tvMyMessageRead'", TextView.class);
    target.tvMyMessageDel = Utils.findRequiredViewAsType(source, R.id.tv_my_message_del, "field 'tvMyMessageDel'", TextView.class);
    target.llMyMessageBottom = Utils.findRequiredViewAsType(source, R.id.ll_my_message_bottom, "field 'llMyMessageBottom'", LinearLayout.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the fields can still be cleared after the binding has released the
    // activity.
    AddWorkHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlEmptyContent = null;
    target.rvMyMessage = null;
    target.refresh = null;
    target.tvMyMessageAll = null;
    target.tvMyMessageRead = null;
    target.tvMyMessageDel = null;
    target.llMyMessageBottom = null;
    target.tvLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.tvRight = null;
  }
}
