/*
 * Holds thirteen final view fields of one layout, set once by the protected constructor from views
 * a subclass has found. They are three LinearLayout or RelativeLayout containers, two ImageViews,
 * one RecyclerView, five TextViews, one Button and one plain View. Nothing here changes their
 * state.
 */
package com.cylenex.employeemanager.binding;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class SelectListBinding extends android.databinding.ViewDataBinding {

    public final ImageView ivRight;
    public final ImageView ivSelectAll;
    public final LinearLayout llNoOrder;
    public final RelativeLayout llRoot;
    public final LinearLayout llSelectAll;
    public final RecyclerView rvList;
    public final TextView tvLeft;
    public final TextView tvLocation;
    /**
     * tvOk is a Button despite its tv prefix; Button extends TextView, so text methods still work
     * on it.
     */
    public final Button tvOk;
    public final TextView tvRight;
    public final TextView tvTitle;
    public final TextView tvTotalPrice;
    /**
     * vBottomLine is declared as a plain View, so only View methods apply to it.
     */
    public final View vBottomLine;

    protected SelectListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivRight
        , ImageView ivSelectAll
        , LinearLayout llNoOrder
        , RelativeLayout llRoot
        , LinearLayout llSelectAll
        , RecyclerView rvList
        , TextView tvLeft
        , TextView tvLocation
        , Button tvOk
        , TextView tvRight
        , TextView tvTitle
        , TextView tvTotalPrice
        , View vBottomLine
) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivRight = ivRight;
        this.ivSelectAll = ivSelectAll;
        this.llNoOrder = llNoOrder;
        this.llRoot = llRoot;
        this.llSelectAll = llSelectAll;
        this.rvList = rvList;
        this.tvLeft = tvLeft;
        this.tvLocation = tvLocation;
        this.tvOk = tvOk;
        this.tvRight = tvRight;
        this.tvTitle = tvTitle;
        this.tvTotalPrice = tvTotalPrice;
        this.vBottomLine = vBottomLine;
    }

}
