/*
 * Connects PrepayBinding to an inflated root. Eight ids are mapped to slots 1 to 8, mapBindings
 * fills a nine-slot array from the view tree, and each slot is cast to the type the base
 * constructor expects. Rebinding state lives in one long guarded by synchronized(this):
 * hasPendingBindings reports it and executeBindings resets it.
 */
package com.cylenex.employeemanager.binding;

import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.cylenex.employeemanager.R;
import com.cylenex.yasinframe.view.FraToolBar;

public class PrepayBindingImpl extends PrepayBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolBar, 1);
        sViewsWithIds.put(R.id.ll_per, 2);
        sViewsWithIds.put(R.id.tv_PrepaymentInstructions, 3);
        sViewsWithIds.put(R.id.switch_prepay, 4);
        sViewsWithIds.put(R.id.tv_pre_yu_e, 5);
        sViewsWithIds.put(R.id.rv_list, 6);
        sViewsWithIds.put(R.id.ll_no_order, 7);
        sViewsWithIds.put(R.id.btn_ok, 8);
    }
    // views
    private final LinearLayout mboundView0;

    public PrepayBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private PrepayBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot feeds the matching argument: btnOk is slot 8, llPer slot 2 and switchPrepay
        // slot 4. Each cast must match the view's real class in the layout or construction throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (TextView) bindings[8]
            , (LinearLayout) bindings[7]
            , (RelativeLayout) bindings[2]
            , (RecyclerView) bindings[6]
            , (Switch) bindings[4]
            , (FraToolBar) bindings[1]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last, after every field is set, so the rebind it schedules runs against a fully
        // built binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called after the synchronized block ends, so the lock is not held while the rebind is
        // scheduled.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
