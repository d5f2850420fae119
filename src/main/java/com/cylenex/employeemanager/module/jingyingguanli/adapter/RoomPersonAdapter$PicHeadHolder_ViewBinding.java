/*
 * Finds the nine views of a resident row by id in the row view and assigns them to
 * RoomPersonAdapter.PicHeadHolder, then clears them in unbind. The typed lookups cast each found
 * view to ImageView or TextView, while the divider is fetched as a plain View. target holds the
 * holder from construction until the first unbind, and any later unbind throws.
 */
package com.cylenex.employeemanager.module.jingyingguanli.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylenex.employeemanager.R;

public class RoomPersonAdapter$PicHeadHolder_ViewBinding implements Unbinder {
  private RoomPersonAdapter.PicHeadHolder target;

  @UiThread
  public RoomPersonAdapter$PicHeadHolder_ViewBinding(RoomPersonAdapter.PicHeadHolder target,
      View source) {
    this.target = target;

    // Each required lookup fails with the quoted field name if the id is absent from the row or
    // the view has another class.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.ivXingbie = Utils.findRequiredViewAsType(source, R.id.iv_xingbie, "field 'ivXingbie'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvUserType = Utils.findRequiredViewAsType(source, R.id.tv_user_type, "field 'tvUserType'", TextView.class);
    target.tvNianling = Utils.findRequiredViewAsType(source, R.id.tv_nianling, "field 'tvNianling'", TextView.class);
    target.tvShoujihao = Utils.findRequiredViewAsType(source, R.id.tv_shoujihao, "field 'tvShoujihao'", TextView.class);
    target.tvShenfenzhenghao = Utils.findRequiredViewAsType(source, R.id.tv_shenfenzhenghao, "field 'tvShenfenzhenghao'", TextView.class);
    target.ivPhone = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'ivPhone'", ImageView.class);
    // findRequiredView does no class check, which fits because vDivider is declared as View.
    target.vDivider = Utils.findRequiredView(source, R.id.v_divider, "field 'vDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomPersonAdapter.PicHeadHolder target = this.target;
    // The check comes before clearing, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the row's views.
    target.ivAvatar = null;
    target.ivXingbie = null;
    target.tvName = null;
    target.tvUserType = null;
    target.tvNianling = null;
    target.tvShoujihao = null;
    target.tvShenfenzhenghao = null;
    target.ivPhone = null;
    target.vDivider = null;
  }
}
