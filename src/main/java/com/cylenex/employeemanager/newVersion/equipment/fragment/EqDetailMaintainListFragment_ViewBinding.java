/*
 * Connects EqDetailMaintainListFragment to its layout. The constructor finds the list, refresh
 * layout and empty-content view by id and writes them into the fragment's package-private fields,
 * and unbind clears them again. Each instance binds one fragment, and calling unbind a second time
 * throws.
 */
package com.cylenex.employeemanager.newVersion.equipment.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.cylenex.employeemanager.R;

public class EqDetailMaintainListFragment_ViewBinding implements Unbinder {
  private EqDetailMaintainListFragment target;

  @UiThread
  public EqDetailMaintainListFragment_ViewBinding(EqDetailMaintainListFragment target,
      View source) {
    this.target = target;

    // Each lookup fails if its view is missing or of another type, so the layout must contain all
    // three ids.
    target.rvEqList = Utils.findRequiredViewAsType(source, R.id.rv_eq_list, "field 'rvEqList'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", TwinklingRefreshLayout.class);
    target.rlEmptyContent = Utils.findRequiredViewAsType(source, R.id.rl_empty_content, "field 'rlEmptyContent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EqDetailMaintainListFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target before the fields makes any later unbind call reach the exception above.
    this.target = null;

    target.rvEqList = null;
    target.refresh = null;
    target.rlEmptyContent = null;
  }
}
