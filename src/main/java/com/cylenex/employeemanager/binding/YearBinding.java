/*
 * Stores four view references of one layout (a LinearLayout, a RecyclerView, a FraToolBar and a
 * TextView) as public final fields, set once by the protected constructor from views a subclass
 * has found.
 */
package com.cylenex.employeemanager.binding;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylenex.yasinframe.view.FraToolBar;

public abstract class YearBinding extends android.databinding.ViewDataBinding {

    public final LinearLayout llNoOrder;
    public final RecyclerView rvList;
    public final FraToolBar toolBar;
    public final TextView tvYear;

    protected YearBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout llNoOrder
        , RecyclerView rvList
        , FraToolBar toolBar
        , TextView tvYear
) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llNoOrder = llNoOrder;
        this.rvList = rvList;
        this.toolBar = toolBar;
        this.tvYear = tvYear;
    }

}
