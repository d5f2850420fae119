/*
 * Binds the three views of the ready-work list layout into MyManageReadyWorkListFragment's fields
 * and later clears them. The constructor finds each view by id in the root view and casts it,
 * failing if one is missing. unbind nulls those fields.
 */
package com.cylenex.employeemanager.module.work.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.cylenex.employeemanager.R;

public class MyManageReadyWorkListFragment_ViewBinding implements Unbinder {
  private MyManageReadyWorkListFragment target;

  public MyManageReadyWorkListFragment_ViewBinding(MyManageReadyWorkListFragment target,
      View source) {
    this.target = target;

    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", TwinklingRefreshLayout.class);
    target.recyclerviewMytask = Utils.findRequiredViewAsType(source, R.id.recyclerview_mytask, "field 'recyclerviewMytask'", RecyclerView.class);
    target.rlEmptyContent = Utils.findRequiredViewAsType(source, R.id.rl_empty_content, "field 'rlEmptyContent'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MyManageReadyWorkListFragment target = this.target;
    // target is nulled right after this check, so a repeated unbind throws here instead of
    // clearing the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh = null;
    target.recyclerviewMytask = null;
    target.rlEmptyContent = null;
  }
}
