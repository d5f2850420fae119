/*
 * Butter Knife binding for MyManageDoneWorkListFragment: the constructor looks up three views by
 * id in source and assigns them to the fragment's fields, failing if any view is missing or has
 * the wrong type, and unbind clears those fields again.
 */
package com.cylenex.employeemanager.module.work.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.cylenex.employeemanager.R;

public class MyManageDoneWorkListFragment_ViewBinding implements Unbinder {
  private MyManageDoneWorkListFragment target;

  @UiThread
  public MyManageDoneWorkListFragment_ViewBinding(MyManageDoneWorkListFragment target,
      View source) {
    this.target = target;

    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", TwinklingRefreshLayout.class);
    target.recyclerviewMytask = Utils.findRequiredViewAsType(source, R.id.recyclerview_mytask, "field 'recyclerviewMytask'", RecyclerView.class);
    target.rlEmptyContent = Utils.findRequiredViewAsType(source, R.id.rl_empty_content, "field 'rlEmptyContent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyManageDoneWorkListFragment target = this.target;
    // A second call to unbind fails, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh = null;
    target.recyclerviewMytask = null;
    target.rlEmptyContent = null;
  }
}
