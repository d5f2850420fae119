/*
 * Binds the building unit activity's views to its fields and routes clicks on the search icon and
 * the unit label to its onClick. Each view is found by resource id and cast, failing with a
 * message that names the field if it is missing. The two clickable views are kept so unbind can
 * remove their listeners. unbind clears every field and may run only once.
 */
package com.cylenex.employeemanager.module.jingyingguanli.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylenex.employeemanager.R;

public class BuildingUnitListActivity_ViewBinding implements Unbinder {
    private BuildingUnitListActivity target;

    /**
     * These references exist only so unbind can detach the listeners; the target's own fields are
     * nulled separately.
     */
    private View ivRightView;
    private View tvUnitNameView;

    public BuildingUnitListActivity_ViewBinding(BuildingUnitListActivity target, View source) {
        this.target = target;

        target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onClick'");
        target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
        ivRightView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // does not open search twice or stack two pickers.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.tvBuildingName = Utils.findRequiredViewAsType(source, R.id.tv_building_name, "field 'tvBuildingName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_unit_name, "field 'tvUnitName' and method 'onClick'");
        target.tvUnitName = Utils.castView(view, R.id.tv_unit_name, "field 'tvUnitName'", TextView.class);
        tvUnitNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        target.rlEmptyContent = Utils.findRequiredViewAsType(source, R.id.rl_empty_content, "field 'rlEmptyContent'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        BuildingUnitListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvLeft = null;
        target.tvTitle = null;
        target.ivRight = null;
        target.tvRight = null;
        target.tvBuildingName = null;
        target.tvUnitName = null;
        target.recycler = null;
        target.llContent = null;
        target.rlEmptyContent = null;

        // The saved references remove the listeners, so the views no longer reach the activity
        // through the anonymous listener objects after unbind.
        ivRightView.setOnClickListener(null);
        ivRightView = null;
        tvUnitNameView.setOnClickListener(null);
        tvUnitNameView = null;
    }
}
