/*
 * Binds the room-fee history detail screen's views to the activity's fields, and clears them again
 * on unbind. The constructor fills each field with Utils.findRequiredViewAsType, which looks the
 * id up under the given source view and checks its type. If an id is missing or has the wrong
 * type, ButterKnife throws an exception whose message includes the quoted field description. The
 * binding holds the activity until unbind() hands the fields back to null.
 */
package com.cylenex.employeemanager.module.jingyingguanli.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylenex.employeemanager.R;

public class RoomFeeHistoryDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind(), which sets it to null; a null value marks the bindings
   * as already cleared.
   */
  private RoomFeeHistoryDetailActivity target;

  /**
   * source is the root view that holds the layout. The third argument to each lookup is only text
   * for the error message when a view is absent.
   */
  public RoomFeeHistoryDetailActivity_ViewBinding(RoomFeeHistoryDetailActivity target, View source) {
    this.target = target;

    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRoomJiaofeixiangmu = Utils.findRequiredViewAsType(source, R.id.tv_room_jiaofeixiangmu, "field 'tvRoomJiaofeixiangmu'", TextView.class);
    target.tvRoomJiaofeizhouqi = Utils.findRequiredViewAsType(source, R.id.tv_room_jiaofeizhouqi, "field 'tvRoomJiaofeizhouqi'", TextView.class);
    target.tvRoomYingshoujine = Utils.findRequiredViewAsType(source, R.id.tv_room_yingshoujine, "field 'tvRoomYingshoujine'", TextView.class);
    target.tvRoomJianmianjine = Utils.findRequiredViewAsType(source, R.id.tv_room_jianmianjine, "field 'tvRoomJianmianjine'", TextView.class);
    target.tvRoomShishoujine = Utils.findRequiredViewAsType(source, R.id.tv_room_shishoujine, "field 'tvRoomShishoujine'", TextView.class);
    target.tvRoomJiaokuanren = Utils.findRequiredViewAsType(source, R.id.tv_room_jiaokuanren, "field 'tvRoomJiaokuanren'", TextView.class);
    target.tvRoomShoukuanren = Utils.findRequiredViewAsType(source, R.id.tv_room_shoukuanren, "field 'tvRoomShoukuanren'", TextView.class);
    target.tvRoomShoukuanshijian = Utils.findRequiredViewAsType(source, R.id.tv_room_shoukuanshijian, "field 'tvRoomShoukuanshijian'", TextView.class);
    target.tvRoomShangcidushu = Utils.findRequiredViewAsType(source, R.id.tv_room_shangcidushu, "field 'tvRoomShangcidushu'", TextView.class);
    target.tvRoomBencidushu = Utils.findRequiredViewAsType(source, R.id.tv_room_bencidushu, "field 'tvRoomBencidushu'", TextView.class);
    // These two rows, and llRoomYongliang below, are bound as LinearLayout, so the layout must
    // declare these ids with a LinearLayout-compatible type or binding fails.
    target.llRoomShangcidushu = Utils.findRequiredViewAsType(source, R.id.ll_room_shangcidushu, "field 'llRoomShangcidushu'", LinearLayout.class);
    target.llRoomBencidushu = Utils.findRequiredViewAsType(source, R.id.ll_room_bencidushu, "field 'llRoomBencidushu'", LinearLayout.class);
    target.tvRoomYongliang = Utils.findRequiredViewAsType(source, R.id.tv_room_yongliang, "field 'tvRoomYongliang'", TextView.class);
    target.llRoomYongliang = Utils.findRequiredViewAsType(source, R.id.ll_room_yongliang, "field 'llRoomYongliang'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RoomFeeHistoryDetailActivity target = this.target;
    // A second unbind() throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared first, but the local copy is used below to null each view field so the
    // activity no longer holds the views.
    this.target = null;

    target.tvLeft = null;
    target.tvTitle = null;
    target.tvRoomJiaofeixiangmu = null;
    target.tvRoomJiaofeizhouqi = null;
    target.tvRoomYingshoujine = null;
    target.tvRoomJianmianjine = null;
    target.tvRoomShishoujine = null;
    target.tvRoomJiaokuanren = null;
    target.tvRoomShoukuanren = null;
    target.tvRoomShoukuanshijian = null;
    target.tvRoomShangcidushu = null;
    target.tvRoomBencidushu = null;
    target.llRoomShangcidushu = null;
    target.llRoomBencidushu = null;
    target.tvRoomYongliang = null;
    target.llRoomYongliang = null;
  }
}
