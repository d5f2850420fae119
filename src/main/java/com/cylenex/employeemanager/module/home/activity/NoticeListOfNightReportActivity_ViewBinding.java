/*
 * Connects the six view fields of NoticeListOfNightReportActivity to views found under a given
 * root. The constructor looks each one up by id and expected type, and unbind later sets all of
 * them back to null. target is cleared before the fields, so a second unbind on the same binding
 * finds it null and throws.
 */
package com.cylenex.employeemanager.module.home.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylenex.employeemanager.R;
import com.cylenex.yasinframe.widget.magicindicator.MagicIndicator;

public class NoticeListOfNightReportActivity_ViewBinding implements Unbinder {
  private NoticeListOfNightReportActivity target;

  public NoticeListOfNightReportActivity_ViewBinding(NoticeListOfNightReportActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is absent under source or the
    // view has another type, so the layout must contain all six ids.
    target.tabsNotice = Utils.findRequiredViewAsType(source, R.id.tabs_notice, "field 'tabsNotice'", MagicIndicator.class);
    target.vpNotice = Utils.findRequiredViewAsType(source, R.id.vp_notice, "field 'vpNotice'", ViewPager.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
  }

  @Override
  public void unbind() {
    NoticeListOfNightReportActivity target = this.target;
    // A null target means unbind has already run on this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabsNotice = null;
    target.vpNotice = null;
    target.tvLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.tvRight = null;
  }
}
