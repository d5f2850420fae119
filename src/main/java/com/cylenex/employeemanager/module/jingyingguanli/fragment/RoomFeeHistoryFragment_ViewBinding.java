/*
 * Binds the fragment's view fields to views in its layout by id, and clears them again when
 * unbound.
 */
package com.cylenex.employeemanager.module.jingyingguanli.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.cylenex.employeemanager.R;

public class RoomFeeHistoryFragment_ViewBinding implements Unbinder {
  private RoomFeeHistoryFragment target;

  public RoomFeeHistoryFragment_ViewBinding(RoomFeeHistoryFragment target, View source) {
    this.target = target;

    // Each lookup fails when the id is missing or the view has another type, so a mismatched
    // layout shows up here when the fragment's view is created.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", TwinklingRefreshLayout.class);
    target.ivEmptyStatus = Utils.findRequiredViewAsType(source, R.id.iv_empty_status, "field 'ivEmptyStatus'", ImageView.class);
    target.tvEmptyTips = Utils.findRequiredViewAsType(source, R.id.tv_empty_tips, "field 'tvEmptyTips'", TextView.class);
    target.rlEmptyContent = Utils.findRequiredViewAsType(source, R.id.rl_empty_content, "field 'rlEmptyContent'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    RoomFeeHistoryFragment target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields is why the fragment's request callbacks find refresh null once its view
    // is gone.
    target.recyclerView = null;
    target.refresh = null;
    target.ivEmptyStatus = null;
    target.tvEmptyTips = null;
    target.rlEmptyContent = null;
  }
}
