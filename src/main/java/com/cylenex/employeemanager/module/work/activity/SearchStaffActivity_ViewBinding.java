/*
 * Connects SearchStaffActivity's view fields to the views in its inflated layout, routes the
 * delete icon's clicks to the activity's onClick, and reverses all of this in unbind. The
 * constructor looks up each view by id and fails with the quoted field description if one is
 * missing. The delete view is kept in a field so its listener can be detached later.
 */
package com.cylenex.employeemanager.module.work.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylenex.employeemanager.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchStaffActivity_ViewBinding implements Unbinder {
    private SearchStaffActivity activity;
    private View deleteView;

    public SearchStaffActivity_ViewBinding(final SearchStaffActivity target, View source) {
        this.activity = target;
        target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'mFlowLayout'", TagFlowLayout.class);
        View view = Utils.findRequiredView(source, R.id.iv_delet, "field 'iv_delet' and method 'onClick'");
        target.iv_delet = Utils.castView(view, R.id.iv_delet, "field 'iv_delet'", ImageView.class);
        deleteView = view;
        // The debouncing listener filters rapid repeat taps before forwarding to the activity's
        // onClick, which starts the delete request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.internalEtSearch = Utils.findRequiredViewAsType(source, R.id.internal_et_search, "field 'internalEtSearch'", EditText.class);
        target.tvCancle = Utils.findRequiredViewAsType(source, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
        target.searchBar = Utils.findRequiredViewAsType(source, R.id.search_bar, "field 'searchBar'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SearchStaffActivity target = this.activity;
        // A second unbind fails fast, because the first call clears activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;
        target.mFlowLayout = null;
        target.iv_delet = null;
        target.internalEtSearch = null;
        target.tvCancle = null;
        target.searchBar = null;
        // The click listener is removed so the view no longer calls back into the activity after
        // unbinding.
        deleteView.setOnClickListener(null);
        deleteView = null;
    }
}
