/*
 * Connects RoomDetailActivity's view fields to its layout and routes its clickable rows to its
 * onClick method. The constructor looks up each view by id in source, checks its type and assigns
 * it to the activity. The five clickable views also get a debouncing listener and are kept here so
 * that unbind can detach them. unbind may run only once: it drops the activity reference, nulls
 * every field the constructor set and removes the listeners.
 */
package com.cylenex.employeemanager.module.jingyingguanli.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylenex.employeemanager.R;

public class RoomDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null and uses that null as the marker that bindings
   * are already cleared.
   */
  private RoomDetailActivity target;

  /**
   * Clickable views are held only so that unbind can remove their listeners after the activity
   * fields are cleared.
   */
  private View llEditRoomView;

  private View rlRoomZhuhurenyuanView;

  private View rlRoomCheliangxinxiView;

  private View rlRoomZhangdanxinxiView;

  private View rlRoomTousubaoxiuView;

  public RoomDetailActivity_ViewBinding(final RoomDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the quoted field if the id is missing from the layout
    // or the view has a different type.
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tvRoomName = Utils.findRequiredViewAsType(source, R.id.tv_room_name, "field 'tvRoomName'", TextView.class);
    target.tvRoomStatus = Utils.findRequiredViewAsType(source, R.id.tv_room_status, "field 'tvRoomStatus'", TextView.class);
    // Click targets are found as plain views first, so the same view can be cast for the field and
    // also receive a listener.
    view = Utils.findRequiredView(source, R.id.ll_edit_room, "field 'llEditRoom' and method 'onClick'");
    target.llEditRoom = Utils.castView(view, R.id.ll_edit_room, "field 'llEditRoom'", LinearLayout.class);
    llEditRoomView = view;
    // The debouncing listener ignores further taps until the previous one has been handled, so a
    // quick double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvRoomNumber = Utils.findRequiredViewAsType(source, R.id.tv_room_number, "field 'tvRoomNumber'", TextView.class);
    target.tvRoomJianzhumianji = Utils.findRequiredViewAsType(source, R.id.tv_room_jianzhumianji, "field 'tvRoomJianzhumianji'", TextView.class);
    target.tvRoomJifeimianji = Utils.findRequiredViewAsType(source, R.id.tv_room_jifeimianji, "field 'tvRoomJifeimianji'", TextView.class);
    target.tvRoomJiaofushijian = Utils.findRequiredViewAsType(source, R.id.tv_room_jiaofushijian, "field 'tvRoomJiaofushijian'", TextView.class);
    target.tvRoomRuzhushijian = Utils.findRequiredViewAsType(source, R.id.tv_room_ruzhushijian, "field 'tvRoomRuzhushijian'", TextView.class);
    target.tvRoomHuxing = Utils.findRequiredViewAsType(source, R.id.tv_room_huxing, "field 'tvRoomHuxing'", TextView.class);
    target.tvRoomFangxing = Utils.findRequiredViewAsType(source, R.id.tv_room_fangxing, "field 'tvRoomFangxing'", TextView.class);
    target.tvRoomBeizhu = Utils.findRequiredViewAsType(source, R.id.tv_room_beizhu, "field 'tvRoomBeizhu'", TextView.class);
    target.tvRoomZhuhurenyuan = Utils.findRequiredViewAsType(source, R.id.tv_room_zhuhurenyuan, "field 'tvRoomZhuhurenyuan'", TextView.class);
    // Same pattern for the remaining four rows; all of them forward to the one onClick, which
    // tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.rl_room_zhuhurenyuan, "field 'rlRoomZhuhurenyuan' and method 'onClick'");
    target.rlRoomZhuhurenyuan = Utils.castView(view, R.id.rl_room_zhuhurenyuan, "field 'rlRoomZhuhurenyuan'", RelativeLayout.class);
    rlRoomZhuhurenyuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvRoomCheliangxinxi = Utils.findRequiredViewAsType(source, R.id.tv_room_cheliangxinxi, "field 'tvRoomCheliangxinxi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_room_cheliangxinxi, "field 'rlRoomCheliangxinxi' and method 'onClick'");
    target.rlRoomCheliangxinxi = Utils.castView(view, R.id.rl_room_cheliangxinxi, "field 'rlRoomCheliangxinxi'", RelativeLayout.class);
    rlRoomCheliangxinxiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvRoomZhangdanxinxi = Utils.findRequiredViewAsType(source, R.id.tv_room_zhangdanxinxi, "field 'tvRoomZhangdanxinxi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_room_zhangdanxinxi, "field 'rlRoomZhangdanxinxi' and method 'onClick'");
    target.rlRoomZhangdanxinxi = Utils.castView(view, R.id.rl_room_zhangdanxinxi, "field 'rlRoomZhangdanxinxi'", RelativeLayout.class);
    rlRoomZhangdanxinxiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvRoomTousubaoxiu = Utils.findRequiredViewAsType(source, R.id.tv_room_tousubaoxiu, "field 'tvRoomTousubaoxiu'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_room_tousubaoxiu, "field 'rlRoomTousubaoxiu' and method 'onClick'");
    target.rlRoomTousubaoxiu = Utils.castView(view, R.id.rl_room_tousubaoxiu, "field 'rlRoomTousubaoxiu'", RelativeLayout.class);
    rlRoomTousubaoxiuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RoomDetailActivity target = this.target;
    // A second call fails here instead of working on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the guard above still holds if a later step throws.
    this.target = null;

    // Dropping these references lets the activity's views be released once the screen is gone.
    target.tvLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.tvRight = null;
    target.tvRoomName = null;
    target.tvRoomStatus = null;
    target.llEditRoom = null;
    target.tvRoomNumber = null;
    target.tvRoomJianzhumianji = null;
    target.tvRoomJifeimianji = null;
    target.tvRoomJiaofushijian = null;
    target.tvRoomRuzhushijian = null;
    target.tvRoomHuxing = null;
    target.tvRoomFangxing = null;
    target.tvRoomBeizhu = null;
    target.tvRoomZhuhurenyuan = null;
    target.rlRoomZhuhurenyuan = null;
    target.tvRoomCheliangxinxi = null;
    target.rlRoomCheliangxinxi = null;
    target.tvRoomZhangdanxinxi = null;
    target.rlRoomZhangdanxinxi = null;
    target.tvRoomTousubaoxiu = null;
    target.rlRoomTousubaoxiu = null;

    // Listeners are removed through the views stored here, because the matching activity fields
    // are already null at this point.
    llEditRoomView.setOnClickListener(null);
    llEditRoomView = null;
    rlRoomZhuhurenyuanView.setOnClickListener(null);
    rlRoomZhuhurenyuanView = null;
    rlRoomCheliangxinxiView.setOnClickListener(null);
    rlRoomCheliangxinxiView = null;
    rlRoomZhangdanxinxiView.setOnClickListener(null);
    rlRoomZhangdanxinxiView = null;
    rlRoomTousubaoxiuView.setOnClickListener(null);
    rlRoomTousubaoxiuView = null;
  }
}
