/*
 * Binds ReviewRegisterListFragment's recycler view, refresh layout and empty view from its
 * inflated layout into the fragment's fields, and unbind sets those fields back to null so the
 * fragment stops holding the views.
 */
package com.cylenex.employeemanager.newVersion.reviewed.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.cylenex.employeemanager.R;

public class ReviewRegisterListFragment_ViewBinding implements Unbinder {
    private ReviewRegisterListFragment target;

    public ReviewRegisterListFragment_ViewBinding(ReviewRegisterListFragment target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the id is absent from the layout or the view
        // has the wrong type.
        target.rvPhotoList = Utils.findRequiredViewAsType(source, R.id.rv_photo_list, "field 'rvPhotoList'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", TwinklingRefreshLayout.class);
        target.rlEmptyContent = Utils.findRequiredViewAsType(source, R.id.rl_empty_content, "field 'rlEmptyContent'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        ReviewRegisterListFragment target = this.target;
        // Calling unbind a second time throws, because target was set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvPhotoList = null;
        target.refresh = null;
        target.rlEmptyContent = null;
    }
}
