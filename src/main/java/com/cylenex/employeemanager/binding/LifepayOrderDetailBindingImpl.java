/*
 * Binds the lifepay order detail layout to typed view fields in the base class; the layout has no
 * variables, so nothing is ever written to the views. The static table gives each of the 17 view
 * ids a slot. The public constructor has mapBindings walk the inflated root and fill an 18-slot
 * array from that table. The private constructor casts each slot and passes it to the base class
 * in its parameter order, then marks the binding dirty. After that, every rebind only clears the
 * dirty flag.
 */
package com.cylenex.employeemanager.binding;

import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylenex.employeemanager.R;
import com.cylenex.yasinframe.view.FraToolBar;

public class LifepayOrderDetailBindingImpl extends LifepayOrderDetailBinding  {

    /**
     * Stays null because the layout pulls in no included layouts.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array, in layout order. Slot 0 is the root
        // LinearLayout, so 17 ids need an array of 18.
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must match the casts in the private constructor; changing one without the
        // other hands the base class the wrong view or fails the cast.
        sViewsWithIds.put(R.id.cv_type_info, 1);
        sViewsWithIds.put(R.id.ll_jiaofei_dikou, 2);
        sViewsWithIds.put(R.id.ll_lifepay_order_go_details, 3);
        sViewsWithIds.put(R.id.ll_yongliang, 4);
        sViewsWithIds.put(R.id.toolBar, 5);
        sViewsWithIds.put(R.id.tv_bencidushu, 6);
        sViewsWithIds.put(R.id.tv_lifepay_order_chongdi, 7);
        sViewsWithIds.put(R.id.tv_lifepay_order_chongdikemu, 8);
        sViewsWithIds.put(R.id.tv_lifepay_order_jiaofeiqudao, 9);
        sViewsWithIds.put(R.id.tv_lifepay_order_jiaofeishijian, 10);
        sViewsWithIds.put(R.id.tv_lifepay_order_jiaofeixiangmu, 11);
        sViewsWithIds.put(R.id.tv_lifepay_order_jiaofeizhouqi, 12);
        sViewsWithIds.put(R.id.tv_lifepay_order_shishoujine, 13);
        sViewsWithIds.put(R.id.tv_lifepay_order_yingshoujine, 14);
        sViewsWithIds.put(R.id.tv_lifepay_order_youhuidikou, 15);
        sViewsWithIds.put(R.id.tv_shangcidushu, 16);
        sViewsWithIds.put(R.id.tv_yonglaing, 17);
    }
    // views
    private final LinearLayout mboundView0;

    public LifepayOrderDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The array size, 18, must be one more than the highest slot in the table (17), because
        // slot 0 holds the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private LifepayOrderDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable local fields (count 0). Each cast index is the slot its id was given above.
        super(bindingComponent, root, 0
            , (CardView) bindings[1]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[4]
            , (FraToolBar) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            , (TextView) bindings[13]
            , (TextView) bindings[14]
            , (TextView) bindings[15]
            , (TextView) bindings[16]
            , (TextView) bindings[17]
            );
        // Slot 0 is filled with the root view itself, not from the id table.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root so it can be looked up again from that view.
        setRootTag(root);
        // Runs after the field initializer has set every flag bit, and narrows the flags to the
        // single used bit before scheduling the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flags are read and written under this lock, so invalidation and rebinding may run on
        // different threads.
        synchronized(this) {
                // The layout declares no variables, so 0x1 is the only dirty bit.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from invalidateAll until the next executeBindings clears the flag.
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
            // Nothing is bound from expressions, so clearing the flags is the whole rebind.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
