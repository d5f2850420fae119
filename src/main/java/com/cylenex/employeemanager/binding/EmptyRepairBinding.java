/*
 * Holds final references to four views of one layout (a LinearLayout, a RecyclerView, a FraToolBar
 * and a TextView) so callers use fields instead of lookups; a subclass finds the views and this
 * class only stores them.
 */
package com.cylenex.employeemanager.binding;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylenex.yasinframe.view.FraToolBar;

public abstract class EmptyRepairBinding extends android.databinding.ViewDataBinding {

    public final LinearLayout llEmpty;
    public final RecyclerView rvList;
    public final FraToolBar toolBar;
    public final TextView tvEmptyRepair;

    /**
     * The base constructor gets the component, the root and the count of observed fields before
     * any view field is assigned.
     */
    protected EmptyRepairBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout llEmpty
        , RecyclerView rvList
        , FraToolBar toolBar
        , TextView tvEmptyRepair
) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llEmpty = llEmpty;
        this.rvList = rvList;
        this.toolBar = toolBar;
        this.tvEmptyRepair = tvEmptyRepair;
    }

}
