/*
 * Assigns RoomFeeHistoryActivity's title-bar, tab-indicator and pager fields from the layout by
 * id, throwing when a required view is absent or of another type. The activity has no bound click
 * methods, so unbind only nulls the fields and the target, and a second unbind throws
 * IllegalStateException.
 */
package com.cylenex.employeemanager.module.jingyingguanli.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylenex.employeemanager.R;
import com.cylenex.yasinframe.widget.magicindicator.MagicIndicator;

public class RoomFeeHistoryActivity_ViewBinding implements Unbinder {
  private RoomFeeHistoryActivity target;

  /**
   * Runs during ButterKnife.bind in initData, before any field is used.
   */
  public RoomFeeHistoryActivity_ViewBinding(RoomFeeHistoryActivity target, View source) {
    this.target = target;

    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.magicindicator = Utils.findRequiredViewAsType(source, R.id.magicindicator, "field 'magicindicator'", MagicIndicator.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    RoomFeeHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.tvRight = null;
    target.magicindicator = null;
    target.viewpager = null;
  }
}
