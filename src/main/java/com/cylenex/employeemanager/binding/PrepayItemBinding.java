package com.cylenex.employeemanager.binding;

import android.view.View;
import android.widget.TextView;

/**
 * Holds each view of one bill row of a payment record that has an id, as a final field set once
 * by the subclass constructor. Layout: item_lift_payment_pay_history_bill_list.
 */
public abstract class PrepayItemBinding extends android.databinding.ViewDataBinding {

    public final View llJiaofeiDikou;
    public final TextView tvPrepayMoney;
    public final TextView tvShifukuan;
    public final TextView tvTypeLeixing;
    public final TextView tvZhouqi;

    /**
     * Parameters are in field-name order; the subclass passes the views in exactly this order.
     */
    protected PrepayItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View llJiaofeiDikou
        , TextView tvPrepayMoney
        , TextView tvShifukuan
        , TextView tvTypeLeixing
        , TextView tvZhouqi
) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llJiaofeiDikou = llJiaofeiDikou;
        this.tvPrepayMoney = tvPrepayMoney;
        this.tvShifukuan = tvShifukuan;
        this.tvTypeLeixing = tvTypeLeixing;
        this.tvZhouqi = tvZhouqi;
    }

}
