/*
 * Looks up the five views of a room search row by id and assigns them to
 * RoomSearchAdapter.PicHeadHolder, then nulls them in unbind. target is kept from construction
 * until the first unbind. After that, another unbind throws IllegalStateException.
 */
package com.cylenex.employeemanager.module.jingyingguanli.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylenex.employeemanager.R;

public class RoomSearchAdapter$PicHeadHolder_ViewBinding implements Unbinder {
  private RoomSearchAdapter.PicHeadHolder target;

  @UiThread
  public RoomSearchAdapter$PicHeadHolder_ViewBinding(RoomSearchAdapter.PicHeadHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the row lacks the id or the view has another
    // class.
    target.tvFangwudizhi = Utils.findRequiredViewAsType(source, R.id.tv_fangwudizhi, "field 'tvFangwudizhi'", TextView.class);
    target.tvFangwubianhao = Utils.findRequiredViewAsType(source, R.id.tv_fangwubianhao, "field 'tvFangwubianhao'", TextView.class);
    target.tvYezhuxingming = Utils.findRequiredViewAsType(source, R.id.tv_yezhuxingming, "field 'tvYezhuxingming'", TextView.class);
    target.tvShoujihao = Utils.findRequiredViewAsType(source, R.id.tv_shoujihao, "field 'tvShoujihao'", TextView.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomSearchAdapter.PicHeadHolder target = this.target;
    // The check runs before any field is touched, so a second call throws without changing the
    // holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the holder's references to the row's views.
    target.tvFangwudizhi = null;
    target.tvFangwubianhao = null;
    target.tvYezhuxingming = null;
    target.tvShoujihao = null;
    target.llItem = null;
  }
}
