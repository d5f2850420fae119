/*
 * Binds WorkManageActivity's six view fields from the inflated layout and clears them on unbind.
 * Each lookup fails fast if its id is missing or has the wrong type, and unbinding is allowed only
 * once.
 */
package com.cylenex.employeemanager.newVersion.work.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylenex.employeemanager.R;
import com.cylenex.yasinframe.widget.magicindicator.MagicIndicator;

public class WorkManageActivity_ViewBinding implements Unbinder {
  private WorkManageActivity target;

  public WorkManageActivity_ViewBinding(WorkManageActivity target, View source) {
    this.target = target;

    // Each lookup throws when its id is absent or cannot be cast; ivRight is bound even though the
    // activity never uses it in its shown code.
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tabsType = Utils.findRequiredViewAsType(source, R.id.tabs_type, "field 'tabsType'", MagicIndicator.class);
    target.vpWorkManage = Utils.findRequiredViewAsType(source, R.id.vp_work_manage, "field 'vpWorkManage'", ViewPager.class);
  }

  @Override
  public void unbind() {
    WorkManageActivity target = this.target;
    // A repeated unbind throws, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.tvRight = null;
    target.tabsType = null;
    target.vpWorkManage = null;
  }
}
