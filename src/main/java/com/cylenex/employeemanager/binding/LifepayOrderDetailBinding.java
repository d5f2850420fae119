/*
 * Declares typed public view references for the bill detail layout on top of the data-binding base
 * class. A subclass finds the views and passes them to the protected constructor, which hands the
 * binding component, root and observable field count to ViewDataBinding and then stores each view.
 * Code holding a binding reads views straight from these fields instead of looking them up by id,
 * and because the fields are final a binding's views cannot be swapped after construction.
 */
package com.cylenex.employeemanager.binding;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylenex.yasinframe.view.FraToolBar;

/**
 * Holds each view of the bill detail screen that has an id, as a final field set once
 * by the subclass constructor. Layout: activity_lifepay_order_details.
 */
public abstract class LifepayOrderDetailBinding extends android.databinding.ViewDataBinding {

    /**
     * The fields follow the constructor's parameter order; adding or removing a view means
     * changing the field, the parameter and the subclass's argument list together.
     */
    public final CardView cvTypeInfo;
    public final LinearLayout llJiaofeiDikou;
    public final LinearLayout llLifepayOrderGoDetails;
    public final LinearLayout llYongliang;
    public final FraToolBar toolBar;
    /**
     * Every TextView parameter from here on has the same type, so a swap in the subclass's
     * argument order still compiles and puts a view in the wrong field.
     */
    public final TextView tvBencidushu;
    public final TextView tvLifepayOrderChongdi;
    public final TextView tvLifepayOrderChongdikemu;
    public final TextView tvLifepayOrderJiaofeiqudao;
    public final TextView tvLifepayOrderJiaofeishijian;
    public final TextView tvLifepayOrderJiaofeixiangmu;
    public final TextView tvLifepayOrderJiaofeizhouqi;
    public final TextView tvLifepayOrderShishoujine;
    public final TextView tvLifepayOrderYingshoujine;
    public final TextView tvLifepayOrderYouhuidikou;
    public final TextView tvShangcidushu;
    public final TextView tvYonglaing;

    /**
     * Parameters are in field-name order; the subclass passes the views in exactly this order.
     */
    protected LifepayOrderDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CardView cvTypeInfo
        , LinearLayout llJiaofeiDikou
        , LinearLayout llLifepayOrderGoDetails
        , LinearLayout llYongliang
        , FraToolBar toolBar
        , TextView tvBencidushu
        , TextView tvLifepayOrderChongdi
        , TextView tvLifepayOrderChongdikemu
        , TextView tvLifepayOrderJiaofeiqudao
        , TextView tvLifepayOrderJiaofeishijian
        , TextView tvLifepayOrderJiaofeixiangmu
        , TextView tvLifepayOrderJiaofeizhouqi
        , TextView tvLifepayOrderShishoujine
        , TextView tvLifepayOrderYingshoujine
        , TextView tvLifepayOrderYouhuidikou
        , TextView tvShangcidushu
        , TextView tvYonglaing
) {
        // _localFieldCount is handed on unchanged; it tells the base class how many observable
        // values this binding tracks.
        super(_bindingComponent, _root, _localFieldCount);
        // Each view is stored as passed, null included; nothing here checks that a view was found.
        this.cvTypeInfo = cvTypeInfo;
        this.llJiaofeiDikou = llJiaofeiDikou;
        this.llLifepayOrderGoDetails = llLifepayOrderGoDetails;
        this.llYongliang = llYongliang;
        this.toolBar = toolBar;
        this.tvBencidushu = tvBencidushu;
        this.tvLifepayOrderChongdi = tvLifepayOrderChongdi;
        this.tvLifepayOrderChongdikemu = tvLifepayOrderChongdikemu;
        this.tvLifepayOrderJiaofeiqudao = tvLifepayOrderJiaofeiqudao;
        this.tvLifepayOrderJiaofeishijian = tvLifepayOrderJiaofeishijian;
        this.tvLifepayOrderJiaofeixiangmu = tvLifepayOrderJiaofeixiangmu;
        this.tvLifepayOrderJiaofeizhouqi = tvLifepayOrderJiaofeizhouqi;
        this.tvLifepayOrderShishoujine = tvLifepayOrderShishoujine;
        this.tvLifepayOrderYingshoujine = tvLifepayOrderYingshoujine;
        this.tvLifepayOrderYouhuidikou = tvLifepayOrderYouhuidikou;
        this.tvShangcidushu = tvShangcidushu;
        this.tvYonglaing = tvYonglaing;
    }

}
