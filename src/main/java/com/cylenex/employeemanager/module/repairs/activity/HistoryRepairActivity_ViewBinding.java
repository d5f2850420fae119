/*
 * Connects HistoryRepairActivity's view fields to views in a given root and clears them again. The
 * constructor looks up each id and assigns the result straight into the activity's package-visible
 * fields. unbind() then sets those fields back to null, and it can only succeed once per binding.
 */
package com.cylenex.employeemanager.module.repairs.activity;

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

public class HistoryRepairActivity_ViewBinding implements Unbinder {
  private HistoryRepairActivity target;

  /**
   * Each lookup fails with an exception naming the field if the id is absent from source or the
   * view has a different type. That means the layout must contain all eleven ids listed below.
   */
  public HistoryRepairActivity_ViewBinding(HistoryRepairActivity target, View source) {
    this.target = target;

    target.rvMyMessage = Utils.findRequiredViewAsType(source, R.id.rv_my_message, "field 'rvMyMessage'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", TwinklingRefreshLayout.class);
    target.rlEmptyContent = Utils.findRequiredViewAsType(source, R.id.rl_empty_content, "field 'rlEmptyContent'", RelativeLayout.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tvMyMessageAll = Utils.findRequiredViewAsType(source, R.id.tv_my_message_all, "field 'tvMyMessageAll'", TextView.class);
    target.tvMyMessageRead = Utils.findRequiredViewAsType(source, R.id.tv_my_message_read, "field 'tvMyMessageRead'", TextView.class);
    target.tvMyMessageDel = Utils.findRequiredViewAsType(source, R.id.tv_my_message_del, "field 'tvMyMessageDel'", TextView.class);
    target.llMyMessageBottom = Utils.findRequiredViewAsType(source, R.id.ll_my_message_bottom, "field 'llMyMessageBottom'", LinearLayout.class);
  }

  /**
   * Clearing this.target before nulling the fields means a second call hits the guard and throws
   * IllegalStateException.
   */
  @Override
  public void unbind() {
    HistoryRepairActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to the views. After this, any use of
    // them in the activity throws a NullPointerException.
    target.rvMyMessage = null;
    target.refresh = null;
    target.rlEmptyContent = null;
    target.tvLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.tvRight = null;
    target.tvMyMessageAll = null;
    target.tvMyMessageRead = null;
    target.tvMyMessageDel = null;
    target.llMyMessageBottom = null;
  }
}
