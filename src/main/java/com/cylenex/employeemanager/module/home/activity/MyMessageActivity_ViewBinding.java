/*
 * ButterKnife view binder for MyMessageActivity. The constructor looks up eleven views by id under
 * the given root and stores each in the matching activity field. unbind clears those fields again
 * and can run only once per binder.
 */
package com.cylenex.employeemanager.module.home.activity;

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

public class MyMessageActivity_ViewBinding implements Unbinder {
  private MyMessageActivity target;

  /**
   * Each lookup throws with the quoted field name if the id is absent or the view has another
   * type, so a layout that no longer matches fails here at bind time rather than later.
   */
  public MyMessageActivity_ViewBinding(MyMessageActivity target, View source) {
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
    MyMessageActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any later unbind hits the check above.
    this.target = null;

    // Each field assigned in the constructor is nulled here; a field added there must be added
    // here as well.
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
