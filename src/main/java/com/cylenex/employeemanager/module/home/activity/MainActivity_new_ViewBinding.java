/*
 * Connects MainActivity_new's pager and tab-bar view fields to the views of activity_main_new for
 * ButterKnife. The constructor finds each view by id in source, casts it to the declared type and
 * stores it on the activity. unbind drops the activity reference and nulls the same fields. Ids,
 * field names and view types must stay matched with the layout and the activity, or binding fails.
 */
package com.cylenex.employeemanager.module.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylenex.employeemanager.R;
import com.cylenex.yasinframe.widget.ScrollbleViewPager;

public class MainActivity_new_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind. The null check on it there stops a second unbind.
   */
  private MainActivity_new target;

  public MainActivity_new_ViewBinding(MainActivity_new target, View source) {
    this.target = target;

    // The pager must really be a ScrollbleViewPager in the layout, or the typed lookup throws when
    // binding runs.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ScrollbleViewPager.class);
    // Each tab has an icon, text, a RelativeLayout and a clickable LinearLayout.
    // changeButtomStates restyles the icons and texts, and initListener puts the click handlers on
    // the LinearLayouts.
    target.ivTab1 = Utils.findRequiredViewAsType(source, R.id.iv_tab1, "field 'ivTab1'", ImageView.class);
    // The unread badge belongs to the first tab's area and is shown or hidden by
    // refreshUnReadMsgNumber.
    target.newMsgNumber = Utils.findRequiredViewAsType(source, R.id.new_msg_number, "field 'newMsgNumber'", TextView.class);
    target.rlTab1 = Utils.findRequiredViewAsType(source, R.id.rl_tab1, "field 'rlTab1'", RelativeLayout.class);
    target.tvTab1 = Utils.findRequiredViewAsType(source, R.id.tv_tab1, "field 'tvTab1'", TextView.class);
    target.llTab1 = Utils.findRequiredViewAsType(source, R.id.ll_tab1, "field 'llTab1'", LinearLayout.class);
    target.ivTab2 = Utils.findRequiredViewAsType(source, R.id.iv_tab2, "field 'ivTab2'", ImageView.class);
    target.rlTab2 = Utils.findRequiredViewAsType(source, R.id.rl_tab2, "field 'rlTab2'", RelativeLayout.class);
    target.tvTab2 = Utils.findRequiredViewAsType(source, R.id.tv_tab2, "field 'tvTab2'", TextView.class);
    target.llTab2 = Utils.findRequiredViewAsType(source, R.id.ll_tab2, "field 'llTab2'", LinearLayout.class);
    target.ivTab3 = Utils.findRequiredViewAsType(source, R.id.iv_tab3, "field 'ivTab3'", ImageView.class);
    target.rlTab3 = Utils.findRequiredViewAsType(source, R.id.rl_tab3, "field 'rlTab3'", RelativeLayout.class);
    target.tvTab3 = Utils.findRequiredViewAsType(source, R.id.tv_tab3, "field 'tvTab3'", TextView.class);
    target.llTab3 = Utils.findRequiredViewAsType(source, R.id.ll_tab3, "field 'llTab3'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity_new target = this.target;
    // Calling unbind twice throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The activity reference is cleared first, so later calls see null and this binder no longer
    // keeps the activity alive.
    this.target = null;

    // Clears every field set in the constructor. Code in the activity that runs after unbinding,
    // such as tab clicks or badge refreshes, would then hit null views.
    target.viewPager = null;
    target.ivTab1 = null;
    target.newMsgNumber = null;
    target.rlTab1 = null;
    target.tvTab1 = null;
    target.llTab1 = null;
    target.ivTab2 = null;
    target.rlTab2 = null;
    target.tvTab2 = null;
    target.llTab2 = null;
    target.ivTab3 = null;
    target.rlTab3 = null;
    target.tvTab3 = null;
    target.llTab3 = null;
  }
}
