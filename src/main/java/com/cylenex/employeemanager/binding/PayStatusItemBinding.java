package com.cylenex.employeemanager.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds each view of one fee-subject row of the room payment list that has an id, as a final field set once
 * by the subclass constructor. Layout: item_lift_payment_room_payment.
 */
public abstract class PayStatusItemBinding extends android.databinding.ViewDataBinding {

    public final View divideView;
    public final ImageView ivStatus;
    public final TextView tvMoney;
    public final TextView tvNumber;
    public final TextView tvTime;
    public final TextView tvTitle;
    public final TextView tvUse;

    /**
     * Parameters are in field-name order; the subclass passes the views in exactly this order.
     */
    protected PayStatusItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View divideView
        , ImageView ivStatus
        , TextView tvMoney
        , TextView tvNumber
        , TextView tvTime
        , TextView tvTitle
        , TextView tvUse
) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divideView = divideView;
        this.ivStatus = ivStatus;
        this.tvMoney = tvMoney;
        this.tvNumber = tvNumber;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
        this.tvUse = tvUse;
    }

}
