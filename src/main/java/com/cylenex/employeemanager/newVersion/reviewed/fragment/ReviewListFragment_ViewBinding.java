/*
 * Connects ReviewListFragment to its layout: the constructor looks up the recycler view, refresh
 * layout and empty view in the inflated view and stores them in the fragment's fields, and unbind
 * clears them again.
 */
package com.cylenex.employeemanager.newVersion.reviewed.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.cylenex.employeemanager.R;

public class ReviewListFragment_ViewBinding implements Unbinder {
    private ReviewListFragment target;

    public ReviewListFragment_ViewBinding(ReviewListFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception naming the field if the id is missing or
        // the view has the wrong type.
        target.rvPhotoList = Utils.findRequiredViewAsType(source, R.id.rv_photo_list, "field 'rvPhotoList'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", TwinklingRefreshLayout.class);
        target.rlEmptyContent = Utils.findRequiredViewAsType(source, R.id.rl_empty_content, "field 'rlEmptyContent'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        ReviewListFragment target = this.target;
        // A second call to unbind throws, because the first call has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvPhotoList = null;
        target.refresh = null;
        target.rlEmptyContent = null;
    }
}
