/*
 * Connects RoomDetailEditActivity's view fields to the inflated layout and routes the activity's
 * clicks, then releases them again on unbind. The constructor looks up every view by id, assigns
 * it straight into the activity's package-private fields, and attaches debounced click listeners
 * to six clickable views that all forward to target.onClick. Those six views are also kept here so
 * that unbind can detach their listeners after clearing the activity's fields.
 */
package com.cylenex.employeemanager.module.jingyingguanli.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylenex.employeemanager.R;

/**
 * ButterKnife.bind(this) in the activity creates this object; the activity's field names, field
 * types and onClick signature have to stay in step with it.
 */
public class RoomDetailEditActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null marks the binding as already released.
   */
  private RoomDetailEditActivity target;

  /**
   * Each clickable view is held here, not only in the activity, so unbind can still reach it after
   * the activity's fields have been set to null.
   */
  private View jiaofushijianView;

  private View ruzhushijianView;

  private View huxingView;

  private View fangxingView;

  private View wuyezhuangtaiView;

  private View commitView;

  /**
   * Views are resolved from source in layout order. A missing id or wrong type throws, with the
   * quoted field text naming the field in the error, so the layout must contain every id used
   * here.
   */
  public RoomDetailEditActivity_ViewBinding(final RoomDetailEditActivity target, View source) {
    this.target = target;

    View view;
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tvRoomFangjianmingcheng = Utils.findRequiredViewAsType(source, R.id.tv_room_fangjianmingcheng, "field 'tvRoomFangjianmingcheng'", TextView.class);
    target.tvRoomFangjianbianhao = Utils.findRequiredViewAsType(source, R.id.tv_room_fangjianbianhao, "field 'tvRoomFangjianbianhao'", TextView.class);
    target.tvRoomJianzhumianji = Utils.findRequiredViewAsType(source, R.id.tv_room_jianzhumianji, "field 'tvRoomJianzhumianji'", TextView.class);
    target.tvRoomJifeimianji = Utils.findRequiredViewAsType(source, R.id.tv_room_jifeimianji, "field 'tvRoomJifeimianji'", TextView.class);
    target.tvRoomJiaofushijian = Utils.findRequiredViewAsType(source, R.id.tv_room_jiaofushijian, "field 'tvRoomJiaofushijian'", TextView.class);
    // Clickable rows are first looked up as plain views so the same reference can be cast into the
    // field, stored for unbinding and given a click listener.
    view = Utils.findRequiredView(source, R.id.rl_jiaofushijian, "field 'rlJiaofushijian' and method 'onClick'");
    target.rlJiaofushijian = Utils.castView(view, R.id.rl_jiaofushijian, "field 'rlJiaofushijian'", RelativeLayout.class);
    jiaofushijianView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, which keeps a double tap from opening
    // two pickers or sending two commits; all six listeners forward to the single onClick switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvRoomRuzhushijian = Utils.findRequiredViewAsType(source, R.id.tv_room_ruzhushijian, "field 'tvRoomRuzhushijian'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_ruzhushijian, "field 'rlRuzhushijian' and method 'onClick'");
    target.rlRuzhushijian = Utils.castView(view, R.id.rl_ruzhushijian, "field 'rlRuzhushijian'", RelativeLayout.class);
    ruzhushijianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvRoomHuxing = Utils.findRequiredViewAsType(source, R.id.tv_room_huxing, "field 'tvRoomHuxing'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_huxing, "field 'rlHuxing' and method 'onClick'");
    target.rlHuxing = Utils.castView(view, R.id.rl_huxing, "field 'rlHuxing'", RelativeLayout.class);
    huxingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvRoomFangxing = Utils.findRequiredViewAsType(source, R.id.tv_room_fangxing, "field 'tvRoomFangxing'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_fangxing, "field 'rlFangxing' and method 'onClick'");
    target.rlFangxing = Utils.castView(view, R.id.rl_fangxing, "field 'rlFangxing'", RelativeLayout.class);
    fangxingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvRoomWuyezhuangtai = Utils.findRequiredViewAsType(source, R.id.tv_room_wuyezhuangtai, "field 'tvRoomWuyezhuangtai'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_wuyezhuangtai, "field 'rlWuyezhuangtai' and method 'onClick'");
    target.rlWuyezhuangtai = Utils.castView(view, R.id.rl_wuyezhuangtai, "field 'rlWuyezhuangtai'", RelativeLayout.class);
    wuyezhuangtaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etNote = Utils.findRequiredViewAsType(source, R.id.et_note, "field 'etNote'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onClick'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
  }

  /**
   * Clears the activity's fields first, then detaches the click listeners, so that neither the
   * views nor the activity are still held by each other's references afterwards.
   */
  @Override
  public void unbind() {
    RoomDetailEditActivity target = this.target;
    // A second unbind fails immediately instead of calling setOnClickListener on views that were
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the object counts as unbound from here on.
    this.target = null;

    target.tvLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.tvRight = null;
    target.tvRoomFangjianmingcheng = null;
    target.tvRoomFangjianbianhao = null;
    target.tvRoomJianzhumianji = null;
    target.tvRoomJifeimianji = null;
    target.tvRoomJiaofushijian = null;
    target.rlJiaofushijian = null;
    target.tvRoomRuzhushijian = null;
    target.rlRuzhushijian = null;
    target.tvRoomHuxing = null;
    target.rlHuxing = null;
    target.tvRoomFangxing = null;
    target.rlFangxing = null;
    target.tvRoomWuyezhuangtai = null;
    target.rlWuyezhuangtai = null;
    target.etNote = null;
    target.btnCommit = null;
    target.tvCount = null;

    // Removing each listener drops the anonymous class's reference to the activity, which the
    // captured target would otherwise keep alive for as long as the view exists.
    jiaofushijianView.setOnClickListener(null);
    jiaofushijianView = null;
    ruzhushijianView.setOnClickListener(null);
    ruzhushijianView = null;
    huxingView.setOnClickListener(null);
    huxingView = null;
    fangxingView.setOnClickListener(null);
    fangxingView = null;
    wuyezhuangtaiView.setOnClickListener(null);
    wuyezhuangtaiView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
