/*
 * Connects an EqRepairListActivity's tab strip, pager and four title-bar views to the views in its
 * layout by resource id, and clears those six fields on unbind. No listeners are attached.
 */
package com.cylenex.employeemanager.newVersion.equipment.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylenex.employeemanager.R;
import com.cylenex.yasinframe.widget.magicindicator.MagicIndicator;

public class EqRepairListActivity_ViewBinding implements Unbinder {
  private EqRepairListActivity target;

  /**
   * A missing id, or a view of another class, makes the lookup throw IllegalStateException naming
   * the field, and the fields after it stay unbound.
   */
  public EqRepairListActivity_ViewBinding(EqRepairListActivity target, View source) {
    this.target = target;

    target.tabsEqType = Utils.findRequiredViewAsType(source, R.id.tabs_eq_type, "field 'tabsEqType'", MagicIndicator.class);
    target.vpEqRepairList = Utils.findRequiredViewAsType(source, R.id.vp_eq_repair_list, "field 'vpEqRepairList'", ViewPager.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
  }

  @Override
  public void unbind() {
    // Clearing this.target first means a second unbind throws instead of running again.
    EqRepairListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabsEqType = null;
    target.vpEqRepairList = null;
    target.tvLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.tvRight = null;
  }
}
