/*
 * Creates OrderDetailBinding from an inflated root. It resolves twenty view ids into a 21-entry
 * slot array and passes the slots to the base constructor in that class's field order. A single
 * dirty flag, read and written only under this object's lock, tracks whether a rebind is pending.
 * The constructor marks it at once, and executeBindings later clears it without changing any view.
 */
package com.cylenex.employeemanager.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylenex.employeemanager.R;
import com.cylenex.yasinframe.view.FraToolBar;

public class OrderDetailBindingImpl extends OrderDetailBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers start at 1 because slot 0 is kept for the root, which has no entry in this
        // table.
        sViewsWithIds.put(R.id.toolBar, 1);
        sViewsWithIds.put(R.id.tv_top_money, 2);
        sViewsWithIds.put(R.id.tv_zichanmingcheng, 3);
        sViewsWithIds.put(R.id.tv_zichanbianhao, 4);
        sViewsWithIds.put(R.id.tv_yezhuxingming, 5);
        sViewsWithIds.put(R.id.tv_jifeizhouqi, 6);
        sViewsWithIds.put(R.id.tv_yingfuzonge, 7);
        sViewsWithIds.put(R.id.tv_shifuzonge, 8);
        sViewsWithIds.put(R.id.tv_jiaokuanren, 9);
        sViewsWithIds.put(R.id.tv_shoukaunren, 10);
        sViewsWithIds.put(R.id.tv_beizhu, 11);
        sViewsWithIds.put(R.id.ll_dingdanhao, 12);
        sViewsWithIds.put(R.id.tv_dingdanhao, 13);
        sViewsWithIds.put(R.id.ll_zhifuliushuihao, 14);
        sViewsWithIds.put(R.id.tv_zhifuliushuihao, 15);
        sViewsWithIds.put(R.id.tv_zhifufangshi, 16);
        sViewsWithIds.put(R.id.tv_zhifujine, 17);
        sViewsWithIds.put(R.id.tv_zhifushijian, 18);
        sViewsWithIds.put(R.id.tv_look_fee, 19);
        sViewsWithIds.put(R.id.tv_fa_piao, 20);
    }
    // views
    private final LinearLayout mboundView0;

    public OrderDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 21 covers root slot 0 plus the twenty ids put above; adding an id to the table means
        // raising this count too.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private OrderDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base class's alphabetical field order, so the slot indexes jump
        // around. tvTopMoney, the twelfth argument, comes from slot 2 because R.id.tv_top_money
        // was put at 2, and tvFaPiao comes from slot 20.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[12]
            , (LinearLayout) bindings[14]
            , (FraToolBar) bindings[1]
            , (TextView) bindings[11]
            , (TextView) bindings[13]
            , (TextView) bindings[20]
            , (TextView) bindings[9]
            , (TextView) bindings[6]
            , (TextView) bindings[19]
            , (TextView) bindings[8]
            , (TextView) bindings[10]
            , (TextView) bindings[2]
            , (TextView) bindings[5]
            , (TextView) bindings[7]
            , (TextView) bindings[16]
            , (TextView) bindings[17]
            , (TextView) bindings[15]
            , (TextView) bindings[18]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag on the root view now that mapBindings has used it to locate the view.
        this.mboundView0.setTag(null);
        // Stores this binding on the root so it can later be looked up from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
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
