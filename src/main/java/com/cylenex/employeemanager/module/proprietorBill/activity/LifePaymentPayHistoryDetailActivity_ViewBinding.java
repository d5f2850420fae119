/*
 * Links the view fields of LifePaymentPayHistoryDetailActivity to the views in its layout, and
 * clears them again later. The constructor looks up each id under source and stores the cast view
 * in the matching activity field. unbind nulls those same fields and drops the activity reference.
 * The constructor must therefore come first, and unbind may run only once.
 */
package com.cylenex.employeemanager.module.proprietorBill.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylenex.employeemanager.R;
import com.cylenex.yasinframe.view.FraToolBar;

public class LifePaymentPayHistoryDetailActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity between construction and unbind. A null value marks the binding as
     * already cleared.
     */
    private LifePaymentPayHistoryDetailActivity activity;

    /**
     * Each lookup fails with an exception if the id is missing under source or the view has
     * another type. The exception message uses the quoted field description.
     */
    public LifePaymentPayHistoryDetailActivity_ViewBinding(LifePaymentPayHistoryDetailActivity activity, View source) {
        this.activity = activity;
        // The toolbar is needed as soon as binding returns, because initData sets its back
        // listener on the next lines.
        activity.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", FraToolBar.class);
        activity.tvTopMoney = Utils.findRequiredViewAsType(source, R.id.tv_top_money, "field 'tvTopMoney'", TextView.class);
        activity.tvZichanmingcheng = Utils.findRequiredViewAsType(source, R.id.tv_zichanmingcheng, "field 'tvZichanmingcheng'", TextView.class);
        activity.tvZichanbianhao = Utils.findRequiredViewAsType(source, R.id.tv_zichanbianhao, "field 'tvZichanbianhao'", TextView.class);
        activity.tvYezhuxingming = Utils.findRequiredViewAsType(source, R.id.tv_yezhuxingming, "field 'tvYezhuxingming'", TextView.class);
        activity.tvJifeizhouqi = Utils.findRequiredViewAsType(source, R.id.tv_jifeizhouqi, "field 'tvJifeizhouqi'", TextView.class);
        activity.tvYingfuzonge = Utils.findRequiredViewAsType(source, R.id.tv_yingfuzonge, "field 'tvYingfuzonge'", TextView.class);
        activity.tvShifuzonge = Utils.findRequiredViewAsType(source, R.id.tv_shifuzonge, "field 'tvShifuzonge'", TextView.class);
        activity.tvJiaokuanren = Utils.findRequiredViewAsType(source, R.id.tv_jiaokuanren, "field 'tvJiaokuanren'", TextView.class);
        activity.tvShoukaunren = Utils.findRequiredViewAsType(source, R.id.tv_shoukaunren, "field 'tvShoukaunren'", TextView.class);
        activity.tvBeizhu = Utils.findRequiredViewAsType(source, R.id.tv_beizhu, "field 'tvBeizhu'", TextView.class);
        activity.tvDingdanhao = Utils.findRequiredViewAsType(source, R.id.tv_dingdanhao, "field 'tvDingdanhao'", TextView.class);
        activity.llDingdanhao = Utils.findRequiredViewAsType(source, R.id.ll_dingdanhao, "field 'llDingdanhao'", LinearLayout.class);
        activity.tvZhifuliushuihao = Utils.findRequiredViewAsType(source, R.id.tv_zhifuliushuihao, "field 'tvZhifuliushuihao'", TextView.class);
        activity.llZhifuliushuihao = Utils.findRequiredViewAsType(source, R.id.ll_zhifuliushuihao, "field 'llZhifuliushuihao'", LinearLayout.class);
        activity.tvZhifufangshi = Utils.findRequiredViewAsType(source, R.id.tv_zhifufangshi, "field 'tvZhifufangshi'", TextView.class);
        activity.tvZhifujine = Utils.findRequiredViewAsType(source, R.id.tv_zhifujine, "field 'tvZhifujine'", TextView.class);
        activity.tvZhifushijian = Utils.findRequiredViewAsType(source, R.id.tv_zhifushijian, "field 'tvZhifushijian'", TextView.class);
        // These last two views are the action buttons that the activity gives the shared outline.
        activity.tvLookFee = Utils.findRequiredViewAsType(source, R.id.tv_look_fee, "field 'tvLookFee'", TextView.class);
        activity.tvFaPiao = Utils.findRequiredViewAsType(source, R.id.tv_fa_piao, "field 'tvFaPiao'", TextView.class);
    }

    @Override
    public void unbind() {
        // The reference is copied to a local first, so the lines below can still reach the
        // activity after the field is cleared.
        LifePaymentPayHistoryDetailActivity activity = this.activity;
        // A second call to unbind fails at once instead of writing nulls again.
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");
        // The activity reference is cleared before the view fields, so the binding keeps no link
        // to the activity once unbind returns.
        this.activity = null;
        // Each view field is set to null. Any use of one after unbind, such as a late showDetail,
        // throws NullPointerException.
        activity.toolBar = null;
        activity.tvTopMoney = null;
        activity.tvZichanmingcheng = null;
        activity.tvZichanbianhao = null;
        activity.tvYezhuxingming = null;
        activity.tvJifeizhouqi = null;
        activity.tvYingfuzonge = null;
        activity.tvShifuzonge = null;
        activity.tvJiaokuanren = null;
        activity.tvShoukaunren = null;
        activity.tvBeizhu = null;
        activity.tvDingdanhao = null;
        activity.llDingdanhao = null;
        activity.tvZhifuliushuihao = null;
        activity.llZhifuliushuihao = null;
        activity.tvZhifufangshi = null;
        activity.tvZhifujine = null;
        activity.tvZhifushijian = null;
        activity.tvLookFee = null;
        // The field list matches the constructor's assignments one for one. A view added to one
        // list must also be added to the other.
        activity.tvFaPiao = null;
    }
}
