/*
 * Connects AddRepairResultActivity's view fields to the views of its inflated layout and later
 * detaches them. The constructor looks up each id in source and assigns the cast view straight
 * into the activity's package-visible fields. unbind reverses that, so the two must be called in
 * that order, and unbind works once only.
 */
package com.cylenex.employeemanager.module.repairs.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylenex.employeemanager.R;

public class AddRepairResultActivity_ViewBinding implements Unbinder {
    private AddRepairResultActivity activity;

    public AddRepairResultActivity_ViewBinding(AddRepairResultActivity target, View source) {
        this.activity = target;

        // findRequiredViewAsType fails when the id is absent or the view is not of the given
        // class; the quoted field name goes into that error message.
        target.ivAddRepairResult = Utils.findRequiredViewAsType(source, R.id.iv_add_repair_result, "field 'ivAddRepairResult'", ImageView.class);
        target.tvAddRepairResult = Utils.findRequiredViewAsType(source, R.id.tv_add_repair_result, "field 'tvAddRepairResult'", TextView.class);
        target.tvAddRepairResultDescription = Utils.findRequiredViewAsType(source, R.id.tv_add_repair_result_description, "field 'tvAddRepairResultDescription'", TextView.class);
        target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", Button.class);
        target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    }

    @Override
    public void unbind() {
        AddRepairResultActivity target = this.activity;
        // Because activity is cleared first, a second unbind reaches this check and throws rather
        // than repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;

        // Nulling each field drops the activity's references to the views so they are not held
        // after the layout goes away.
        target.ivAddRepairResult = null;
        target.tvAddRepairResult = null;
        target.tvAddRepairResultDescription = null;
        target.btnBack = null;
        target.tvLeft = null;
        target.tvTitle = null;
        target.ivRight = null;
        target.tvRight = null;
    }
}
