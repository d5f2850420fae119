/*
 * Connects ChooseRepairManualStaffActivity's six view fields to its layout and clears them on
 * unbind. The constructor writes each field straight into the activity and throws at the first id
 * that is missing or of the wrong class. The target is nulled before the fields are, so one
 * binding can be cleared only once.
 */
package com.cylenex.employeemanager.newVersion.work.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylenex.employeemanager.R;

public class ChooseRepairManualStaffActivity_ViewBinding implements Unbinder {


    /**
     * Set by the constructor and nulled by unbind. Its null state is what rejects a repeated
     * unbind.
     */
    private ChooseRepairManualStaffActivity target;

    public ChooseRepairManualStaffActivity_ViewBinding(ChooseRepairManualStaffActivity target, View source) {
        this.target = target;
        // The list id rc_manual_staff must exist in the layout as a support-library RecyclerView,
        // or binding fails here before the title-bar lookups run.
        target.rcManualStaff = Utils.findRequiredViewAsType(source, R.id.rc_manual_staff, "field 'rcManualStaff'", RecyclerView.class);
        target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btnCommit'", Button.class);
        target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is held in a local so the fields can still be cleared after this.target is
        // set to null.
        ChooseRepairManualStaffActivity target = this.target;
        // Repeated calls throw instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcManualStaff = null;
        target.btnCommit = null;
        target.tvLeft = null;
        target.tvTitle = null;
        target.ivRight = null;
        target.tvRight = null;
    }
}
