/*
 * Assigns SelectionOfStaffActivity's view fields from the inflated layout by id and clears them
 * again in unbind. Each lookup fails with the quoted field description if the view is absent or of
 * the wrong type. No listeners are set here, because the activity wires its own clicks in
 * initData, so unbind only nulls the fields.
 */
package com.cylenex.employeemanager.module.work.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.cylenex.employeemanager.R;

public class SelectionOfStaffActivity_ViewBinding implements Unbinder {
    private SelectionOfStaffActivity activity;

    public SelectionOfStaffActivity_ViewBinding(SelectionOfStaffActivity target, View source) {
        this.activity = target;
        target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
        target.rvChooseStaff = Utils.findRequiredViewAsType(source, R.id.rv_choose_staff, "field 'rvChooseStaff'", RecyclerView.class);
        target.rvStaff = Utils.findRequiredViewAsType(source, R.id.rv_staff, "field 'rvStaff'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", TwinklingRefreshLayout.class);
        target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        SelectionOfStaffActivity target = this.activity;
        // Calling unbind twice fails fast, because the first call clears activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;
        target.llSearch = null;
        target.rvChooseStaff = null;
        target.rvStaff = null;
        target.refresh = null;
        target.tvLeft = null;
        target.tvRight = null;
        target.tvTitle = null;
    }
}
