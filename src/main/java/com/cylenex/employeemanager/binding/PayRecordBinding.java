package com.cylenex.employeemanager.binding;

import android.view.View;
import android.widget.TextView;

/**
 * Holds each view of one payment-record row that has an id, as a final field set once
 * by the subclass constructor. Layout: item_lift_payment_pay_history.
 */
public abstract class PayRecordBinding extends android.databinding.ViewDataBinding {

    public final View ivArrowRight;
    public final View llLookFee;
    public final TextView tvJifeizhouqi;
    public final TextView tvLocation;
    public final View tvLookFee;
    public final TextView tvMoney;
    public final TextView tvPayTime;
    public final TextView tvPayWay;

    /**
     * Parameters are in field-name order; the subclass passes the views in exactly this order.
     */
    protected PayRecordBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View ivArrowRight
        , View llLookFee
        , TextView tvJifeizhouqi
        , TextView tvLocation
        , View tvLookFee
        , TextView tvMoney
        , TextView tvPayTime
        , TextView tvPayWay
) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivArrowRight = ivArrowRight;
        this.llLookFee = llLookFee;
        this.tvJifeizhouqi = tvJifeizhouqi;
        this.tvLocation = tvLocation;
        this.tvLookFee = tvLookFee;
        this.tvMoney = tvMoney;
        this.tvPayTime = tvPayTime;
        this.tvPayWay = tvPayWay;
    }

}
