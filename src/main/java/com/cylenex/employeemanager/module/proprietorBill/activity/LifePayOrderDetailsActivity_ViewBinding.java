/*
 * Connects a LifePayOrderDetailsActivity to the views of its inflated layout, then disconnects it
 * later. The constructor looks up each required view by resource id inside source and stores it
 * directly into the activity's fields. unbind clears those same fields, and the instance is meant
 * to be unbound once. After that, the activity holds no view references through it.
 */
package com.cylenex.employeemanager.module.proprietorBill.activity;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylenex.employeemanager.R;
import com.cylenex.yasinframe.view.FraToolBar;

public class LifePayOrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets this to null, and that is how a repeated unbind
   * is detected.
   */
  private LifePayOrderDetailsActivity target;

  /**
   * findRequiredViewAsType throws if the id is absent from source or the view is not of the stated
   * class. So a layout change that drops or retypes one of these ids fails here, at bind time,
   * rather than later as a null field. The quoted field name is only used in that error message.
   */
  public LifePayOrderDetailsActivity_ViewBinding(LifePayOrderDetailsActivity target, View source) {
    this.target = target;

    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", FraToolBar.class);
    target.tvLifepayOrderJiaofeixiangmu = Utils.findRequiredViewAsType(source, R.id.tv_lifepay_order_jiaofeixiangmu, "field 'tvLifepayOrderJiaofeixiangmu'", TextView.class);
    target.tvLifepayOrderJiaofeizhouqi = Utils.findRequiredViewAsType(source, R.id.tv_lifepay_order_jiaofeizhouqi, "field 'tvLifepayOrderJiaofeizhouqi'", TextView.class);
    target.tvLifepayOrderJiaofeishijian = Utils.findRequiredViewAsType(source, R.id.tv_lifepay_order_jiaofeishijian, "field 'tvLifepayOrderJiaofeishijian'", TextView.class);
    target.tvShangcidushu = Utils.findRequiredViewAsType(source, R.id.tv_shangcidushu, "field 'tvShangcidushu'", TextView.class);
    target.tvBencidushu = Utils.findRequiredViewAsType(source, R.id.tv_bencidushu, "field 'tvBencidushu'", TextView.class);
    target.tvYonglaing = Utils.findRequiredViewAsType(source, R.id.tv_yonglaing, "field 'tvYonglaing'", TextView.class);
    target.llYongliang = Utils.findRequiredViewAsType(source, R.id.ll_yongliang, "field 'llYongliang'", LinearLayout.class);
    target.tvLifepayOrderYingshoujine = Utils.findRequiredViewAsType(source, R.id.tv_lifepay_order_yingshoujine, "field 'tvLifepayOrderYingshoujine'", TextView.class);
    target.tvLifepayOrderYouhuidikou = Utils.findRequiredViewAsType(source, R.id.tv_lifepay_order_youhuidikou, "field 'tvLifepayOrderYouhuidikou'", TextView.class);
    target.tvLifepayOrderChongdikemu = Utils.findRequiredViewAsType(source, R.id.tv_lifepay_order_chongdikemu, "field 'tvLifepayOrderChongdikemu'", TextView.class);
    target.tvLifepayOrderChongdi = Utils.findRequiredViewAsType(source, R.id.tv_lifepay_order_chongdi, "field 'tvLifepayOrderChongdi'", TextView.class);
    target.llJiaofeiDikou = Utils.findRequiredViewAsType(source, R.id.ll_jiaofei_dikou, "field 'llJiaofeiDikou'", LinearLayout.class);
    target.tvLifepayOrderShishoujine = Utils.findRequiredViewAsType(source, R.id.tv_lifepay_order_shishoujine, "field 'tvLifepayOrderShishoujine'", TextView.class);
    target.tvLifepayOrderJiaofeiqudao = Utils.findRequiredViewAsType(source, R.id.tv_lifepay_order_jiaofeiqudao, "field 'tvLifepayOrderJiaofeiqudao'", TextView.class);
    // cvTypeInfo is the only CardView binding, so the layout element with this id must be a
    // CardView or binding throws.
    target.cvTypeInfo = Utils.findRequiredViewAsType(source, R.id.cv_type_info, "field 'cvTypeInfo'", CardView.class);
    target.llLifepayOrderGoDetails = Utils.findRequiredViewAsType(source, R.id.ll_lifepay_order_go_details, "field 'llLifepayOrderGoDetails'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field nulled before any view is cleared, so a second
    // unbind finds null and throws instead of quietly doing nothing.
    LifePayOrderDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is cleared here. A new binding added above needs its
    // matching null assignment, or the view stays referenced after unbind.
    target.toolBar = null;
    target.tvLifepayOrderJiaofeixiangmu = null;
    target.tvLifepayOrderJiaofeizhouqi = null;
    target.tvLifepayOrderJiaofeishijian = null;
    target.tvShangcidushu = null;
    target.tvBencidushu = null;
    target.tvYonglaing = null;
    target.llYongliang = null;
    target.tvLifepayOrderYingshoujine = null;
    target.tvLifepayOrderYouhuidikou = null;
    target.tvLifepayOrderChongdikemu = null;
    target.tvLifepayOrderChongdi = null;
    target.llJiaofeiDikou = null;
    target.tvLifepayOrderShishoujine = null;
    target.tvLifepayOrderJiaofeiqudao = null;
    target.cvTypeInfo = null;
    target.llLifepayOrderGoDetails = null;
  }
}
