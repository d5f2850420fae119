/*
 * Exposes the views of one layout as public final fields: two LinearLayouts, a FraToolBar and
 * seventeen TextViews. A subclass finds the views and passes them in through the protected
 * constructor, which stores each one unchanged. Nothing here reads or writes their content.
 */
package com.cylenex.employeemanager.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylenex.yasinframe.view.FraToolBar;

public abstract class OrderDetailBinding extends android.databinding.ViewDataBinding {

    public final LinearLayout llDingdanhao;
    public final LinearLayout llZhifuliushuihao;
    /**
     * toolBar is the only FraToolBar field, so it is the one argument whose type alone would stop
     * a misplaced view from compiling.
     */
    public final FraToolBar toolBar;
    public final TextView tvBeizhu;
    public final TextView tvDingdanhao;
    public final TextView tvFaPiao;
    public final TextView tvJiaokuanren;
    public final TextView tvJifeizhouqi;
    public final TextView tvLookFee;
    public final TextView tvShifuzonge;
    public final TextView tvShoukaunren;
    public final TextView tvTopMoney;
    public final TextView tvYezhuxingming;
    public final TextView tvYingfuzonge;
    public final TextView tvZhifufangshi;
    public final TextView tvZhifujine;
    public final TextView tvZhifuliushuihao;
    public final TextView tvZhifushijian;
    public final TextView tvZichanbianhao;
    public final TextView tvZichanmingcheng;

    /**
     * Parameters are in alphabetical field order, not layout order. A subclass must pass each view
     * in its exact position, because the TextViews share one type and a swap would compile yet
     * store the wrong view.
     */
    protected OrderDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout llDingdanhao
        , LinearLayout llZhifuliushuihao
        , FraToolBar toolBar
        , TextView tvBeizhu
        , TextView tvDingdanhao
        , TextView tvFaPiao
        , TextView tvJiaokuanren
        , TextView tvJifeizhouqi
        , TextView tvLookFee
        , TextView tvShifuzonge
        , TextView tvShoukaunren
        , TextView tvTopMoney
        , TextView tvYezhuxingming
        , TextView tvYingfuzonge
        , TextView tvZhifufangshi
        , TextView tvZhifujine
        , TextView tvZhifuliushuihao
        , TextView tvZhifushijian
        , TextView tvZichanbianhao
        , TextView tvZichanmingcheng
) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llDingdanhao = llDingdanhao;
        this.llZhifuliushuihao = llZhifuliushuihao;
        this.toolBar = toolBar;
        this.tvBeizhu = tvBeizhu;
        this.tvDingdanhao = tvDingdanhao;
        this.tvFaPiao = tvFaPiao;
        this.tvJiaokuanren = tvJiaokuanren;
        this.tvJifeizhouqi = tvJifeizhouqi;
        this.tvLookFee = tvLookFee;
        this.tvShifuzonge = tvShifuzonge;
        this.tvShoukaunren = tvShoukaunren;
        this.tvTopMoney = tvTopMoney;
        this.tvYezhuxingming = tvYezhuxingming;
        this.tvYingfuzonge = tvYingfuzonge;
        this.tvZhifufangshi = tvZhifufangshi;
        this.tvZhifujine = tvZhifujine;
        this.tvZhifuliushuihao = tvZhifuliushuihao;
        this.tvZhifushijian = tvZhifushijian;
        this.tvZichanbianhao = tvZichanbianhao;
        this.tvZichanmingcheng = tvZichanmingcheng;
    }

}
