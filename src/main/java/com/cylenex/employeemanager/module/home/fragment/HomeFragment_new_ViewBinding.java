/*
 * Connects a HomeFragment_new instance to the views of its inflated layout. The constructor looks
 * up each view by id under the given root and stores it in the matching fragment field, and unbind
 * clears those same fields. Every lookup is required, so a layout that lacks one of these ids, or
 * holds a view of another type under it, fails at bind time with an error naming the field. The
 * binding supports one bind followed by one unbind, and the target reference doubles as the flag
 * that tells them apart.
 */
package com.cylenex.employeemanager.module.home.fragment;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.cylenex.employeemanager.R;

public class HomeFragment_new_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which sets it to null so that a second unbind can be
   * detected.
   */
  private HomeFragment_new target;

  /**
   * source is the root view searched for every id; the fragment fields written here must be
   * accessible from this class in the same package.
   */
  public HomeFragment_new_ViewBinding(HomeFragment_new target, View source) {
    this.target = target;

    // The description string names the field and appears in the exception message when the id is
    // absent or the view's class does not match the requested type.
    target.rvWork = Utils.findRequiredViewAsType(source, R.id.rv_work, "field 'rvWork'", RecyclerView.class);
    target.rvEquipment = Utils.findRequiredViewAsType(source, R.id.rv_equipment, "field 'rvEquipment'", RecyclerView.class);
    target.scHomefragment = Utils.findRequiredViewAsType(source, R.id.sc_homefragment, "field 'scHomefragment'", NestedScrollView.class);
    target.mainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mainContent'", RelativeLayout.class);
    target.vfNotification = Utils.findRequiredViewAsType(source, R.id.vf_notification, "field 'vfNotification'", ViewFlipper.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.ivStatusArrow = Utils.findRequiredViewAsType(source, R.id.iv_status_arrow, "field 'ivStatusArrow'", ImageView.class);
    target.ivScan = Utils.findRequiredViewAsType(source, R.id.iv_scan, "field 'ivScan'", ImageView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", RelativeLayout.class);
    target.btnChangeStatus = Utils.findRequiredViewAsType(source, R.id.btn_change_status, "field 'btnChangeStatus'", Button.class);
    // Fetched as a plain View with no type check, so a view of any class under this id satisfies
    // it.
    target.vChangeStatus = Utils.findRequiredView(source, R.id.v_change_status, "field 'vChangeStatus'");
    target.llChangeStatus = Utils.findRequiredViewAsType(source, R.id.ll_change_status, "field 'llChangeStatus'", LinearLayout.class);
    target.rlWorkStatus = Utils.findRequiredViewAsType(source, R.id.rl_work_status, "field 'rlWorkStatus'", RelativeLayout.class);
    target.llViewFlipper = Utils.findRequiredViewAsType(source, R.id.ll_viewFlipper, "field 'llViewFlipper'", LinearLayout.class);
    target.tvHomeEquipment = Utils.findRequiredViewAsType(source, R.id.tv_home_equipment, "field 'tvHomeEquipment'", TextView.class);
    target.llHomeEquipment = Utils.findRequiredViewAsType(source, R.id.ll_home_equipment, "field 'llHomeEquipment'", LinearLayout.class);
    target.tvHomeFix = Utils.findRequiredViewAsType(source, R.id.tv_home_fix, "field 'tvHomeFix'", TextView.class);
    target.llHomeFix = Utils.findRequiredViewAsType(source, R.id.ll_home_fix, "field 'llHomeFix'", LinearLayout.class);
    target.tvHomeDaywork = Utils.findRequiredViewAsType(source, R.id.tv_home_daywork, "field 'tvHomeDaywork'", TextView.class);
    target.llHomeDaywork = Utils.findRequiredViewAsType(source, R.id.ll_home_daywork, "field 'llHomeDaywork'", LinearLayout.class);
    target.tvHomeInspection = Utils.findRequiredViewAsType(source, R.id.tv_home_Inspection, "field 'tvHomeInspection'", TextView.class);
    target.llHomeInspection = Utils.findRequiredViewAsType(source, R.id.ll_home_Inspection, "field 'llHomeInspection'", LinearLayout.class);
    target.tvTodayTodoNumber = Utils.findRequiredViewAsType(source, R.id.tv_today_todo_number, "field 'tvTodayTodoNumber'", TextView.class);
    target.srflHome = Utils.findRequiredViewAsType(source, R.id.srfl_home, "field 'srflHome'", TwinklingRefreshLayout.class);
    target.rvJingying = Utils.findRequiredViewAsType(source, R.id.rv_jingying, "field 'rvJingying'", RecyclerView.class);
    target.llJingyingguanli = Utils.findRequiredViewAsType(source, R.id.ll_jingyingguanli, "field 'llJingyingguanli'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is kept in a local so the method can go on nulling the fragment's fields after
    // the binding's own reference has been cleared.
    HomeFragment_new target = this.target;
    // A second unbind, or an unbind with no live binding, throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references to the destroyed view hierarchy, so those
    // views can be collected while the fragment instance lives on; the list mirrors the
    // constructor's one for one.
    target.rvWork = null;
    target.rvEquipment = null;
    target.scHomefragment = null;
    target.mainContent = null;
    target.vfNotification = null;
    target.ivAvatar = null;
    target.ivStatus = null;
    target.tvStatus = null;
    target.ivStatusArrow = null;
    target.ivScan = null;
    target.toolBar = null;
    target.btnChangeStatus = null;
    target.vChangeStatus = null;
    target.llChangeStatus = null;
    target.rlWorkStatus = null;
    target.llViewFlipper = null;
    target.tvHomeEquipment = null;
    target.llHomeEquipment = null;
    target.tvHomeFix = null;
    target.llHomeFix = null;
    target.tvHomeDaywork = null;
    target.llHomeDaywork = null;
    target.tvHomeInspection = null;
    target.llHomeInspection = null;
    target.tvTodayTodoNumber = null;
    target.srflHome = null;
    target.rvJingying = null;
    target.llJingyingguanli = null;
  }
}
