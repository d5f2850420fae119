/*
 * Keeps final references to the views of one layout for callers to use directly: a Switch, a
 * RecyclerView, a RelativeLayout, a LinearLayout, a FraToolBar and three TextViews. The protected
 * constructor is the only place they are set, using views a subclass has already located.
 */
package com.cylenex.employeemanager.binding;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.cylenex.yasinframe.view.FraToolBar;

public abstract class PrepayBinding extends android.databinding.ViewDataBinding {

    /**
     * btnOk is typed TextView, not Button, so only TextView methods are available on it without a
     * cast.
     */
    public final TextView btnOk;
    public final LinearLayout llNoOrder;
    public final RelativeLayout llPer;
    public final RecyclerView rvList;
    public final Switch switchPrepay;
    public final FraToolBar toolBar;
    public final TextView tvPreYuE;
    public final TextView tvPrepaymentInstructions;

    protected PrepayBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView btnOk
        , LinearLayout llNoOrder
        , RelativeLayout llPer
        , RecyclerView rvList
        , Switch switchPrepay
        , FraToolBar toolBar
        , TextView tvPreYuE
        , TextView tvPrepaymentInstructions
) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnOk = btnOk;
        this.llNoOrder = llNoOrder;
        this.llPer = llPer;
        this.rvList = rvList;
        this.switchPrepay = switchPrepay;
        this.toolBar = toolBar;
        this.tvPreYuE = tvPreYuE;
        this.tvPrepaymentInstructions = tvPrepaymentInstructions;
    }

}
