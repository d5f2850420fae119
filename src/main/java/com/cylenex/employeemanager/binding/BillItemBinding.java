package com.cylenex.employeemanager.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

/**
 * Holds each view of one fee row of the choose-fee list that has an id, as a final field set once
 * by the subclass constructor. Layout: item_lift_payment_choose_fee.
 */
public abstract class BillItemBinding extends android.databinding.ViewDataBinding {

    public final CheckBox cbItem;
    public final View divideView;
    public final TextView tvMonth;
    public final TextView tvPrice;
    public final TextView tvTime;
    public final TextView tvTitle;
    public final TextView tvUse;
    public final TextView tvUseNumber;

    /**
     * Parameters are in field-name order; the subclass passes the views in exactly this order.
     */
    protected BillItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CheckBox cbItem
        , View divideView
        , TextView tvMonth
        , TextView tvPrice
        , TextView tvTime
        , TextView tvTitle
        , TextView tvUse
        , TextView tvUseNumber
) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cbItem = cbItem;
        this.divideView = divideView;
        this.tvMonth = tvMonth;
        this.tvPrice = tvPrice;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
        this.tvUse = tvUse;
        this.tvUseNumber = tvUseNumber;
    }

}
